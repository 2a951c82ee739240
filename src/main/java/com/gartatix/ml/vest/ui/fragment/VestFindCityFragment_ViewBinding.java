/*
 * Connects VestFindCityFragment's four view fields to views found by id in the given layout, and
 * clears them again on unbind.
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

public class VestFindCityFragment_ViewBinding implements Unbinder {
  private VestFindCityFragment target;

  @UiThread
  public VestFindCityFragment_ViewBinding(VestFindCityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in the message.
    target.rvFindcity = Utils.findRequiredViewAsType(source, R.id.rv_findcity, "field 'rvFindcity'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", VestLoadingEmptyLayout.class);
    target.rvFindcity2 = Utils.findRequiredViewAsType(source, R.id.rv_findcity2, "field 'rvFindcity2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VestFindCityFragment target = this.target;
    // A second unbind throws, so the fragment must call unbind exactly once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the guard above trip on a repeated call.
    this.target = null;

    target.rvFindcity = null;
    target.srl = null;
    target.emptyLayout = null;
    target.rvFindcity2 = null;
  }
}
