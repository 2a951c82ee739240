/*
 * Connects PicFragment's annotated view fields and its VIP button click to views in an inflated
 * layout, and undoes this on unbind. The constructor looks up each required id and fails if a view
 * is missing or of the wrong type. unbind may run only once: it clears the target, its fields and
 * the button listener.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class PicFragment_ViewBinding implements Unbinder {
  private PicFragment target;

  private View infoVipBtnView;

  @UiThread
  public PicFragment_ViewBinding(final PicFragment target, View source) {
    this.target = target;

    View view;
    target.vipLockLayout = Utils.findRequiredViewAsType(source, R.id.info_vip_layout, "field 'vipLockLayout'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_vip_tv, "field 'infoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_vip_btn, "method 'onViewClicked'");
    infoVipBtnView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipLockLayout = null;
    target.rv = null;
    target.srl = null;
    target.infoTv = null;

    // Removing the listener keeps the button from holding a reference to the fragment after
    // unbinding.
    infoVipBtnView.setOnClickListener(null);
    infoVipBtnView = null;
  }
}
