/*
 * Wires VipVideoListActivity's bound fields to views in its layout and routes back-button clicks
 * to onViewClicked. Lookups fail fast when a required view id is missing. unbind nulls the fields
 * and detaches the listener so the activity can be released.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.gartatix.ml.R;

public class VipVideoListActivity_ViewBinding implements Unbinder {
  private VipVideoListActivity target;

  private View ivBackView;

  @UiThread
  public VipVideoListActivity_ViewBinding(VipVideoListActivity target) {
    // The window's decor view is used as the root, so the lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipVideoListActivity_ViewBinding(final VipVideoListActivity target, View source) {
    this.target = target;

    View view;
    target.rcyCommunity = Utils.findRequiredViewAsType(source, R.id.rcy_community, "field 'rcyCommunity'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", EasyRefreshLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // The view is kept in a field so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // A debouncing listener drops rapid repeat taps, so finish is not triggered twice by one
    // double-tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipVideoListActivity target = this.target;
    // A second unbind throws instead of failing silently, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyCommunity = null;
    target.refresh = null;
    target.ivVip = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
