/*
 * Fills VestHotItemFragment4's list, refresh layout and empty-state layout fields from the
 * inflated view, and nulls them when unbound.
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

public class VestHotItemFragment4_ViewBinding implements Unbinder {
  private VestHotItemFragment4 target;

  /**
   * Every lookup throws, naming the field, if the id is absent or the view has another type, so
   * binding fails fast on a mismatched layout.
   */
  @UiThread
  public VestHotItemFragment4_ViewBinding(VestHotItemFragment4 target, View source) {
    this.target = target;

    target.rvRecom = Utils.findRequiredViewAsType(source, R.id.rv_recom, "field 'rvRecom'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VestHotItemFragment4 target = this.target;
    // Nulling target before clearing the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecom = null;
    target.srl = null;
    target.emptyLayout = null;
  }
}
