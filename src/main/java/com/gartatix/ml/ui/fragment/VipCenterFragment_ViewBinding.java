/*
 * Binds VipCenterFragment's layout. The constructor looks up the list, the two pay frames, the
 * close icon and the show panel by id and assigns them to the fragment's fields. It attaches one
 * debounced listener to each of four clickable views, and each listener passes the clicked view to
 * onViewClicked, which switches on its id. unbind clears the fields and listeners and may run only
 * once.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class VipCenterFragment_ViewBinding implements Unbinder {
  private VipCenterFragment target;

  /**
   * These four references exist only so unbind can remove click listeners. The explain icon has no
   * fragment field at all, so ivVioExplainView is its only reference.
   */
  private View flZfbView;

  private View flWxView;

  private View ivVipCloseView;

  private View ivVioExplainView;

  @UiThread
  public VipCenterFragment_ViewBinding(final VipCenterFragment target, View source) {
    this.target = target;

    target.rcyBuyGold = Utils.findRequiredViewAsType(source, R.id.rcy_buy_gold, "field 'rcyBuyGold'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_zfb, "field 'flZfb' and method 'onViewClicked'");
    target.flZfb = Utils.castView(view, R.id.fl_zfb, "field 'flZfb'", FrameLayout.class);
    flZfbView = view;
    // The debouncing listener filters rapid repeated taps, so one quick double tap on a pay frame
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wx, "field 'flWx' and method 'onViewClicked'");
    target.flWx = Utils.castView(view, R.id.fl_wx, "field 'flWx'", FrameLayout.class);
    flWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_close, "field 'ivVipClose' and method 'onViewClicked'");
    target.ivVipClose = Utils.castView(view, R.id.iv_vip_close, "field 'ivVipClose'", ImageView.class);
    ivVipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVipcenterShow = Utils.findRequiredViewAsType(source, R.id.ll_vipcenter_show, "field 'llVipcenterShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_vio_explain, "method 'onViewClicked'");
    ivVioExplainView = view;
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
    VipCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.rcyBuyGold = null;
    target.flZfb = null;
    target.flWx = null;
    target.ivVipClose = null;
    target.llVipcenterShow = null;

    // Listeners are detached so the views no longer call into the released fragment.
    flZfbView.setOnClickListener(null);
    flZfbView = null;
    flWxView.setOnClickListener(null);
    flWxView = null;
    ivVipCloseView.setOnClickListener(null);
    ivVipCloseView = null;
    ivVioExplainView.setOnClickListener(null);
    ivVioExplainView = null;
  }
}
