/*
 * Connects CloseUnderAgeResultActivity's @BindView fields to views found by id, and clears them
 * again. The constructor fills all four fields from a source view, and unbind sets the same fields
 * back to null so the binding can be released once.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class CloseUnderAgeResultActivity_ViewBinding implements Unbinder {
  private CloseUnderAgeResultActivity target;

  @UiThread
  public CloseUnderAgeResultActivity_ViewBinding(CloseUnderAgeResultActivity target) {
    // With no source view given, the search root is the activity window's decor view, so every id
    // in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseUnderAgeResultActivity_ViewBinding(CloseUnderAgeResultActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field in the quoted text when the id is
    // absent, so a layout missing any of these ids fails at bind time.
    target.layout_topbar_iv_left = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layout_topbar_iv_left'");
    target.layout_topbar_tv_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layout_topbar_tv_title'", TextView.class);
    target.register_tv_next = Utils.findRequiredView(source, R.id.register_tv_next, "field 'register_tv_next'");
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseUnderAgeResultActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_topbar_iv_left = null;
    target.layout_topbar_tv_title = null;
    target.register_tv_next = null;
    target.tv_info = null;
  }
}
