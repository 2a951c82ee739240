/*
 * Fills VestHotItemFragment's rvFindcity, srl and vest_emptyLayout fields from its inflated view,
 * using the ids rv_findcity, srl and vest_emptyLayout, and nulls those fields on unbind.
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
import com.gartatix.ml.vest.view.VestLoadingEmptyLayout;

public class VestHotItemFragment_ViewBinding implements Unbinder {
  private VestHotItemFragment target;

  /**
   * Each lookup throws, naming the field, if the id is missing or the view is not the expected
   * type, including VestLoadingEmptyLayout for the empty view.
   */
  @UiThread
  public VestHotItemFragment_ViewBinding(VestHotItemFragment target, View source) {
    this.target = target;

    target.rvFindcity = Utils.findRequiredViewAsType(source, R.id.rv_findcity, "field 'rvFindcity'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.vest_emptyLayout = Utils.findRequiredViewAsType(source, R.id.vest_emptyLayout, "field 'vest_emptyLayout'", VestLoadingEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VestHotItemFragment target = this.target;
    // Because target is cleared before the fields, a second unbind throws rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFindcity = null;
    target.srl = null;
    target.vest_emptyLayout = null;
  }
}
