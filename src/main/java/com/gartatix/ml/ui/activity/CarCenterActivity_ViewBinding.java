/*
 * Connects CarCenterActivity's four @BindView fields to views in its layout, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * form searches any root it is given. Every lookup is required, so a missing id or a wrong view
 * type fails at bind time with the field name in the message.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class CarCenterActivity_ViewBinding implements Unbinder {
  private CarCenterActivity target;

  @UiThread
  public CarCenterActivity_ViewBinding(CarCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCenterActivity_ViewBinding(CarCenterActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.layout_topbar_tv_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layout_topbar_tv_title'", TextView.class);
    target.layout_topbar_iv_left = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layout_topbar_iv_left'");
    target.loadingEmptyLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingEmptyLayout'", LoadingEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCenterActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.layout_topbar_tv_title = null;
    target.layout_topbar_iv_left = null;
    target.loadingEmptyLayout = null;
  }
}
