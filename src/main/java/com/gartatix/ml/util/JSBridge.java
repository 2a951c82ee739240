/*
 * Exposes native actions to JavaScript in a web page: each @JavascriptInterface method can be
 * called from the page to open an app screen, show a toast or dialog, share a link, count an
 * analytics event, or return the current user id. The owning Activity and WebView are held only
 * weakly, so most methods first check that the activity still exists and do nothing if it is gone.
 * The answer-call path runs from JYBridge_TongJi into checkOYRecevie, which chains two network
 * requests. When the balance is too low, it shows a purchase dialog and calls back into the page
 * through callJSMethod.
 */
package com.gartatix.ml.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.ui.activity.BindingPhoneActivity;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity2;
import com.gartatix.ml.ui.activity.SuggestActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.ui.activity.VipListActivity;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {

    /**
     * Held weakly so the bridge never keeps the activity or WebView from being collected; get()
     * returns null after that, and the null checks in the methods below guard against that case.
     */
    private WeakReference<Activity> mActivity;
    private WeakReference<WebView> mWebView;

    public JSBridge(Activity mActivity, WebView mWebView) {
        this.mActivity = new WeakReference<>(mActivity);
        this.mWebView = new WeakReference<>(mWebView);
    }

    /**
     * 普通浮层消息提示
     */
    @JavascriptInterface
    public void JYBridge_Toast(String text) {
        ToastUtils.showToast(mActivity.get(), text);
    }

    /**
     * 余额不足
     */
    @JavascriptInterface
    public void JYBridge_GoldInadequate(String text) {
        // Dialog creation is posted with runOnUiThread so it happens on the main thread, whichever
        // thread the page's call arrives on.
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new BuyGoldDialog(mActivity.get(), 2).builder().setCancelable(false).show();
            }
        });
    }

    /**
     * 统计点击：传入的参数{"userId":"","eventName":""}
     */
    @JavascriptInterface
    public void JYBridge_TongJi(String params) {
        AppLog.printDebug("paramsJOB_" + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            // optString returns an empty string for a missing key, never null, so the switch
            // cannot fail on a missing eventName; an unknown or empty name matches no case and
            // only the analytics event is sent.
            JSONObject jsonObject = new JSONObject(params);
            String eventName = jsonObject.optString("eventName");
            String userId = jsonObject.optString("userId");
            switch (eventName) {
                case "ClickJieTing"://点击接听
                    // A fast repeated tap returns here, before the analytics call, so the second
                    // tap is neither acted on nor counted.
                    if (TimeCommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // For {"userId":"42","eventName":"ClickJieTing"} this starts the balance check
                    // for user 42 and then counts ClickJieTing; the check itself finishes later,
                    // inside network callbacks.
                    checkOYRecevie(userId);
                    break;
                case "JumpToVIP":
                    VipListActivity.startActivity(mActivity.get());
                    break;
            }
            MobclickAgent.onEvent(mActivity.get(), eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开VIP页面
     */
    @JavascriptInterface
    public void JYBridge_openVIP() {
        Log.e("JYBridge_openVIP");
        if(mActivity.get() == null) return;
        VipCenterActivity.start(mActivity.get());
    }

    /**
     * 获取用户id，传递给h5
     */
    @JavascriptInterface
    public String JYBridge_getUserId() {
        Log.e("JYBridge_getUserId");
        // Returned synchronously to the calling JavaScript as the id of the locally stored user.
        return UserUtils.getUserInfo().getUserId();
    }

    /**
     * 跳转别人的主页
     * @param userId
     */
    @JavascriptInterface
    public void JYBridge_openHome(String userId) {
        Log.e("JYBridge_openHome:" + userId);
        if(mActivity.get() == null) return;
        MyInfoActivity.start(userId, mActivity.get());
    }

    /**
     * 金币钱包
     */
    @JavascriptInterface
    public void JYBridge_openCoin() {
        Log.e("JYBridge_openCoin");
        if(mActivity.get() == null) return;
        MyPurseActivity2.start(1, mActivity.get());
    }

    /**
     * 关闭当前网页：能回退则回退，否则关闭页面
     */
    @JavascriptInterface
    public void JYBridge_close() {
        Log.e("JYBridge_close");
        if(mActivity.get() == null) return;
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // WebView history is used first, so a page three levels deep steps back one page
                // per call and only the fourth call finishes the activity; a collected WebView
                // counts as having no history.
                if(mWebView.get() != null && mWebView.get().canGoBack()){
                    mWebView.get().goBack();
                }else{
                    mActivity.get().finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void JYBridge_share(int code, String targetUrl, String title, String imagePath, String subTitle) {
        Log.e("JYBridge_share");
        if(mActivity.get() == null) return;
        // The shared card links to targetUrl, with imagePath loaded as the thumbnail and subTitle
        // as its description.
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(mActivity.get(), imagePath));
        web.setDescription(subTitle);
        // code 1 shares to SHARE_MEDIA.WEIXIN and any other value, such as 0 or 2, to
        // WEIXIN_CIRCLE; with a null callback no share result reaches the page.
        new ShareAction(mActivity.get())
                .setPlatform(code == 1? SHARE_MEDIA.WEIXIN: SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(null)
                .withMedia(web)
                .share();
    }

    @JavascriptInterface
    public void JYBridge_contact() {
        Log.e("JYBridge_contact");
        if(mActivity.get() == null) return;
        SuggestActivity.start(mActivity.get());
    }

    /**
     * 和某个人聊天
     * @param accId
     */
    @JavascriptInterface
    public void JYBridge_chat(String accId) {
        Log.e("JYBridge_contact");
        if(mActivity.get() == null) return;
        // An empty or null account id is ignored; otherwise it is passed to ChatActivity under the
        // extra key userId.
        if(TextUtils.isEmpty(accId)) return;
        Intent intent = new Intent(mActivity.get(), ChatActivity.class);
        intent.putExtra("userId", accId);
        mActivity.get().startActivity(intent);
    }

    /**
     * 新手指南
     */
    @JavascriptInterface
    public void JYBridge_xszn() {
        Log.e("JYBridge_xszn");
        if(mActivity.get() == null) return;
        // The URL comes from stored preferences, not from the page.
        X5WebViewActivity.start(mActivity.get(), (String) SPUtils.getParam("xinshouzhinan", ""), false);
    }

    /**
     * 三国
     */
    @JavascriptInterface
    public void JYBridge_sanguo() {
        Log.e("JYBridge_sanguo");
        if(mActivity.get() == null) return;
        String token = (String) SPUtils.getParam("x-auth-token", "");
        StringBuilder url = new StringBuilder((String) SPUtils.getParam("threeCountries", ""));
        // With stored base URL B and token T the opened address is B?token=T.
        url.append("?").append("token").append("=").append(token);
        X5WebViewActivity.start(mActivity.get(), url.toString(), true);
        UMUtils.onEvent(mActivity.get(), "game_sanguo");
    }

    /**
     * 抽奖
     */
    @JavascriptInterface
    public void JYBridge_choujiang() {
        Log.e("JYBridge_choujiang");
        if(mActivity.get() == null) return;
        X5WebViewActivity.start(mActivity.get(), (String) SPUtils.getParam("luckDrawPrize", ""), false);
        UMUtils.onEvent(mActivity.get(), "game_choujiang");
    }

    /**
     * 游戏
     */
    @JavascriptInterface
    public void JYBridge_game(String url) {
        Log.e("JYBridge_game");
        if(mActivity.get() == null) return;
        // Here the page supplies the URL itself, unlike the stored-URL methods above, and the game
        // event is counted after the screen is started.
        X5WebViewActivity.start(mActivity.get(), url, true, true);
        UMUtils.onEvent(mActivity.get(), "game");
    }

    /**
     * 新开H5页面
     */
    @JavascriptInterface
    public void JYBridge_newNoNavWeb(String url) {
        Log.e("JYBridge_newNoNavWeb");
        if(mActivity.get() == null) return;
        X5WebViewActivity.start(mActivity.get(), url, false, false);
    }

    /**
     * 用系统浏览器打开链接
     */
    @JavascriptInterface
    public void JYBridge_rawWebView(String url) {
        Log.e("JYBridge_game");
        if(mActivity.get() == null) return;
        // An implicit VIEW intent with no target component, so the system chooses which installed
        // app handles the URI, normally a browser.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        mActivity.get().startActivity(intent);
    }

    /**
     * 绑定手机号
     */
    @JavascriptInterface
    public void JYBridge_bindPhone() {
        BindingPhoneActivity.start(mActivity.get());
    }

    /**
     * Decides whether the current user can afford a video call to hostUSERID: it fetches the
     * host's profile, then the current user's wallet, then compares the deposit to the host's
     * video price. Both steps are asynchronous callbacks, so the outcome arrives after
     * JYBridge_TongJi has returned.
     */
    private void checkOYRecevie(String hostUSERID){
        OkgoRequest.getUserInfo(hostUSERID, new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    UserInfoBean hostInfo = new Gson().fromJson(result, UserInfoBean.class);
                    UserInfoBean userInfo = UserUtils.getUserInfo();
                    // Checked before the wallet request because that request needs this user's id.
                    if (userInfo == null) {
                        ToastUtils.showToast(mActivity.get(), "获取不到用户信息，请重新登录");
                        return;
                    }
                    OkgoRequest.getUserWallet(userInfo.getUserId(), new ResultCallback() {
                        @Override
                        public void onResult(String result) {
                            UserWalletBean bean = null;
                            try {
                                // A parse failure leaves bean null and is handled the same way as
                                // a missing wallet.
                                bean = new Gson().fromJson(result, UserWalletBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bean == null) {
                                ToastUtils.showToast(mActivity.get(), "获取不到用户信息，请重新登录");
                                return;
                            }
                            // Defaults to 1 and stays there when the host's price is missing, is
                            // not an integer, or the host bean failed to parse, since any
                            // exception in the block below is caught.
                            int videoPrice = 1;
                            try {
                                videoPrice = Integer.valueOf(hostInfo.getVideoPrice());
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            // An equal balance is enough: deposit 50 with price 50 starts the
                            // call, while deposit 30 with price 50 shows the purchase dialog and
                            // notifies the page.
                            if (bean.getDeposit() >= videoPrice) {
                                // 发起视频邀请
                                VideoChatActivity.outgoingCall(mActivity.get(),hostUSERID, true);
                            } else {
                                new BuyGoldDialog(mActivity.get(), 3).builder().setCancelable(false).show();
                                callJSMethod("CToJSGI", null);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calls a global JavaScript function by loading a javascript: URL; callJSMethod("CToJSGI",
     * null) loads javascript:CToJSGI('') and a value x gives CToJSGI('x'), the value placed inside
     * single quotes as given.
     */
    public void callJSMethod(String method, String value){
        StringBuilder js = new StringBuilder();
        js.append("('");
        if(!TextUtils.isEmpty(value)){
            js.append(value);
        }
        js.append("')");
        mWebView.get().loadUrl("javascript:" + method + js.toString());
    }
}
