/*
 * Binds LoginActivity's views for ButterKnife. The constructor finds each required view under
 * source, casts it into the matching activity field, gives clickable views a debounced listener
 * that calls onViewClicked or onViewClicked1, and reads lightColor from resources. Every clickable
 * view is also kept in its own field, so unbind can remove its listener after clearing the
 * activity's fields. The constructor must run before the activity touches any bound field, and
 * unbind may run only once.
 */
package com.gartatix.ml.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These view fields exist so unbind can detach listeners. The phone and guest buttons have no
   * activity field and are reachable only here.
   */
  private View view2131755484;

  private View view2131755478;

  private View view2131755486;

  private View view2131755485;

  private View view2131755482;

  private View view2131755479;

  private View view2131755480;

  private View view2131755483;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
     // findRequiredView throws when the id is missing from the layout, and the description string
     // is used in that error. castView throws if the view has the wrong type.
     view = Utils.findRequiredView(source, R.id.login_ll_wchat, "field 'loginLlWchat' and method 'onViewClicked'");
    target.loginLlWchat = Utils.castView(view, R.id.login_ll_wchat, "field 'loginLlWchat'", LinearLayout.class);
    view2131755482 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap cannot start two
    // logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
     view = Utils.findRequiredView(source, R.id.login_ll_qq, "field 'loginLlQq' and method 'onViewClicked'");
    target.loginLlQq = Utils.castView(view, R.id.login_ll_qq, "field 'loginLlQq'", LinearLayout.class);
    view2131755483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
     view = Utils.findRequiredView(source, R.id.login_close, "field 'loginClose' and method 'onViewClicked'");
    target.loginClose = Utils.castView(view, R.id.login_close, "field 'loginClose'", ImageView.class);
    view2131755486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
     view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131755485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
     // Both agreement texts go to onViewClicked1, not onViewClicked.
     view = Utils.findRequiredView(source, R.id.tv_agreement1, "field 'tvAgreement1' and method 'onViewClicked1'");
    target.tvAgreement1 = Utils.castView(view, R.id.tv_agreement1, "field 'tvAgreement1'", TextView.class);
    view2131755479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
     view = Utils.findRequiredView(source, R.id.tv_agreement2, "field 'tvAgreement2' and method 'onViewClicked1'");
    target.tvAgreement2 = Utils.castView(view, R.id.tv_agreement2, "field 'tvAgreement2'", TextView.class);
    view2131755480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
     // The container only gets a field, with no listener, and initView may hide it.
     target.thirdPartyContainer = Utils.findRequiredViewAsType(source, R.id.login_thirdparty, "field 'thirdPartyContainer'", LinearLayout.class);
    // The phone and guest buttons get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.login_ll_phone, "method 'onViewClicked'");
    view2131755484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_youke, "method 'onViewClicked'");
    view2131755478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    // The colour is resolved once from the view's context and copied into the activity, where the
    // dialog links use it.
    target.lightColor = ContextCompat.getColor(context, R.color.c_52aae8);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so a failure below still blocks a repeated
    // unbind.
    this.target = null;

    // Clearing these stops the activity from holding views after unbinding.
    target.loginLlWchat = null;
    target.loginLlQq = null;
    target.loginClose = null;
    target.tvRegister = null;
    target.tvAgreement1 = null;
    target.tvAgreement2 = null;
    target.thirdPartyContainer = null;

    // Each listener is removed before its field is cleared, so a detached view no longer calls
    // into the activity.
    view2131755482.setOnClickListener(null);
    view2131755482 = null;
    view2131755483.setOnClickListener(null);
    view2131755483 = null;
    view2131755486.setOnClickListener(null);
    view2131755486 = null;
    view2131755485.setOnClickListener(null);
    view2131755485 = null;
    view2131755479.setOnClickListener(null);
    view2131755479 = null;
    view2131755480.setOnClickListener(null);
    view2131755480 = null;
    view2131755484.setOnClickListener(null);
    view2131755484 = null;
    view2131755478.setOnClickListener(null);
    view2131755478 = null;
  }
}
