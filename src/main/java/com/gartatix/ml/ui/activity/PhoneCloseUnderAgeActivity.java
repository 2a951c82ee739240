/*
 * Lets the user turn off under-age mode by verifying a mobile number with a code. The get-code
 * button checks the number, greys itself out and asks CloseUnderAgePresenter to send a code. The
 * view-contract callbacks startTime and refreshCodeBtn then run a 60-second countdown on that
 * button or restore it. The next button checks both fields, shows a loading dialog and asks the
 * presenter to validate the code. On success, bindPhoneResult clears the stored under-age flag and
 * returns RESULT_OK to the caller that used start.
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
import com.gartatix.ml.contract.CloseUnderAageContract;
import com.gartatix.ml.presenter.CloseUnderAgePresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.Regexp;
import com.gartatix.ml.util.TimeCommonUtils;
import com.gartatix.ml.util.TimeCountUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UnderAgeUtil;

public class PhoneCloseUnderAgeActivity extends MVPBaseActivity<CloseUnderAageContract.IView, CloseUnderAgePresenter> implements CloseUnderAageContract.IView {


    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.register_et_username)
    EditText registerEtUsername;
    @BindView(R.id.register_et_code)
    EditText registerEtCode;
    @BindView(R.id.register_tv_getcode)
    TextView registerTvGetcode;
    @BindView(R.id.register_tv_next)
    TextView registerTvNext;

    private TimeCountUtil timeCountUtil;
    /**
     * Created lazily by getPresenter. All presenter calls go through that method, so a single
     * instance is reused.
     */
    private CloseUnderAgePresenter registerPresenter;

    public static void start(Activity context) {
        Intent starter = new Intent(context, PhoneCloseUnderAgeActivity.class);
        // Request code 101 lets the caller match this screen's RESULT_OK in its activity result.
        context.startActivityForResult(starter, 101);
    }

    @Override
    protected CloseUnderAgePresenter getPresenter() {
        if (registerPresenter == null) {
            registerPresenter = new CloseUnderAgePresenter(this);
        }
        return registerPresenter;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void startTime() {
        // Receives 60000 ms in 1000 ms steps, which is 60 ticks, together with the get-code text
        // view. A new instance is created on each call.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, registerTvGetcode);
        timeCountUtil.start();
    }

    @Override
    public void refreshCodeBtn() {
        // Restores the enabled red style that getCode replaced with the grey disabled one.
        registerTvGetcode.setText("获取验证码");
        registerTvGetcode.setTextColor(ContextCompat.getColor(this, R.color.white));
        registerTvGetcode.setBackgroundResource(R.drawable.shape_corner15_solid_red);
        registerTvGetcode.setEnabled(true);
    }

    @Override
    public void refreshSendBtn() {
        // Only closes the loading dialog that sendCode opened.
        dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("关闭未成年模式");
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_under_age_phone;
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.register_tv_next, R.id.register_tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                KeyboardUtils.hideKeyboard(registerEtUsername);
                finish();
                break;
            case R.id.register_tv_getcode:
                // Ignores taps that TimeCommonUtils reports as too close to an earlier one, in
                // addition to the debouncing in the view binding.
                if (TimeCommonUtils.isFastDoubleClick()) {
                    return;
                }
                getCode();
                break;
            case R.id.register_tv_next:  //下一页操作
                if (TimeCommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Hides the keyboard before the loading dialog appears.
                KeyboardUtils.hideKeyboard(registerTvNext);
                sendCode();
                break;
        }
    }

    private void sendCode() {
        String phone = registerEtUsername.getText().toString().trim();
        String code = registerEtCode.getText().toString().trim();
        // Input is trimmed first, so a value with only spaces counts as empty and gets this
        // message.
        if (TextUtils.isEmpty(phone) || !Regexp.isMobilePhone(phone)) {
            showToast("请输入有效手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        // refreshSendBtn is the method in this class that dismisses this dialog.
        showLoadingDialog("验证中");
        getPresenter().validatePhoneCode(phone, code);
    }

    private void getCode() {
        String phone = registerEtUsername.getText().toString().trim();
        // Same two checks as sendCode in the other order. Either failure shows the same message.
        if (!Regexp.isMobilePhone(phone) || TextUtils.isEmpty(phone)) {
            showToast("请输入有效手机号");
            return;
        }
        // Disabling the button blocks repeat requests until refreshCodeBtn enables it again.
        registerTvGetcode.setEnabled(false);
        registerTvGetcode.setTextColor(ContextCompat.getColor(this, R.color.gray_9b));
        registerTvGetcode.setBackgroundResource(R.drawable.shape_corner5_solid_graye5);
        registerTvGetcode.setText("获取中");
        getPresenter().sendPhoneCode(phone);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so its ticks do not touch views of a destroyed activity.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil = null;
        }
    }

    @Override
    public void bindPhoneResult(boolean isSuccessful) {
        if(isSuccessful){
            // Persists that under-age mode is off before the result is delivered, so the caller
            // can read the new state.
            UnderAgeUtil.saveUnderAgeEnabled(false);
            setResult(RESULT_OK);
            finishActivity(101);
            finish();
        }
    }
}
