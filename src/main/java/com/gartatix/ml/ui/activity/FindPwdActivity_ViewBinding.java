/*
 * Binds FindPwdActivity's eight annotated view fields from a source view. Clicks on the back icon,
 * the get-code text and the submit text go through debounced listeners to the single onViewClicked
 * handler, which tells them apart by id. Each clickable view is also kept in its own field so
 * unbind can detach exactly those listeners. unbind clears all fields and listeners and can run
 * only once.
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

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  /**
   * Holds the back icon so its listener can be removed in unbind.
   */
  private View view7f0801c1;

  /**
   * Holds the get-code view so its listener can be removed in unbind.
   */
  private View view7f0805a3;

  /**
   * Holds the submit view so its listener can be removed in unbind.
   */
  private View view7f080586;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // The activity's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    // Views that are both fields and click targets are first found untyped, then cast with
    // castView, which fails with the field description if the type does not match.
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view7f0801c1 = view;
    // The debouncing listener drops a tap that follows too closely on a previous one before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.findpwdEtUsername = Utils.findRequiredViewAsType(source, R.id.findpwd_et_username, "field 'findpwdEtUsername'", EditText.class);
    target.findpwdEtCode = Utils.findRequiredViewAsType(source, R.id.findpwd_et_code, "field 'findpwdEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpwd_tv_getcode, "field 'findpwdTvGetcode' and method 'onViewClicked'");
    target.findpwdTvGetcode = Utils.castView(view, R.id.findpwd_tv_getcode, "field 'findpwdTvGetcode'", TextView.class);
    view7f0805a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.findpwdEtPwd = Utils.findRequiredViewAsType(source, R.id.findpwd_et_pwd, "field 'findpwdEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpwd_tv_ok, "field 'findpwdTvOk' and method 'onViewClicked'");
    target.findpwdTvOk = Utils.castView(view, R.id.findpwd_tv_ok, "field 'findpwdTvOk'", TextView.class);
    view7f080586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.findpwdEtUsername = null;
    target.findpwdEtCode = null;
    target.findpwdTvGetcode = null;
    target.findpwdEtPwd = null;
    target.findpwdTvOk = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f0805a3.setOnClickListener(null);
    view7f0805a3 = null;
    view7f080586.setOnClickListener(null);
    view7f080586 = null;
  }
}
