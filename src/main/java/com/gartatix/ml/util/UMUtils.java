/*
 * Forwards a named custom event to the Umeng MobclickAgent analytics client.
 */
package com.gartatix.ml.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计事件
 */
public class UMUtils {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
