/*
 * Receives WeChat callbacks through the Umeng social library's WXCallbackActivity.
 */
package com.gartatix.ml.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
