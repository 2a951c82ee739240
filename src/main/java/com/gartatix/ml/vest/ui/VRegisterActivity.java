/*
 * Runs the phone-number registration screen, where the user asks for a verification code and then
 * submits the phone and code for checking. getCode and sendCode validate the input and hand the
 * request to the presenter. The presenter reports back through the RegisterContract.IView
 * callbacks. startTime runs the countdown on the code button, refreshCodeBtn restores that button,
 * and refreshSendBtn closes the loading dialog that sendCode opened. The countdown timer is the
 * only state kept across calls, and onDestroy cancels it.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.contract.RegisterContract;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.Regexp;
import com.gartatix.ml.util.TimeCommonUtils;
import com.gartatix.ml.util.TimeCountUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.presenter.VestRegisterPresenter;

/**
 * 作用：背心注册页面
 */
public class VRegisterActivity extends MVPBaseActivity<RegisterContract.IView, VestRegisterPresenter> implements RegisterContract.IView {

    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;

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
     * Created lazily by getPresenter, so every later call returns this same instance.
     */
    private VestRegisterPresenter registerPresenter;
    /**
     * Null until the first startTime call; onDestroy cancels it and sets it back to null.
     */
    private TimeCountUtil timeCountUtil;// 验证码计时器
    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_register;
    }

    @Override
    protected VestRegisterPresenter getPresenter() {
        // Creates the presenter only on the first call, so the activity and its callers share one
        // presenter that is bound to this view.
        if(registerPresenter==null){
            registerPresenter=new VestRegisterPresenter(this);
        }
        return registerPresenter;
    }
    /**
     * Opens the screen with a plain startActivity, so this screen returns no result to the caller.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VRegisterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startTime() {
        // Counts down 60000 ms in 1000 ms steps, which gives 60 ticks, and drives the text of the
        // get-code button; each call builds a new timer object.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, registerTvGetcode);//构造CountDownTimer对象
        timeCountUtil.start();//开始计时
    }

    @Override
    public void refreshCodeBtn() {
        // Reverses the disabled grey "获取中" state that getCode set before requesting a code, so the
        // user can ask again.
        registerTvGetcode.setText("获取验证码");
        registerTvGetcode.setTextColor(ContextCompat.getColor(this, R.color.white));
        registerTvGetcode.setBackgroundResource(com.gartatix.ml.R.drawable.shape_corner5_solid_red);
        registerTvGetcode.setEnabled(true);
    }

    @Override
    public void refreshSendBtn() {
        // Closes the "验证中" dialog that sendCode opened before it called validatePhoneCode.
        dismissLoadingDialog();
    }

    @Override
    public void showToast(String string) {
        ToastUtils.showToast(this, string);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("注册");
        // Both watchers have empty bodies, so typing has no effect until a button is pressed.
        registerEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        registerEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left, R.id.register_tv_getcode, R.id.register_tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
            case R.id.layout_topbar_tv_left:
                // Hides the soft keyboard through the username field before the activity closes.
                KeyboardUtils.hideKeyboard(registerEtUsername);
                finish();
                break;
            case R.id.register_tv_getcode:
                // Returns early on a fast repeat tap, so one burst of taps sends only one code
                // request.
                if(TimeCommonUtils.isFastDoubleClick()){return;}
                getCode();
                break;
            case R.id.register_tv_next:
                if(TimeCommonUtils.isFastDoubleClick()){return;}
                // Hides the keyboard before validating, so the toast or loading dialog is not
                // covered.
                KeyboardUtils.hideKeyboard(registerTvNext);
                sendCode();
                break;
        }
    }

    private void sendCode() {
        // Both values are trimmed, so a code made of spaces counts as empty and is rejected by the
        // check below.
        String phone = registerEtUsername.getText().toString().trim();
        String code = registerEtCode.getText().toString().trim();
        // The phone is checked before the code, so with both fields invalid the user sees only the
        // phone message.
        if(TextUtils.isEmpty(phone)||!Regexp.isMobilePhone(phone)){
            showToast("请输入有效手机号");
            return;
        }
        if(TextUtils.isEmpty(code)){
            showToast("验证码不能为空");
            return;
        }
        // The dialog stays open until the presenter calls refreshSendBtn.
        showLoadingDialog("验证中");
        getPresenter().validatePhoneCode(phone,code);
    }

    private void getCode() {
        String phone = registerEtUsername.getText().toString().trim();
        // An invalid phone returns before the button is disabled, so the button stays usable.
        if (!Regexp.isMobilePhone(phone) || TextUtils.isEmpty(phone)) {
            showToast("请输入有效手机号");
            return;
        }
        // Disables the button while the request is in flight; only refreshCodeBtn or the countdown
        // re-enables it.
        registerTvGetcode.setEnabled(false);
        registerTvGetcode.setTextColor(ContextCompat.getColor(this, com.gartatix.ml.R.color.gray_9b));
        registerTvGetcode.setBackgroundResource(com.gartatix.ml.R.drawable.shape_corner5_solid_graye5);
        registerTvGetcode.setText("获取中");
        getPresenter().sendPhoneCode(phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, so it cannot tick against the button of a destroyed activity.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil = null;
        }
    }
}
