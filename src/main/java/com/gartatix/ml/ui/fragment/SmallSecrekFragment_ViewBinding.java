/*
 * Copies three views of a fragment's inflated layout into fields of SmallSecrekFragment: a
 * RecyclerView, an EasyRefreshLayout and a NestedScrollView. The constructor looks each one up by
 * id and checks its type. A missing or mistyped view fails there rather than later. unbind clears
 * the fields again.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.gartatix.ml.R;

public class SmallSecrekFragment_ViewBinding implements Unbinder {
  private SmallSecrekFragment target;

  @UiThread
  public SmallSecrekFragment_ViewBinding(SmallSecrekFragment target, View source) {
    this.target = target;

    target.rcySmallSecrek = Utils.findRequiredViewAsType(source, R.id.rcy_small_secrek, "field 'rcySmallSecrek'", RecyclerView.class);
    target.refreshSmallSecrek = Utils.findRequiredViewAsType(source, R.id.refresh_small_secrek, "field 'refreshSmallSecrek'", EasyRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallSecrekFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before its fields are nulled, so this object keeps no link
    // to the fragment after unbinding.
    this.target = null;

    target.rcySmallSecrek = null;
    target.refreshSmallSecrek = null;
    target.nestedScrollView = null;
  }
}
