/*
 * Connects ChangeHeaderActivity's annotated view fields to views found under a root view, and
 * routes clicks on the back icon and the change row to onViewClicked. unbind reverses this by
 * clearing each field and both listeners, and it may run only once.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;

public class ChangeHeaderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Its null state is what detects a second unbind.
   */
  private ChangeHeaderActivity target;

  /**
   * Kept so unbind can detach the click listener after the field on the target is cleared.
   */
  private View layoutTopbarIvLeftView;

  private View llChangeView;

  @UiThread
  public ChangeHeaderActivity_ViewBinding(ChangeHeaderActivity target) {
    // Uses the window's decor view as the root, so every id below must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeHeaderActivity_ViewBinding(final ChangeHeaderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, so a layout without it fails at bind time
    // rather than later.
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    layoutTopbarIvLeftView = view;
    // The debouncing listener ignores rapid repeat clicks, so back or the permission request is
    // not fired twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.layoutTopbarIvRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_iv_right, "field 'layoutTopbarIvRight'", ImageView.class);
    target.layoutTopbarTvRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeHeaderActivity target = this.target;
    // A second call throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    target.topbar = null;
    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.layoutTopbarIvRight = null;
    target.layoutTopbarTvRight = null;
    target.civHeader = null;
    target.tvMsg = null;
    target.ivClock = null;
    target.tvChange = null;
    target.llChange = null;
    target.rvHeader = null;

    // Listeners are removed so the views no longer point back into the activity.
    layoutTopbarIvLeftView.setOnClickListener(null);
    layoutTopbarIvLeftView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
  }
}
