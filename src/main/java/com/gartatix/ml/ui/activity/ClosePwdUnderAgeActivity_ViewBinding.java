/*
 * Binds the four password fields and the back view of a ClosePwdUnderAgeActivity and routes clicks
 * on the back, next and forget-password views to its onClickView, which chooses the action by view
 * id. The constructor must run after the activity's layout is set. unbind clears the fields and
 * detaches the three listeners, and throws if called a second time.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class ClosePwdUnderAgeActivity_ViewBinding implements Unbinder {
  private ClosePwdUnderAgeActivity target;

  /**
   * These references exist only so unbind can remove the click listeners. The next and
   * forget-password views have no activity field.
   */
  private View layoutTopbarIvLeftView;

  private View tvSetPwdNextView;

  private View tvForgetPwdView;

  @UiThread
  public ClosePwdUnderAgeActivity_ViewBinding(ClosePwdUnderAgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClosePwdUnderAgeActivity_ViewBinding(final ClosePwdUnderAgeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing under source or the view
    // has another type.
    target.et_pwd_1 = Utils.findRequiredViewAsType(source, R.id.et_pwd_1, "field 'et_pwd_1'", EditText.class);
    target.et_pwd_2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_2, "field 'et_pwd_2'", EditText.class);
    target.et_pwd_3 = Utils.findRequiredViewAsType(source, R.id.et_pwd_3, "field 'et_pwd_3'", EditText.class);
    target.et_pwd_4 = Utils.findRequiredViewAsType(source, R.id.et_pwd_4, "field 'et_pwd_4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layout_topbar_iv_left' and method 'onClickView'");
    target.layout_topbar_iv_left = view;
    layoutTopbarIvLeftView = view;
    // Debounced, so a rapid second tap on back or next is ignored until the posted re-enable runs,
    // and finish or check runs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_pwd_next, "method 'onClickView'");
    tvSetPwdNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClickView'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClosePwdUnderAgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd_1 = null;
    target.et_pwd_2 = null;
    target.et_pwd_3 = null;
    target.et_pwd_4 = null;
    target.layout_topbar_iv_left = null;

    // Removing the listeners drops their hold on the activity, which they capture through target.
    layoutTopbarIvLeftView.setOnClickListener(null);
    layoutTopbarIvLeftView = null;
    tvSetPwdNextView.setOnClickListener(null);
    tvSetPwdNextView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
