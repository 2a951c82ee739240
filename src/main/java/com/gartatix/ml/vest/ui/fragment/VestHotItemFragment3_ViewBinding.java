/*
 * Assigns the list, the refresh layout and the empty-state layout found in the inflated view to
 * VestHotItemFragment3's fields, and nulls them again when unbound.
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

public class VestHotItemFragment3_ViewBinding implements Unbinder {
  private VestHotItemFragment3 target;

  /**
   * Each lookup by id throws, naming the field, if the view is missing or of another type, so a
   * layout without these ids cannot be bound.
   */
  @UiThread
  public VestHotItemFragment3_ViewBinding(VestHotItemFragment3 target, View source) {
    this.target = target;

    target.rvRecom = Utils.findRequiredViewAsType(source, R.id.rv_recom, "field 'rvRecom'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VestHotItemFragment3 target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecom = null;
    target.srl = null;
    target.emptyLayout = null;
  }
}
