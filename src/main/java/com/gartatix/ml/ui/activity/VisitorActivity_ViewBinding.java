/*
 * Wires VisitorActivity's seven bound fields to views in its layout and fails fast when a required
 * id is missing. No click listeners are attached here, because the activity sets its own in
 * initData. unbind nulls every field so the views can be released with the activity.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.gartatix.ml.R;

public class VisitorActivity_ViewBinding implements Unbinder {
  private VisitorActivity target;

  @UiThread
  public VisitorActivity_ViewBinding(VisitorActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorActivity_ViewBinding(VisitorActivity target, View source) {
    this.target = target;

    // Each lookup is checked for both presence and type. The quoted field name only serves to
    // identify the failing binding.
    target.tvVisitorNumber = Utils.findRequiredViewAsType(source, R.id.tv_visitor_number, "field 'tvVisitorNumber'", TextView.class);
    target.btOpenVip = Utils.findRequiredViewAsType(source, R.id.bt_open_vip, "field 'btOpenVip'", Button.class);
    target.flNotVip = Utils.findRequiredViewAsType(source, R.id.fl_not_vip, "field 'flNotVip'", FrameLayout.class);
    target.rcyVisitor = Utils.findRequiredViewAsType(source, R.id.rcy_visitor, "field 'rcyVisitor'", RecyclerView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.easylayoutVisitor = Utils.findRequiredViewAsType(source, R.id.easylayout_visitor, "field 'easylayoutVisitor'", EasyRefreshLayout.class);
    target.llVisitor = Utils.findRequiredViewAsType(source, R.id.ll_visitor, "field 'llVisitor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, since this binding registered no listeners of its own.
    target.tvVisitorNumber = null;
    target.btOpenVip = null;
    target.flNotVip = null;
    target.rcyVisitor = null;
    target.tvBack = null;
    target.easylayoutVisitor = null;
    target.llVisitor = null;
  }
}
