/*
 * Assigns the feed list, refresh layout, location text and banner to Community2Fragment's fields,
 * and sends clicks on the location text to onViewClicked. unbind sets those fields to null and
 * removes the listener. It throws if the binding was already cleared.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class Community2Fragment_ViewBinding implements Unbinder {
  private Community2Fragment target;

  private View tvLocalView;

  @UiThread
  public Community2Fragment_ViewBinding(final Community2Fragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // One view serves as both a field and a click source. It is looked up once, then cast to
    // TextView, and the cast fails if its type differs.
    view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onViewClicked'");
    target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
    tvLocalView = view;
    // Taps that come right after one another are dropped, so the settings screen is not opened
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLocal = Utils.findRequiredViewAsType(source, R.id.ll_local, "field 'llLocal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Community2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.tvLocal = null;
    target.llLocal = null;

    // The listener is removed through the saved view, because the fragment's tvLocal field has
    // just been set to null.
    tvLocalView.setOnClickListener(null);
    tvLocalView = null;
  }
}
