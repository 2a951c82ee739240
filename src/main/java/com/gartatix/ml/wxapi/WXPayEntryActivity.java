/*
 * Receives WeChat Pay results, turns each one into a PayResultEvent on the default EventBus, then
 * closes itself. The WeChat API handle is created in onCreate and reused by onNewIntent, so both
 * delivery paths pass their intent to the same handler.
 */
package com.gartatix.ml.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gartatix.ml.event.PayResultEvent;
import com.gartatix.ml.util.log.Log;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Description ：微信支付回调页面；
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取IWXAPI实例并处理微信回调；
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the latest launch before that launch is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的相应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled. Any other type leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            /**
             微信支付回调解析；
             */
            int errCode = resp.errCode;
            // Code 0 means success and -2 means the user cancelled. Every other code posts a
            // failure event.
            if (errCode == 0) {
                Log.e("微信支付成功:" + resp.errStr);
                EventBus.getDefault().post(new PayResultEvent(true, "支付成功"));
            } else if (errCode == -2) {
                Log.e("用户取消:" + resp.errStr);
                EventBus.getDefault().post(new PayResultEvent(false, "支付取消"));
            } else {
                Log.e("微信支付失败:" + resp.errCode);
                Log.e("微信支付失败:" + resp.errStr);
                EventBus.getDefault().post(new PayResultEvent(false, "支付失败"));
            }
            finish();
            // Passing 0 for both animations closes the activity with no transition.
            this.overridePendingTransition(0, 0);
        }
    }
}
