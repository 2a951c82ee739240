/*
 * Runs a phone login screen with two modes, verification-code login and password login, switched
 * by tapping the top bar's right label. Clicks arrive in onViewClicked, which validates the typed
 * input and passes it to a LoginPhonePresenter created on first use. The presenter answers through
 * the LoginPhoneContract.IView methods: it disables or restores the login button, starts or resets
 * the get-code countdown, and moves on to VMainActivity. isPhoneLogin is the only mode state. It
 * starts false, which the login click treats as code mode, and changeState both relabels the
 * fields and flips it.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.contract.LoginPhoneContract;
import com.gartatix.ml.presenter.LoginPhonePresenter;
import com.gartatix.ml.ui.activity.FindPwdActivity;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.RegisterActivity;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.Regexp;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.TimeCommonUtils;
import com.gartatix.ml.util.TimeCountUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.vest.R;

public class VLoginPhoneActivity extends MVPBaseActivity<LoginPhoneContract.IView, LoginPhonePresenter> implements LoginPhoneContract.IView {


    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.loginphone_et_username)
    EditText loginphoneEtUsername;
    @BindView(R.id.loginphone_et_pwd)
    EditText loginphoneEtPwd;
    @BindView(R.id.loginphone_tv_forgetpwd)
    TextView loginphoneTvForgetpwd;
    @BindView(R.id.loginphone_tv_register)
    TextView loginphoneTvRegister;
    @BindView(R.id.loginphone_tv_login)
    TextView loginphoneTvLogin;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(com.gartatix.ml.R.id.tv_title1)
    TextView tvTitle1;
    @BindView(com.gartatix.ml.R.id.tv_title2)
    TextView tvTitle2;
    @BindView(com.gartatix.ml.R.id.login_tv_getcode)
    TextView loginTvGetcode;
    /**
     * This presenter is created on the first getPresenter call and reused after that.
     */
    private LoginPhonePresenter loginPhonePresenter;
    private TimeCountUtil timeCountUtil;
    /**
     * true means password login and false means code login. The login click and changeState read
     * this flag, and only changeState changes it.
     */
    private boolean isPhoneLogin = false;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VLoginPhoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected LoginPhonePresenter getPresenter() {
        // The presenter is created lazily and cached, so every getPresenter call in this class
        // reaches the same instance.
        return loginPhonePresenter == null ? loginPhonePresenter = new LoginPhonePresenter(this) : loginPhonePresenter;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("手机登录");
        // The right label names the mode a tap switches to. This is the same text changeState sets
        // when it enters code mode, which matches the starting value of isPhoneLogin.
        layoutTopbarTvRight.setText("密码登录");
        layoutTopbarTvRight.setTextColor(Color.parseColor("#619EF8"));
        layoutTopbarTvRight.setVisibility(View.VISIBLE);
        // setFlags replaces all of the paint's flags, so anti-aliasing is passed together with the
        // underline so that it is not lost.
        loginphoneTvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


    }

    @Override
    public int setLayoutId() {
        // The layout comes from the base module's resources. The binding throws at startup if the
        // layout lacks any of the bound ids.
        return com.gartatix.ml.R.layout.activity_login_phone;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar)
                .statusBarDarkFont(true).init();
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.loginphone_tv_forgetpwd,  R.id.loginphone_tv_login,R.id.loginphone_tv_register, R.id.layout_topbar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                // The keyboard is hidden before finishing, so it does not stay open after this
                // screen closes.
                KeyboardUtils.hideKeyboard(loginphoneEtUsername);
                finish();
                break;
            case R.id.loginphone_tv_forgetpwd:
                FindPwdActivity.start(this);
                break;
            case R.id.loginphone_tv_login:
                KeyboardUtils.hideKeyboard(loginphoneTvLogin);
                // The mode decides which validator runs and which presenter call is made. A tap on
                // the right label in between changes the path taken by the next login tap.
                if (isPhoneLogin) {
                    phoneLogin();
                } else {
                    codeLogin();
                }

                break;
            case R.id.loginphone_tv_register:
                RegisterActivity.start(this);
                break;
            case R.id.layout_topbar_tv_right:
                changeState();
                break;
        }
    }

    /**
     * When leaving password mode, this shows the code wording and the get-code button. Otherwise
     * it hides the button and shows account and password wording. The shared second input is
     * cleared either way, so a password is never sent as a code or a code as a password. The flag
     * is flipped last, so the branch above reads the mode being left.
     */
    private void changeState() {
        if (isPhoneLogin) {
            layoutTopbarTvRight.setText("密码登录");
            tvTitle1.setText("手机号");
            tvTitle2.setText("验证码");
            loginTvGetcode.setVisibility(View.VISIBLE);
            loginphoneEtPwd.setHint("请输入验证码");
        } else {
            layoutTopbarTvRight.setText("验证码登录");
            tvTitle1.setText("账号");
            tvTitle2.setText("密码");
            loginTvGetcode.setVisibility(View.GONE);
            loginphoneEtPwd.setHint("请输入密码");
        }
        loginphoneEtPwd.setText(null);
        isPhoneLogin = !isPhoneLogin;
    }

    /**
     * 手机登录
     */
    private void phoneLogin() {
        String phoneNum = loginphoneEtUsername.getText().toString().trim();
        String pwd = loginphoneEtPwd.getText().toString().trim();
        // The checks stop at the first failure and show a toast. A phone number that is empty or
        // fails Regexp.isMobilePhone is rejected first, then an empty password, then a password
        // that fails the format check. Only input that passes all three reaches the presenter.
        if (TextUtils.isEmpty(phoneNum) || !Regexp.isMobilePhone(phoneNum)) {
            showToast("请输入有效手机号");
            return;
        }
        if (TextUtil.isNull(pwd)) {
            showToast("密码不能为空");
            return;
        }
        // The format check comes after the empty check, so an empty password gets its own message
        // rather than the format message.
        if (!Regexp.isPswWithNoAndStr(pwd)) {
            showToast("密码需要6-16位字母和数字的组合");
            return;
        }
        getPresenter().login(phoneNum, pwd);
    }

    private void codeLogin() {
        String phoneNum = loginphoneEtUsername.getText().toString().trim();
        String code = loginphoneEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum) || !Regexp.isMobilePhone(phoneNum)) {
            showToast("请输入有效手机号");
            return;
        }
        // The code is only checked for being non-empty. No format check is applied to it here.
        if (TextUtil.isNull(code)) {
            showToast("验证码不能为空");
            return;
        }
        getPresenter().loginCode(phoneNum, code);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void buttonLoading() {
        loginphoneTvLogin.setText("处理中...");
        // Disabling the button while a request is pending stops repeat submissions until
        // buttonRefresh enables it again.
        loginphoneTvLogin.setEnabled(false);
        loginphoneTvLogin.setBackgroundResource(com.gartatix.ml.R.drawable.shape_corner30_solid_gray);
    }

    @Override
    public void buttonRefresh() {
        loginphoneTvLogin.setText("确认");
        loginphoneTvLogin.setEnabled(true);
        loginphoneTvLogin.setBackgroundResource(com.gartatix.ml.R.drawable.shape_corner30_solid_primary);
    }

    @Override
    public void goMain() {
        // goMain anchors its two ActivityStack calls on this class, while goGuide anchors them on
        // LoginActivity. Both then open VMainActivity and finish this screen.
        ActivityStack.moveFirst(VLoginPhoneActivity.class);
        ActivityStack.moveBefore(VLoginPhoneActivity.class);
        VMainActivity.start(this);
        finish();
    }

    @Override
    public void goGuide() {
        // This stores firstregister as true in SPUtils before navigating. Apart from that flag and
        // the anchor class, this path matches goMain.
        SPUtils.setParam("firstregister", true);
        ActivityStack.moveFirst(LoginActivity.class);
        ActivityStack.moveBefore(LoginActivity.class);
        VMainActivity.start(this);
        finish();
    }

    @OnClick(com.gartatix.ml.R.id.login_tv_getcode)
    public void onViewClicked() {
        // This time-based check adds to the binding's debounce: taps that TimeCommonUtils counts
        // as too close together are dropped before any request is sent.
        if (TimeCommonUtils.isFastDoubleClick()) {
            return;
        } else {
            getCode();
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phoneNum = loginphoneEtUsername.getText().toString().trim();
        // An empty or invalid number stops here, before the get-code button is changed, so the
        // button stays usable.
        if (!Regexp.isMobilePhone(phoneNum) || TextUtils.isEmpty(phoneNum)) {
            showToast("请输入有效手机号");
            return;
        }
        // The button is disabled before the request so it cannot be tapped again while the send is
        // pending. refreshCodeBtn is what enables it again.
        loginTvGetcode.setEnabled(false);
        loginTvGetcode.setTextColor(ContextCompat.getColor(this, com.gartatix.ml.R.color.gray_9b));
        loginTvGetcode.setBackgroundResource(com.gartatix.ml.R.drawable.shape_corner5_solid_graye5);
        loginTvGetcode.setText("获取中");
        getPresenter().sendPhoneCode(phoneNum);
    }

    /**
     * 开始倒计时，60s
     */
    @Override
    public void startTime() {
        // A new timer drives the countdown shown on loginTvGetcode. It runs 60000 ms in 1000 ms
        // steps, which gives 60 ticks.
        timeCountUtil = new TimeCountUtil(this, 60000L, 1000L, loginTvGetcode);
        timeCountUtil.start();//开始计时
    }

    /**
     * 结束倒计时
     */
    @Override
    public void refreshCodeBtn() {
        // This restores all four properties that getCode changed: text, text color, background and
        // the enabled state.
        loginTvGetcode.setText("获取验证码");
        loginTvGetcode.setTextColor(ContextCompat.getColor(this, R.color.gray_33));
        loginTvGetcode.setBackgroundResource(com.gartatix.ml.R.drawable.shape_corner5_solid_primary);
        loginTvGetcode.setEnabled(true);
    }
}
