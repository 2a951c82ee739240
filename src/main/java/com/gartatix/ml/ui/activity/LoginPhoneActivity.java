/*
 * Runs a phone-number-and-password login screen that checks input locally and passes it to its
 * presenter. The presenter talks back through the view methods here, which change the login
 * button, start or reset the code countdown, show toasts, or move to the next screen.
 * onViewClicked(View) routes five views by id. A separate no-argument onViewClicked handles the
 * code button behind a fast-double-click check. changeState runs from initView and from the
 * top-bar right button, and it always puts the screen back into password mode. Requesting a code
 * disables the code button until startTime or refreshCodeBtn takes it over.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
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

import com.gartatix.ml.R;
import com.gartatix.ml.contract.LoginPhoneContract;
import com.gartatix.ml.presenter.LoginPhonePresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.Regexp;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.TimeCommonUtils;
import com.gartatix.ml.util.TimeCountUtil;
import com.gartatix.ml.util.ToastUtils;

public class LoginPhoneActivity extends MVPBaseActivity<LoginPhoneContract.IView, LoginPhonePresenter> implements LoginPhoneContract.IView {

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
  @BindView(R.id.tv_title1)
  TextView tvTitle1;
  @BindView(R.id.tv_title2)
  TextView tvTitle2;
  @BindView(R.id.login_tv_getcode)
  TextView loginTvGetcode;
  /**
   * Presenter cache filled by getPresenter on its first call, so the base class and this
   * activity's own calls share one instance.
   */
  private LoginPhonePresenter loginPhonePresenter;


  /**
   * Replaced with a new instance on every startTime call; it is the countdown bound to
   * loginTvGetcode.
   */
  private TimeCountUtil timeCountUtil;

  /**
   * Keeps the base setup, then makes the status bar transparent with dark icons and registers
   * R.id.topbar as its status-bar view.
   */
  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    //设置共同沉浸式样式
    mImmersionBar.transparentStatusBar()
            .statusBarView(R.id.topbar).statusBarDarkFont(true).init();
  }


  /**
   * Needs an Activity rather than any Context, and starts the screen with no extras or flags.
   */
  public static void start(Activity context) {
    Intent intent = new Intent(context, LoginPhoneActivity.class);
    context.startActivity(intent);
  }



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  protected LoginPhonePresenter getPresenter() {
    if (loginPhonePresenter == null) {
      loginPhonePresenter = new LoginPhonePresenter(this);
    }
    return loginPhonePresenter;
  }

  /**
   * ANTI_ALIAS_FLAG is OR-ed in because setFlags replaces the whole flag set, so setting the
   * underline flag alone would turn antialiasing off.
   */
  @Override
  public void initView() {

    changeState();
    loginphoneTvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
  }

  @Override
  public void initData() {

  }

  @Override
  public int setLayoutId() {
    return R.layout.activity_login_phone;
  }


  /**
   * The code button is left out of this list because the no-argument handler below serves it.
   */
  @OnClick({R.id.layout_topbar_iv_left,  R.id.loginphone_tv_forgetpwd, R.id.loginphone_tv_register, R.id.loginphone_tv_login, R.id.layout_topbar_tv_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layout_topbar_iv_left:
        // Hides the keyboard through the username field before finishing, so the soft keyboard is
        // not left open once the screen closes.
        KeyboardUtils.hideKeyboard(loginphoneEtUsername);
        finish();
        break;
      case R.id.layout_topbar_tv_right:
        changeState();
        break;
      case R.id.loginphone_tv_forgetpwd:
        FindPwdActivity.start(this);
        break;
      case R.id.loginphone_tv_register:
        RegisterActivity.start(this);
        break;
      case R.id.loginphone_tv_login:
        KeyboardUtils.hideKeyboard(loginphoneTvLogin);
        phoneLogin();
        break;
    }
  }

  /**
   * Sets fixed titles and hint, hides the code button, shows the forgot-password link and empties
   * the password field, so calling it again gives the same state and drops any typed password.
   */
  private void changeState() {
    layoutTopbarTvTitle.setText("手机登录");
    tvTitle1.setText("账号");
    tvTitle2.setText("密码");

    loginTvGetcode.setVisibility(View.GONE);
    loginphoneTvForgetpwd.setVisibility(View.VISIBLE);
    loginphoneEtPwd.setHint("请输入密码");
    loginphoneEtPwd.setText(null);
  }

  /**
   * Checks run in order: the phone number must be non-empty and pass Regexp.isMobilePhone, then
   * the password must be present, then it must pass Regexp.isPswWithNoAndStr. The first check that
   * fails shows its toast and stops. For example, an empty username gives the invalid-phone toast
   * before the password is looked at, so the presenter only receives input that passed all three
   * checks.
   */
  private void phoneLogin() {
    String username = loginphoneEtUsername.getText().toString().trim();
    String pwd = loginphoneEtPwd.getText().toString().trim();
    if (!TextUtils.isEmpty(username) && Regexp.isMobilePhone(username)) {
      if (TextUtil.isNull(pwd)) {
        showToast("密码不能为空");
        return;
      }
      if (!Regexp.isPswWithNoAndStr(pwd)) {
        showToast("密码需要6-16位字母和数字的组合");
        return;
      }
      getPresenter().login(username, pwd);
    } else {
      showToast("请输入有效手机号");
    }

  }

  private void codeLogin() {
    String username = loginphoneEtUsername.getText().toString().trim();
    String code = loginphoneEtPwd.getText().toString().trim();
    if (!TextUtils.isEmpty(username) && Regexp.isMobilePhone(username)) {
      if (TextUtil.isNull(code)) {
        showToast("验证码不能为空");
        return;
      }
      getPresenter().loginCode(username, code);
    } else {
      showToast("请输入有效手机号");
    }

  }

  @Override
  public void showToast(String msg) {
    ToastUtils.showToast(this, msg);
  }

  /**
   * Disabling the button blocks repeat taps until buttonRefresh re-enables it and restores its
   * label and primary background.
   */
  @Override
  public void buttonLoading() {
    loginphoneTvLogin.setText("处理中...");
    loginphoneTvLogin.setEnabled(false);
    loginphoneTvLogin.setBackgroundResource(R.drawable.shape_corner30_solid_gray);
  }

  @Override
  public void buttonRefresh() {
    loginphoneTvLogin.setText("确认");
    loginphoneTvLogin.setEnabled(true);
    loginphoneTvLogin.setBackgroundResource(R.drawable.shape_corner30_solid_primary);
  }

  /**
   * Both ActivityStack calls run before MainActivity is started, and this screen then finishes
   * itself.
   */
  @Override
  public void goMain() {
    ActivityStack.moveFirst(LoginPhoneActivity.class);
    ActivityStack.moveBefore(LoginPhoneActivity.class);
    MainActivity.start(this);
    finish();
  }

  /**
   * Stores firstregister=true before leaving; unlike goMain, it passes LoginActivity.class to
   * ActivityStack, though it still opens MainActivity.
   */
  @Override
  public void goGuide() {
    SPUtils.setParam("firstregister", true);
    ActivityStack.moveFirst(LoginActivity.class);
    ActivityStack.moveBefore(LoginActivity.class);
    MainActivity.start(this);
    finish();
  }

  /**
   * 获取验证码
   */
  @OnClick(R.id.login_tv_getcode)
  public void onViewClicked() {
    // A quick second tap returns here, so it sends no second code request.
    if (TimeCommonUtils.isFastDoubleClick()) {
      return;
    }
    getCode();
  }

  private void getCode() {
    String phone = loginphoneEtUsername.getText().toString().trim();
    // An invalid number leaves the button untouched. Only a valid one gets the disabled, grayed,
    // fetching look before the request goes out.
    if (!Regexp.isMobilePhone(phone) || TextUtils.isEmpty(phone)) {
      showToast("请输入有效手机号");
      return;
    }
    loginTvGetcode.setEnabled(false);
    loginTvGetcode.setTextColor(ContextCompat.getColor(this, R.color.gray_9b));
    loginTvGetcode.setBackgroundResource(R.drawable.shape_corner5_solid_graye5);
    loginTvGetcode.setText("获取中");

    //请求code
    getPresenter().sendPhoneCode(phone);
  }

  /**
   * Total 60000 ms in 1000 ms ticks, which is up to 60 ticks, applied to loginTvGetcode.
   */
  @Override
  public void startTime() {
    timeCountUtil = new TimeCountUtil(this, 60000, 1000, loginTvGetcode);
    timeCountUtil.start();
  }

  /**
   * Reverses every change getCode made (label, text color, background, enabled state), so the code
   * button can be tapped again.
   */
  @Override
  public void refreshCodeBtn() {
    loginTvGetcode.setText("获取验证码");
    loginTvGetcode.setTextColor(ContextCompat.getColor(this, R.color.gray_33));
    loginTvGetcode.setBackgroundResource(R.drawable.shape_corner5_solid_primary);
    loginTvGetcode.setEnabled(true);
  }


}
