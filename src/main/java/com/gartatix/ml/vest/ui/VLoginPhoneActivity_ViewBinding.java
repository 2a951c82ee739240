/*
 * Connects a VLoginPhoneActivity to its view tree. The two-argument constructor looks up eleven
 * required views, assigns each to the activity field of the same name, and gives six of them a
 * debouncing click listener. Five of those listeners pass the clicked view to onViewClicked(View),
 * which branches on its id. The get-code view instead calls the no-argument onViewClicked
 * overload. unbind may run once: it nulls all eleven activity fields and removes the six
 * listeners.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;

public class VLoginPhoneActivity_ViewBinding implements Unbinder {
  /**
   * This holds the bound activity. A null value means the bindings are already cleared, and unbind
   * throws in that case.
   */
  private VLoginPhoneActivity target;

  /**
   * Only the six views that get listeners are kept here, so unbind can remove the listeners. The
   * five views without listeners need no stored copy.
   */
  private View layoutTopbarIvLeftView;

  private View loginphoneTvForgetpwdView;

  private View loginphoneTvRegisterView;

  private View loginphoneTvLoginView;

  private View layoutTopbarTvRightView;

  private View loginTvGetcodeView;

  @UiThread
  public VLoginPhoneActivity_ViewBinding(VLoginPhoneActivity target) {
    // The window's decor view is the search root, so the activity's content must be set first.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VLoginPhoneActivity_ViewBinding(final VLoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    layoutTopbarIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need
    // no listener. It throws if the id is missing or the view has the wrong type.
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.loginphoneEtUsername = Utils.findRequiredViewAsType(source, R.id.loginphone_et_username, "field 'loginphoneEtUsername'", EditText.class);
    // Both inputs must be EditText, since the activity reads their text when validating a login or
    // a code request.
    target.loginphoneEtPwd = Utils.findRequiredViewAsType(source, R.id.loginphone_et_pwd, "field 'loginphoneEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginphone_tv_forgetpwd, "field 'loginphoneTvForgetpwd' and method 'onViewClicked'");
    target.loginphoneTvForgetpwd = Utils.castView(view, R.id.loginphone_tv_forgetpwd, "field 'loginphoneTvForgetpwd'", TextView.class);
    loginphoneTvForgetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginphone_tv_register, "field 'loginphoneTvRegister' and method 'onViewClicked'");
    target.loginphoneTvRegister = Utils.castView(view, R.id.loginphone_tv_register, "field 'loginphoneTvRegister'", TextView.class);
    loginphoneTvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginphone_tv_login, "field 'loginphoneTvLogin' and method 'onViewClicked'");
    target.loginphoneTvLogin = Utils.castView(view, R.id.loginphone_tv_login, "field 'loginphoneTvLogin'", TextView.class);
    loginphoneTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight' and method 'onViewClicked'");
    target.layoutTopbarTvRight = Utils.castView(view, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
    layoutTopbarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title ids come from com.gartatix.ml.R, so the layout must use the base module's ids for them.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, com.gartatix.ml.R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, com.gartatix.ml.R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    // The get-code view is cast and given a listener like the others, but its handler is the
    // overload that takes no view.
    view = Utils.findRequiredView(source, com.gartatix.ml.R.id.login_tv_getcode, "field 'loginTvGetcode' and method 'onViewClicked'");
    target.loginTvGetcode = Utils.castView(view, com.gartatix.ml.R.id.login_tv_getcode, "field 'loginTvGetcode'", TextView.class);
    loginTvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the parameterless onViewClicked, which adds its own fast-double-click check
        // on top of this debounce.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VLoginPhoneActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the target has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields without listeners are nulled as well, so the activity keeps no view references
    // after unbind.
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.loginphoneEtUsername = null;
    target.loginphoneEtPwd = null;
    target.loginphoneTvForgetpwd = null;
    target.loginphoneTvRegister = null;
    target.loginphoneTvLogin = null;
    target.layoutTopbarTvRight = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.loginTvGetcode = null;

    // Each listener captured the activity as target, so each one is removed before its stored view
    // reference is dropped.
    layoutTopbarIvLeftView.setOnClickListener(null);
    layoutTopbarIvLeftView = null;
    loginphoneTvForgetpwdView.setOnClickListener(null);
    loginphoneTvForgetpwdView = null;
    loginphoneTvRegisterView.setOnClickListener(null);
    loginphoneTvRegisterView = null;
    loginphoneTvLoginView.setOnClickListener(null);
    loginphoneTvLoginView = null;
    layoutTopbarTvRightView.setOnClickListener(null);
    layoutTopbarTvRightView = null;
    loginTvGetcodeView.setOnClickListener(null);
    loginTvGetcodeView = null;
  }
}
