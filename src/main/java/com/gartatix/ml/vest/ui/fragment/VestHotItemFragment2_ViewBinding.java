/*
 * Fills three fields of VestHotItemFragment2 from its inflated layout: the list, the swipe-refresh
 * container and the loading or empty overlay. unbind sets them to null again, and no click
 * listeners are attached.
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

public class VestHotItemFragment2_ViewBinding implements Unbinder {
  private VestHotItemFragment2 target;

  @UiThread
  public VestHotItemFragment2_ViewBinding(VestHotItemFragment2 target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails with the quoted field description instead of
    // leaving the field null.
    target.rvRecom = Utils.findRequiredViewAsType(source, R.id.rv_recom, "field 'rvRecom'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VestHotItemFragment2 target = this.target;
    // The target is cleared first, so a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecom = null;
    target.srl = null;
    target.emptyLayout = null;
  }
}
