/*
 * Starts a payment through either Alipay or WeChat and reports the outcome to the app as a
 * PayResultEvent on EventBus. For Alipay, the blocking PayTask call runs on a new thread, and its
 * result map is passed back through mHandler, parsed into PayResult and turned into a success or
 * failure event. For WeChat, the class builds a PayReq from server-supplied JSON and sends it to
 * the WeChat app; on that path an event is posted here only when the app is not installed.
 */
package com.gartatix.ml.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.gartatix.ml.bean.WxPayInfoBean;
import com.gartatix.ml.event.PayResultEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayUtils {
    private static PayUtils payUtils;

    private PayUtils() {
    }

    /**
     * Created on each WeChat payment and null until the first one.
     */
    private IWXAPI api;

    public static PayUtils getInstance() {
        if (payUtils == null) {
            payUtils = new PayUtils();
        }
        return payUtils;
    }

    /**
     * type 1 selects Alipay and every other value selects WeChat. orderInfo is the order string
     * for Alipay or the JSON of a WxPayInfoBean for WeChat.
     */
    public void pay(final Activity activity, int type, final String orderInfo) {
        if (type == 1) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // payV2 waits for the payment flow to end, which is why it runs off the main
                    // thread; the second argument asks the SDK to show its loading UI.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    // 100 is the only code the handler treats as an Alipay result.
                    msg.what = 100;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            if (!isWXAppInstalled()) {
                EventBus.getDefault().post(new PayResultEvent(false, "未安装微信客户端"));
                return;
            }
            // JSON that parses to null produces only a toast, with no PayResultEvent.
            WxPayInfoBean wxPayInfoBean = GsonUtil.GsonToBean(orderInfo, WxPayInfoBean.class);
            if (wxPayInfoBean == null) {
                Toast.makeText(activity, "微信支付失败，请使用其他支付方式", Toast.LENGTH_SHORT).show();
                return;
            }
            PayReq request = new PayReq();//调起微信的实体封装
            request.appId = wxPayInfoBean.getAppid();//appId
            request.partnerId = wxPayInfoBean.getPartnerid();//partnerId
            request.prepayId = wxPayInfoBean.getPrepayid();//prepayId
            request.packageValue = wxPayInfoBean.getPackageX();//packageValue
            request.nonceStr = wxPayInfoBean.getNoncestr();//nonceStr
            request.timeStamp = wxPayInfoBean.getTimestamp();//timeStamp
            request.sign = wxPayInfoBean.getSign();//sign
            // The field values are copied as received from the server JSON, and sendReq hands the
            // request to the WeChat app.
            api.sendReq(request);
        }
    }

    /**
     * Returns false until a WeChat payment has created api.
     */
    public boolean isWXAppInstalled() {
        return api != null ? api.isWXAppInstalled() : false;
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the singleton, so
     * getInstance must first run on the main thread for results to arrive there. It maps the
     * parsed status to a success or failure event, and any message other than 100 is reported as a
     * failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PayResultEvent(true, "支付成功"));
                    } else {
                        EventBus.getDefault().post(new PayResultEvent(false, "支付失败"));
                    }
                    break;
                default:
                    EventBus.getDefault().post(new PayResultEvent(false, "支付失败"));
                    break;
            }
        }
    };

    /**
     * Picks resultStatus, result and memo out of the raw map by key and ignores other keys. A null
     * map leaves all three null, which the handler reports as a failure.
     */
    public class PayResult {
        private String memo;
        private String resultStatus;
        private String result;

        public PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }
    }


}
