/*
 * Binds MainActivity's container, tab list and tab text fields to their views by id; it sets no
 * click listeners, so unbind only has to null the three fields.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type, so a layout
    // without these views fails at bind time.
    target.mainFlContainer = Utils.findRequiredViewAsType(source, R.id.main_fl_container, "field 'mainFlContainer'", FrameLayout.class);
    target.rcyTab = Utils.findRequiredViewAsType(source, R.id.rcy_tab, "field 'rcyTab'", RecyclerView.class);
    target.affinityTabTv = Utils.findRequiredViewAsType(source, R.id.affinity_tab_tv, "field 'affinityTabTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFlContainer = null;
    target.rcyTab = null;
    target.affinityTabTv = null;
  }
}
