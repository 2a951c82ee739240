/*
 * Binds MyCommunityFragment's rcyDynamic field to the RecyclerView with id rcy_dynamic and clears
 * it again in unbind. No click listeners are attached, so unbind only nulls the one field. A
 * second unbind throws IllegalStateException.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class MyCommunityFragment_ViewBinding implements Unbinder {
  private MyCommunityFragment target;

  @UiThread
  public MyCommunityFragment_ViewBinding(MyCommunityFragment target, View source) {
    this.target = target;

    // The lookup throws if rcy_dynamic is missing from the layout or is not a RecyclerView.
    target.rcyDynamic = Utils.findRequiredViewAsType(source, R.id.rcy_dynamic, "field 'rcyDynamic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyDynamic = null;
  }
}
