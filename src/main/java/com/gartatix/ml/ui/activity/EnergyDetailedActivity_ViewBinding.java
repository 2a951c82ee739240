/*
 * Binds six views of EnergyDetailedActivity's layout into its fields through ButterKnife, with no
 * click handlers. unbind sets the same six fields back to null and may be called only once.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class EnergyDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields; it is null once unbind has run.
   */
  private EnergyDetailedActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  @UiThread
  public EnergyDetailedActivity_ViewBinding(EnergyDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnergyDetailedActivity_ViewBinding(EnergyDetailedActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. layout_topbar_iv_left
    // is bound as a plain View, so any view class works there.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingEmptyLayout.class);
    target.layout_topbar_iv_left = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layout_topbar_iv_left'");
    target.layout_topbar_tv_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layout_topbar_tv_title'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.tv_m_info = Utils.findRequiredViewAsType(source, R.id.tv_m_info, "field 'tv_m_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnergyDetailedActivity target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.loading = null;
    target.layout_topbar_iv_left = null;
    target.layout_topbar_tv_title = null;
    target.srl = null;
    target.tv_m_info = null;
  }
}
