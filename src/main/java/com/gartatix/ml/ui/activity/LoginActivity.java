/*
 * Runs the login screen, which offers WEIXIN, QQ, phone and guest login plus links to registration
 * and the agreement pages. initData forces an update check and stores referral values from
 * ShareInstall, and initView may hide the third-party row or open the privacy dialogs. Third-party
 * login first clears any saved authorisation, then fetches platform info through authListener,
 * which hands the token and openid to the shared presenter. The presenter reports back through
 * showToast, dismissDialog, goMain or goGuide, and the last two store first-run flags before
 * leaving this screen.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.BarHide;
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

/**
 * 登录界面
 */

public class LoginActivity extends MVPBaseActivity<LoginContract.IView, LoginPresenter> implements LoginContract.IView {

    @BindView(R.id.login_ll_wchat)
    LinearLayout loginLlWchat;
    @BindView(R.id.login_ll_qq)
    LinearLayout loginLlQq;
    @BindView(R.id.login_close)
    ImageView loginClose;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Created lazily by getPresenter, so every login call and the base class share this one
     * instance.
     */
    private LoginPresenter loginPresenter;

    @BindView(R.id.tv_agreement1)
    TextView tvAgreement1;
    @BindView(R.id.tv_agreement2)
    TextView tvAgreement2;
    @BindView(R.id.login_thirdparty)
    LinearLayout thirdPartyContainer;
    /**
     * Read from the launch intent in initView; when true, the privacy dialog opens as soon as the
     * view is ready.
     */
    private boolean isFLogin;
    /**
     * Intent extra key shared by start and initView.
     */
    private static final String F_LOGIN = "f_login";
    @BindColor(R.color.c_52aae8)
    int lightColor;
    /**
     * 开启LoginActivity方法
     *
     * @param mContext 上下文
     */
    public static void start(Activity mContext) {
        // Plain launch, so the privacy dialog is not shown.
        start(mContext, false);
    }


    /**
     * Passing fLogin as true makes the new screen open with the privacy policy dialog.
     */
    public static void start(Activity mContext, boolean fLogin) {
        Intent mLoginIntent = new Intent(mContext, LoginActivity.class);
        mLoginIntent.putExtra(F_LOGIN, fLogin);
        mContext.startActivity(mLoginIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is made transparent and also hidden, so the layout can use the full
        // screen height.
        mImmersionBar.transparentStatusBar().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    @Override
    protected LoginPresenter getPresenter() {
        // Null-check creation keeps a single presenter, even though the base class may call this
        // before loginPresenter is set.
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter(this);
        }
        return loginPresenter;
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // The update check starts first; the install-info request below does not wait for it.
        new UpdateUtils(this).forceUpdate();

        // The callback's JSON may carry activeUserId and verifyOpenId, and each one present is
        // saved to preferences. JSON that fails to parse is only printed, so nothing is stored.
        ShareInstall.getInstance().getInfo(getIntent(), new AppGetInfoListener() {
            @Override
            public void onGetInfoFinish(String strData) {
                Log.e("hxl shareinstall", strData);
                try {
                    JSONObject jsonObject = new JSONObject(strData);
                    // An absent key leaves any value stored earlier untouched.
                    if(jsonObject.has("activeUserId")) {
                        SPUtils.setParam("activeUserId", jsonObject.getString("activeUserId"));
                    }
                    if(jsonObject.has("verifyOpenId")) {
                        SPUtils.setParam("verifyOpenId", jsonObject.getString("verifyOpenId"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public void initView() {
        String channelName = CommonUtil.getChannelName(this);
        // A null channel name skips the check, so the third-party row stays visible.
        if (channelName != null) {
            // Any channel name containing "yaoqing" hides the whole third-party login container.
            if (channelName.contains("yaoqing")) {
                thirdPartyContainer.setVisibility(View.GONE);
            }

        }
        isFLogin = getIntent().getBooleanExtra(F_LOGIN, false);
        if (isFLogin) {
            showPolicyDialog();
        }
    }

    /**
     * Builds a non-cancelable dialog whose last two bracketed titles are clickable links. Agreeing
     * only closes it, while refusing opens showWarmDialog.
     */
    private void showPolicyDialog() {
        String privacy = "感谢您信任并且使用本应用！\n" +
                "我们非常重视用户的隐私和个人信\n" +
                "息保护，您在使用我们的产品或服\n" +
                "务时，我们可能会收集和使用您的\n" +
                "相关信息。\n" +
                "请您仔细阅读并充分理解使用软件\n" +
                "过程中我们如何收集、使用、存储\n" +
                "及共享部分您的信息。\n" +
                "更详细的隐私信息政策，请参见我\n" +
                "们的《用户协议》和《隐私政策》";
        SpannableString ssb = new SpannableString(privacy);

        // The text ends with "《用户协议》和《隐私政策》". The last 6 characters are 《隐私政策》, so start1 marks
        // it, and stepping back 7 more (6 for 《用户协议》 plus 1 for 和) gives start2. Changing the
        // ending of the text means changing these offsets too.
        int start1 = ssb.length() - 6;
        int start2 = start1 - 7;
        ssb.setSpan(new TextClickSpan(view -> {
            Constant.gotoArgeementPage(LoginActivity.this);
        }, lightColor), start2, start2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextClickSpan(view -> {
            Constant.gotoClausePage(LoginActivity.this);
        }, lightColor), start1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        MyConfirmDialog myConfirmDialog = new MyConfirmDialog(LoginActivity.this);
        // Because it cannot be cancelled, the user must pick one of the two buttons. The positive
        // button has no listener, so it only closes the dialog.
        myConfirmDialog.builder().setCancelable(false)
                .setTitle("用户隐私政策概要")
                .setMsg(ssb, true)
                .setPositive("同意并继续", null)
                .setNegative("不同意", view -> {
                    showWarmDialog();
                }).show();
    }

    /**
     * This is the second prompt, shown after a refusal; refusing again closes the login screen.
     */
    private void showWarmDialog() {
        String warm = "在您使用本产品服务前，请务必同\n" +
                "意使用该产品《用户协议》和《隐\n" +
                "私协议》，感谢您的信任！若您仍\n" +
                "不同意使用本隐私政策，很遗憾我\n" +
                "们将无法为您提供服务，感谢您的\n" +
                "理解。";
        SpannableString ssb = new SpannableString(warm);
        // The span offsets 22–28 and 29–35 are fixed character indexes into warm, counting each
        // line break as one character. Index 22 is the 《 that opens 《用户协议》, and any edit before
        // either link shifts both ranges.
        ssb.setSpan(new TextClickSpan(view -> {
            Constant.gotoArgeementPage(LoginActivity.this);
        }, lightColor), 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextClickSpan(view -> {
            Constant.gotoClausePage(LoginActivity.this);
        }, lightColor), 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        MyConfirmDialog myConfirmDialog = new MyConfirmDialog(LoginActivity.this);
        myConfirmDialog.builder().setCancelable(false)
                .setTitle("温馨提示")
                .setMsg(ssb, true)
                .setPositive("同意并继续", null)
                .setNegative("不同意并退出", view -> {
                    // Only this screen is finished; anything else in the back stack stays.
                    finish();
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI is what lets the third-party authorisation deliver
        // its callback to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The listener for getPlatformInfo; it is reused for both WEIXIN and QQ through authorization.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // onError and onCancel close this loading dialog, but onComplete leaves it open while
            // the presenter request runs.
            showLoadingDialog("正在登录");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e(data);
            Log.e("友盟三方登陆成功");
            // With null data no login request is sent.
            if (data != null) {
                // The platform name picks the login type: QQ gives 1, WEIXIN gives 2, and any
                // other platform keeps the default 1.
                int loginType=1;
                if("QQ".equals(platform.name())){
                    loginType=1;
                }else if("WEIXIN".equals(platform.name())){
                    loginType=2;
                }
                // Missing access_token or openid entries are passed on as null.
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


    @OnClick({R.id.login_ll_wchat, R.id.login_ll_qq, R.id.login_ll_phone, R.id.tv_register, R.id.login_close, R.id.login_ll_youke})
    public void onViewClicked(View view) {
        // Each button id listed in the @OnClick annotation maps to one case here; an id without a
        // case does nothing.
        switch (view.getId()) {
            case R.id.login_ll_wchat:  // 微信登陆
                authorization(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_ll_qq: // qq登陆
                authorization(SHARE_MEDIA.QQ);
                break;
            case R.id.login_ll_phone: //手机登陆
                LoginPhoneActivity.start(this);
                break;
            case R.id.tv_register: //手机注册
                RegisterActivity.start(this);
                break;
            case R.id.login_ll_youke: // 游客登陆
                // Guest login identifies the user by device ID and channel, and the loading dialog
                // opens before the request.
                showLoadingDialog("正在登录");

                getPresenter().youkeLogin(DeviceInfo.getDeviceID(this), ChannelUtil.getAppChannel());
                break;
            case R.id.login_close:
                finish();
                break;
        }
    }

    /**
     * The saved authorisation for the platform is deleted first, so the user is asked to authorise
     * afresh. Platform info is then fetched whether the deletion succeeds or fails. A cancelled
     * deletion does nothing further, so no login starts.
     */
    private void authorization(SHARE_MEDIA media) {
        UMShareAPI.get(this).deleteOauth(LoginActivity.this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, platform, authListener);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, platform, authListener);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    @Override
    public void showToast(String info) {
        ToastUtils.showToast(this, info);
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void goMain() {
        // Marks the user as not newly registered, so the guide flow is skipped.
        SPUtils.setParam("firstregister", false);
        // ActivityStack is adjusted around this screen before MainActivity starts and this screen
        // finishes.
        ActivityStack.moveFirst(LoginActivity.class);
        ActivityStack.moveBefore(LoginActivity.class);
        MainActivity.start(this);
        finish();
    }

    @Override
    public void goGuide() {
        // A new registration sets both first-run flags before the user is sent to
        // FriendFindActivity instead of the main screen.
        SPUtils.setParam("firstregister", true);
        SPUtils.setParam("firstradom", true);


        ActivityStack.moveFirst(LoginActivity.class);
        ActivityStack.moveBefore(LoginActivity.class);

        FriendFindActivity.start(this);
        finish();
    }

    @OnClick({R.id.tv_agreement1, R.id.tv_agreement2})
    public void onViewClicked1(View view) {
        // The static agreement texts open the same two pages as the links inside the dialogs.
        switch (view.getId()) {
            case R.id.tv_agreement1:
                Constant.gotoArgeementPage(this);
                break;
            case R.id.tv_agreement2:
                Constant.gotoClausePage(this);
                break;
        }
    }
}
