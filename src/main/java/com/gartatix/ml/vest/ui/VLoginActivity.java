/*
 * Login screen of the vest variant. It offers guest, WeChat, QQ and phone login, registration and
 * agreement pages, and hands each login to a lazily created LoginPresenter that reports back
 * through the LoginContract.IView callbacks goMain, goGuide, showToast and dismissDialog.
 * Third-party login runs authorization, then Umeng deleteOauth, then getPlatformInfo, then
 * authListener, then presenter.thirdLogin; onActivityResult forwards results to Umeng so that flow
 * can complete. initData starts a forced update check and copies ShareInstall data into SPUtils,
 * and initView shows a two-step privacy dialog when the activity was started with the f_login
 * flag.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.contract.LoginContract;
import com.gartatix.ml.presenter.LoginPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.ChannelUtil;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.Constant;
import com.gartatix.ml.util.DeviceInfo;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.uptate.UpdateUtils;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.vest.util.VestActivityStack;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.gartatix.ml.view.text.TextClickSpan;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VLoginActivity extends MVPBaseActivity<LoginContract.IView, LoginPresenter>
        implements LoginContract.IView {

    @BindView(com.gartatix.ml.vest.R.id.tv_register)
    TextView tvRegister;
    @BindView(com.gartatix.ml.vest.R.id.login_iv_phone)
    ImageView loginIvPhone;
    @BindView(com.gartatix.ml.vest.R.id.login_ll_qq)
    LinearLayout loginLlQq;
    @BindView(com.gartatix.ml.vest.R.id.login_ll_wchat)
    LinearLayout loginLlWchat;
    @BindView(com.gartatix.ml.vest.R.id.login_ll_youke)
    LinearLayout loginLlYouke;
    /**
     * Colour applied to the clickable agreement spans in both privacy dialogs.
     */
    @BindColor(R.color.c_52aae8)
    int lightColor;
    @BindView(R.id.tv_agreement1)
    TextView tvAgreement1;
    @BindView(R.id.tv_agreement2)
    TextView tvAgreement2;

    private LoginPresenter loginPresenter;

    /**
     * Intent extra key; a true value makes initView open the privacy policy dialog.
     */
    private static final String F_LOGIN = "f_login";

    @BindView(R.id.login_close)
    ImageView loginClose;

    public static void start(Activity activity) {
        // Starts the screen without the privacy dialog.
        start(activity, false);
    }

    public static void start(Activity activity, boolean f_login) {
        Intent intent = new Intent(activity, VLoginActivity.class);
        intent.putExtra(F_LOGIN, f_login);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected LoginPresenter getPresenter() {
        // Created on first request and then reused, so every call in this class reaches the same
        // presenter.
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter(this);
        }
        return loginPresenter;
    }

    @Override
    public void initData() {
        // The update check starts before the ShareInstall lookup, and both run each time the
        // screen is created.
        new UpdateUtils(this).forceUpdate();
        ShareInstall.getInstance().getInfo(getIntent(), new AppGetInfoListener() {
            @Override
            public void onGetInfoFinish(String data) {
                Log.e("dev shareinstall", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Each key is written only when present, so a value saved earlier stays when
                    // the new data lacks it; malformed JSON is logged and nothing is stored.
                    if (jsonObject.has("activeUserId"))
                        SPUtils.setParam("activeUserId", jsonObject.getString("activeUserId"));
                    if (jsonObject.has("verifyOpenId"))
                        SPUtils.setParam("verifyOpenId", jsonObject.getString("verifyOpenId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initView() {
        if (getIntent().getBooleanExtra(F_LOGIN, false)) {
            showPolicyDialog();
        }
    }

    private void showPolicyDialog() {
        SpannableString builder = new SpannableString("感谢您信任并且使用本应用！\n我们非常重视用户的隐私和个人信\n息保护，您在使用我们的产品或服\n务时，我们可能会收集和使用您的\n相关信息。\n请您仔细阅读并充分理解使用软件\n过程中我们如何收集、使用、存储\n及共享部分您的信息。\n更详细的隐私信息政策，请参见我\n们的《用户协议》和《隐私政策》");
        // Offsets are counted from the end of the text. The last 6 characters are 《隐私政策》, and 7
        // characters before that (《用户协议》 plus 和) is where 《用户协议》 begins; it also spans 6. Editing
        // the tail of the message requires changing these numbers.
        int clauseStart = builder.length() - 6;
        int agreementStart = clauseStart - 7;
        builder.setSpan(new TextClickSpan(view -> Constant.gotoArgeementPage(this), lightColor), agreementStart, agreementStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClickSpan(view -> Constant.gotoClausePage(this), lightColor), clauseStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The dialog is not cancelable, so the user must choose. Agreeing passes no listener,
        // while refusing opens the second warning dialog.
        new MyConfirmDialog(this)
                .builder()
                .setCancelable(false)
                .setTitle("用户隐私政策概要")
                .setMsg(builder, true)
                .setPositive("同意并继续", null)
                .setNegative("不同意", view -> showWarmDialog())
                .show();
    }

    private void showWarmDialog() {
        SpannableString builder = new SpannableString("在您使用本产品服务前，请务必同\n意使用该产品《用户协议》和《隐\n私协议》，感谢您的信任！若您仍\n不同意使用本隐私政策，很遗憾我\n们将无法为您提供服务，感谢您的\n理解。");
        // Fixed offsets into the message above, counted with each line break as one character: 22
        // is the 《 before 用户协议 and 29 the 《 just before a line break. Any change to the text ahead
        // of them shifts both spans.
        builder.setSpan(new TextClickSpan(view -> Constant.gotoArgeementPage(this), lightColor), 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClickSpan(view -> Constant.gotoClausePage(this), lightColor), 29, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The negative button of this dialog ends the login screen via finish, so declining twice
        // leaves it.
        new MyConfirmDialog(this)
                .builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMsg(builder, true)
                .setPositive("同意并继续", null)
                .setNegative("不同意并退出", view -> finish())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result of the QQ or WeChat authorization activity to deliver callbacks
        // to the listeners passed to it, including authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the user's platform info after authorization. It shows the loading dialog on start
     * and hides it on error or cancel; on success the dialog stays open while thirdLogin runs.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoadingDialog("正在登录");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("友盟三方登陆成功");
            if (data != null) {
                // Login type code sent to the presenter: QQ gives 1, WEIXIN gives 2, and any other
                // platform keeps the default 1. When data is null no request is made.
                int loginType = 1;
                if ("QQ".equals(platform.name())) {
                    loginType = 1;
                } else if ("WEIXIN".equals(platform.name())) {
                    loginType = 2;
                }
                // The access token and openid come from the platform info map; a missing key
                // yields null for that argument.
                getPresenter().thirdLogin(data.get("access_token"), data.get("openid"), loginType, ChannelUtil.getAppChannel());
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissLoadingDialog();
            Log.e(t.getMessage());
            showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoadingDialog();
            showToast("登录取消");
        }
    };

    @OnClick({com.gartatix.ml.vest.R.id.login_ll_youke, com.gartatix.ml.vest.R.id.login_ll_wchat, com.gartatix.ml.vest.R.id.login_ll_qq, com.gartatix.ml.vest.R.id.tv_register, R.id.login_close, com.gartatix.ml.vest.R.id.login_iv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.gartatix.ml.vest.R.id.login_ll_youke:   // 游客登陆
                showLoadingDialog("正在登录");
                // Guest login identifies the user by device id and channel; the loading dialog is
                // not hidden here.
                getPresenter().youkeLogin(DeviceInfo.getDeviceID(this), ChannelUtil.getAppChannel());
                break;
            case com.gartatix.ml.vest.R.id.login_ll_wchat:   // 微信登陆
                authorization(SHARE_MEDIA.WEIXIN);
                break;
            case com.gartatix.ml.vest.R.id.login_ll_qq:      // QQ登陆
                authorization(SHARE_MEDIA.QQ);
                break;
            case com.gartatix.ml.vest.R.id.tv_register:      // 注册
                VRegisterActivity.start(this);
                break;
            case R.id.login_close:  // 关闭登陆界面
                finish();
                break;
            case com.gartatix.ml.vest.R.id.login_iv_phone: //手机登陆
                // Falls through to default, which only breaks.
                VLoginPhoneActivity.start(this);
            default:
                break;
        }
    }

    private void authorization(SHARE_MEDIA share_media) {
        // The existing authorization is removed first so the platform asks again. Platform info is
        // then fetched on success and on error alike, while cancelling the removal stops the login
        // without feedback.
        UMShareAPI.get(this).deleteOauth(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                UMShareAPI.get(VLoginActivity.this).getPlatformInfo(VLoginActivity.this, platform, authListener);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                UMShareAPI.get(VLoginActivity.this).getPlatformInfo(VLoginActivity.this, platform, authListener);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_login_v;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void goMain() {
        // Both activity stacks get the same calls keyed on this class before the main screen
        // starts and this one finishes.
        VestActivityStack.moveFirst(VLoginActivity.class);
        VestActivityStack.moveBefore(VLoginActivity.class);
        ActivityStack.moveFirst(VLoginActivity.class);
        ActivityStack.moveBefore(VLoginActivity.class);
        VMainActivity.start(this);
        finish();
    }

    @Override
    public void goGuide() {
        // The only difference from goMain is that the firstregister flag is saved before the main
        // screen opens.
        SPUtils.setParam("firstregister", true);
        VestActivityStack.moveFirst(VLoginActivity.class);
        VestActivityStack.moveBefore(VLoginActivity.class);
        ActivityStack.moveFirst(VLoginActivity.class);
        ActivityStack.moveBefore(VLoginActivity.class);
        VMainActivity.start(this);
        finish();
    }

    @OnClick({R.id.tv_agreement1, R.id.tv_agreement2})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement1:
                // Both entries open the same agreement address with the application name as the
                // title query parameter; only the page title shown differs.
                X5WebViewActivity.start(this, "http://agreement.example/yonghu/index.html?title=" + CommonUtil.getApplicationName(this), "用户协议");
                break;
            case R.id.tv_agreement2:
                X5WebViewActivity.start(this, "http://agreement.example/yonghu/index.html?title=" + CommonUtil.getApplicationName(this), "隐私条款");
                break;
        }
    }
}
