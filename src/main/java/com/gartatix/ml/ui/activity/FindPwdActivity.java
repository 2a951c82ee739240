/*
 * Handles password recovery: the user enters a phone number, requests a verification code, then
 * submits the code, the phone and a new password. The activity gathers input and hands it to
 * FindPwdPresenter. The presenter calls back through the contract methods to start the code
 * countdown, switch the submit button between loading and ready, show toasts or move to
 * MainActivity. The presenter is created lazily and kept for the activity's lifetime, and the
 * countdown is cancelled in onDestroy.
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
import com.gartatix.ml.contract.FindPwdContract;
import com.gartatix.ml.presenter.FindPwdPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.Regexp;
import com.gartatix.ml.util.TimeCommonUtils;
import com.gartatix.ml.util.TimeCountUtil;
import com.gartatix.ml.util.ToastUtils;

public class FindPwdActivity extends MVPBaseActivity<FindPwdContract.IView, FindPwdPresenter> implements FindPwdContract.IView {

  @BindView(R.id.topbar)
  View topbar;
  @BindView(R.id.layout_topbar_iv_left)
  ImageView layoutTopbarIvLeft;
  @BindView(R.id.layout_topbar_tv_title)
  TextView layoutTopbarTvTitle;
  @BindView(R.id.findpwd_et_username)
  EditText findpwdEtUsername;
  @BindView(R.id.findpwd_et_code)
  EditText findpwdEtCode;
  @BindView(R.id.findpwd_tv_getcode)
  TextView findpwdTvGetcode;
  @BindView(R.id.findpwd_et_pwd)
  EditText findpwdEtPwd;
  @BindView(R.id.findpwd_tv_ok)
  TextView findpwdTvOk;
  /**
   * Created on the first getPresenter call and reused after that.
   */
  private FindPwdPresenter findPwdPresenter;
  /**
   * Null until the first startTime call; each later call replaces it with a fresh countdown.
   */
  private TimeCountUtil timeCountUtil;

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, FindPwdActivity.class));
  }

  @Override
  public int setLayoutId() {
    return R.layout.activity_find_pwd;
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
  protected FindPwdPresenter getPresenter() {
    if (findPwdPresenter == null) {
      findPwdPresenter = new FindPwdPresenter(this);
    }
    return findPwdPresenter;
  }

  @Override
  public void initData() {
  }

  @Override
  public void initView() {
    layoutTopbarTvTitle.setText("忘记密码");
  }

  @OnClick({R.id.layout_topbar_iv_left, R.id.findpwd_tv_getcode, R.id.findpwd_tv_ok})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layout_topbar_iv_left:
        finish();
        break;
      case R.id.findpwd_tv_getcode:
        // Rapid repeated taps are dropped before any request is made, on top of the binding's own
        // debouncing.
        if (TimeCommonUtils.isFastDoubleClick()) {
          return;
        }
        getCode();
        break;
      case R.id.findpwd_tv_ok:
        if (TimeCommonUtils.isFastDoubleClick()) {
          return;
        }
        send();
        // The keyboard is hidden only after the submit has been handed to the presenter.
        KeyboardUtils.hideKeyboard(findpwdTvOk);
        break;
    }
  }

  //提交
  private void send() {
    String phone = findpwdEtUsername.getText().toString().trim();
    String code = findpwdEtCode.getText().toString().trim();
    String pwd = findpwdEtPwd.getText().toString().trim();
    // The presenter takes the code first, then the phone, then the password, which differs from
    // the order they are read above.
    getPresenter().send(code, phone, pwd);
  }

  //获取验证码
  private void getCode() {
    String phoneNumber = findpwdEtUsername.getText().toString().trim();
    // Input that fails the phone check or is empty gets a toast and no request.
    if (!Regexp.isMobilePhone(phoneNumber) || TextUtils.isEmpty(phoneNumber)) {
      showToast("请输入有效手机号");
    } else {
      getPresenter().sendPhoneCode(phoneNumber);
    }
  }

  @Override
  public void showToast(String str) {
    ToastUtils.showToast(this, str);
  }

  //开始倒计时
  @Override
  public void startTime() {
    // 60000 ms in 1000 ms steps gives sixty ticks; the countdown is kept in a field so onDestroy
    // can cancel it.
    timeCountUtil = new TimeCountUtil(this, 60000, 1000, findpwdTvGetcode);//参数依次为总时长,时间间隔,要设置颜色的View
    timeCountUtil.start();
  }

  /**
   * Restores the code button to its clickable starting look: text, colour, background and enabled
   * state.
   */
  @Override
  public void refreshCodeBtn() {
    findpwdTvGetcode.setText("获取验证码");
    findpwdTvGetcode.setTextColor(ContextCompat.getColor(this, R.color.gray_33));
    findpwdTvGetcode.setBackgroundResource(R.drawable.shape_corner5_solid_primary);
    findpwdTvGetcode.setEnabled(true);
  }

  @Override
  public void btnLoading() {
    // Disabled while the request runs so the form cannot be submitted twice; btnRefresh re-enables
    // it.
    findpwdTvOk.setEnabled(false);
    findpwdTvOk.setText("处理中...");
    findpwdTvOk.setBackgroundResource(R.drawable.shape_corner30_solid_gray);
  }

  @Override
  public void btnRefresh() {
    findpwdTvOk.setEnabled(true);
    findpwdTvOk.setText("完成");
    findpwdTvOk.setBackgroundResource(R.drawable.shape_corner30_solid_primary);
  }

  @Override
  public void goMain() {
    // The two ActivityStack calls run before MainActivity is started and this screen finishes.
    ActivityStack.moveFirst(FindPwdActivity.class);
    ActivityStack.moveBefore(FindPwdActivity.class);
    MainActivity.start(this);
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The field is null when no code was ever requested; cancelling stops further ticks from
    // updating this screen's button.
    if (timeCountUtil != null) {
      timeCountUtil.cancel();
      timeCountUtil = null;
    }
  }
}
