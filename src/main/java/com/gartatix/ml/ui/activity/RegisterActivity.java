/*
 * Drives the phone-number registration screen as the view half of an MVP pair. It validates input
 * locally, then hands the SMS-code request and the code check to a RegisterPresenter that is
 * created on first use. Results come back through the IView callbacks startTime, refreshCodeBtn,
 * refreshSendBtn and showToast, which update the get-code button, its countdown and the loading
 * dialog. The get-code button is disabled before each request and is re-enabled by refreshCodeBtn.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.contract.RegisterContract;
import com.gartatix.ml.presenter.RegisterPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.Regexp;
import com.gartatix.ml.util.TimeCommonUtils;
import com.gartatix.ml.util.TimeCountUtil;
import com.gartatix.ml.util.ToastUtils;

/**
 * 注册
 */

public class RegisterActivity extends MVPBaseActivity<RegisterContract.IView, RegisterPresenter> implements RegisterContract.IView{

    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.register_et_username)
    EditText registerEtUsername;
    @BindView(R.id.register_et_code)
    EditText registerEtCode;
    @BindView(R.id.register_tv_getcode)
    TextView registerTvGetcode;
    @BindView(R.id.register_tv_next)
    TextView registerTvNext;
    /**
     * Countdown shown on the get-code button; created in startTime and cancelled in onDestroy so
     * it does not keep updating the view after the screen is gone.
     */
    private TimeCountUtil timeCountUtil;

    private RegisterPresenter registerPresenter;
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Creates the presenter on the first call and returns the same instance afterwards, so every
     * request goes through one presenter bound to this view.
     */
    @Override
    protected RegisterPresenter getPresenter() {
        if (registerPresenter == null) {
            registerPresenter = new RegisterPresenter(this);
        }
        return registerPresenter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()  //透明状态栏
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("注册");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {

    }

    @Override
    public void startTime() {
        // Counts down 60000 ms in 1000 ms steps on the get-code button, that is 60 one-second
        // ticks.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, registerTvGetcode);
        timeCountUtil.start();
    }

    /**
     * Restores the enabled look and state that getCode removed, so the user can request a code
     * again.
     */
    @Override
    public void refreshCodeBtn() {
        registerTvGetcode.setText("获取验证码");
        registerTvGetcode.setTextColor(ContextCompat.getColor(this,R.color.gray_33));
        registerTvGetcode.setBackgroundResource(R.drawable.shape_corner5_solid_primary);
        registerTvGetcode.setEnabled(true);
    }

    /**
     * Dismisses the loading dialog that sendCode shows.
     */
    @Override
    public void refreshSendBtn() {
        dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @OnClick({R.id.register_tv_next, R.id.layout_topbar_iv_left, R.id.register_tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                KeyboardUtils.hideKeyboard(registerEtUsername);
                finish();
                break;
            case R.id.register_tv_getcode:
                // When TimeCommonUtils reports a fast double click, the tap is dropped, in
                // addition to the debouncing done by the binder's listener.
                if (TimeCommonUtils.isFastDoubleClick()){
                    break;
                }
                getCode();
                break;
            case R.id.register_tv_next:
                if (TimeCommonUtils.isFastDoubleClick()){
                    break;
                }
                KeyboardUtils.hideKeyboard(registerTvNext);
                sendCode();
                break;
        }
    }

    private void sendCode() {
        // Both fields are trimmed, so input made only of spaces counts as empty; the phone must
        // pass Regexp.isMobilePhone before the code is checked.
        String phone = registerEtUsername.getText().toString().trim();
        String smsCode = registerEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !Regexp.isMobilePhone(phone)) {
            showToast("请输入有效手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            showToast("验证码不能为空");
            return;
        }
        // The dialog stays up until refreshSendBtn dismisses it.
        showLoadingDialog("验证中");
        getPresenter().validatePhoneCode(phone,smsCode);
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = registerEtUsername.getText().toString().trim();
        // Same phone rule as sendCode; on failure the toast is shown and the button stays enabled.
        if (!Regexp.isMobilePhone(phone)||TextUtils.isEmpty(phone)) {
            showToast("请输入有效手机号");
            return;
        }
        // The button is disabled and greyed before the request so it cannot trigger a second
        // request while this one is pending; refreshCodeBtn brings it back.
        registerTvGetcode.setEnabled(false);
        registerTvGetcode.setTextColor(ContextCompat.getColor(this, R.color.gray_9b));
        registerTvGetcode.setBackgroundResource(R.drawable.shape_corner5_solid_graye5);
        registerTvGetcode.setText("获取中");
        getPresenter().sendPhoneCode(phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeCountUtil is null if startTime never ran.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil = null;
        }
    }
}
