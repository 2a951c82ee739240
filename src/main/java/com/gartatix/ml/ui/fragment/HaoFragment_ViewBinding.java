/*
 * Looks up the three views a HaoFragment needs from its inflated root, stores them in the
 * fragment's fields, and clears them again on unbind. The constructor must run on the UI thread
 * after inflation, and unbind works only once per binding.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class HaoFragment_ViewBinding implements Unbinder {
  private HaoFragment target;

  @UiThread
  public HaoFragment_ViewBinding(HaoFragment target, View source) {
    this.target = target;

    target.rvMyvideo = Utils.findRequiredViewAsType(source, R.id.rv_myvideo, "field 'rvMyvideo'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaoFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call has already
    // dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyvideo = null;
    target.srl = null;
    target.emptyLayout = null;
  }
}
