/*
 * Returns the app's channel name through CommonUtil, using the application context.
 */
package com.gartatix.ml.util;

import com.gartatix.ml.MyApplication;

/**
 * 渠道号
 */
public class ChannelUtil {

    public static String getAppChannel() {
        return CommonUtil.getChannelName(MyApplication.getContext());
    }
}
