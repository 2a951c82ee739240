/*
 * Connects VestHuatiFragment2's list, swipe layout and overlay fields to views found by id in the
 * given layout, and clears them again in unbind. Each lookup is required, so a missing or wrongly
 * typed view fails at bind time rather than later.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class VestHuatiFragment2_ViewBinding implements Unbinder {
  private VestHuatiFragment2 target;

  @UiThread
  public VestHuatiFragment2_ViewBinding(VestHuatiFragment2 target, View source) {
    this.target = target;

    target.rvRecom = Utils.findRequiredViewAsType(source, R.id.rv_recom, "field 'rvRecom'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VestHuatiFragment2 target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecom = null;
    target.srl = null;
    target.emptyLayout = null;
  }
}
