/*
 * Connects LoginPhoneActivity's annotated fields and click handlers to views found under a given
 * root. The constructor looks up each required view by id and casts it to the field's type. For
 * the six clickable views it also installs a DebouncingOnClickListener that calls the activity's
 * handler, and it keeps each of those views in its own field so unbind can detach it later. Five
 * listeners call onViewClicked(View) with the tapped view, while the code button's listener calls
 * the no-argument onViewClicked. unbind works once: it drops the target, nulls every bound field
 * and clears each stored listener, and a second call throws IllegalStateException.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  private LoginPhoneActivity target;

  /**
   * Each of these view fields keeps a clickable view so that unbind can remove its listener after
   * the activity's fields have been nulled.
   */
  private View view2131755457;

  private View view2131755492;

  private View view2131755494;

  private View view2131755493;

  private View view2131755459;

  private View view2131755491;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout; the
   * content view must already be set or the required lookups fail.
   */
  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and castView throws if the type does not match;
    // the message strings name the field and method for that error.
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view2131755457 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the tapped view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clicked only need a typed lookup, so no view reference is kept for them.
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.loginphoneEtUsername = Utils.findRequiredViewAsType(source, R.id.loginphone_et_username, "field 'loginphoneEtUsername'", EditText.class);
    target.loginphoneEtPwd = Utils.findRequiredViewAsType(source, R.id.loginphone_et_pwd, "field 'loginphoneEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginphone_tv_forgetpwd, "field 'loginphoneTvForgetpwd' and method 'onViewClicked'");
    target.loginphoneTvForgetpwd = Utils.castView(view, R.id.loginphone_tv_forgetpwd, "field 'loginphoneTvForgetpwd'", TextView.class);
    view2131755492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginphone_tv_register, "field 'loginphoneTvRegister' and method 'onViewClicked'");
    target.loginphoneTvRegister = Utils.castView(view, R.id.loginphone_tv_register, "field 'loginphoneTvRegister'", TextView.class);
    view2131755494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginphone_tv_login, "field 'loginphoneTvLogin' and method 'onViewClicked'");
    target.loginphoneTvLogin = Utils.castView(view, R.id.loginphone_tv_login, "field 'loginphoneTvLogin'", TextView.class);
    view2131755493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight' and method 'onViewClicked'");
    target.layoutTopbarTvRight = Utils.castView(view, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
    view2131755459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_tv_getcode, "field 'loginTvGetcode' and method 'onViewClicked'");
    target.loginTvGetcode = Utils.castView(view, R.id.login_tv_getcode, "field 'loginTvGetcode'", TextView.class);
    view2131755491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, so no view is passed, and the activity's own
        // double-click check applies on top of the debounce.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Clearing each listener drops the anonymous listener object, which holds the final target
    // reference.
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755492.setOnClickListener(null);
    view2131755492 = null;
    view2131755494.setOnClickListener(null);
    view2131755494 = null;
    view2131755493.setOnClickListener(null);
    view2131755493 = null;
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755491.setOnClickListener(null);
    view2131755491 = null;
  }
}
