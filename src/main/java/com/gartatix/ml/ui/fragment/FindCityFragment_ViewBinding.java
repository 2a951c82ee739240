/*
 * Binds FindCityFragment's four view fields from its root view and routes clicks on iv_vip to
 * onViewClicked through a debouncing listener. unbind, which may run only once, clears the fields
 * and removes that listener.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class FindCityFragment_ViewBinding implements Unbinder {
  private FindCityFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View ivVipView;

  @UiThread
  public FindCityFragment_ViewBinding(final FindCityFragment target, View source) {
    this.target = target;

    target.rvNew = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'rvNew'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    View view;
    // The description names both the field and the method, so an error message shows everything
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so the VIP screen is not started
    // twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vipBg = Utils.findRequiredViewAsType(source, R.id.vip_bg, "field 'vipBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCityFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNew = null;
    target.srl = null;
    target.ivVip = null;
    target.vipBg = null;

    // The anonymous listener captures the fragment, so it is removed to drop that reference along
    // with the fields.
    ivVipView.setOnClickListener(null);
    ivVipView = null;
  }
}
