/*
 * Binds VFangKeActivity's annotated fields to views under a root view and connects its three
 * clickable controls to onViewClicked through Butter Knife; unbind undoes both. Each lookup throws
 * if its id is missing under the root, and unbind throws if called a second time.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.view.BlurringView;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class VFangKeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the binding as already released.
   */
  private VFangKeActivity target;

  /**
   * Kept only so unbind can remove the click listeners from the two back controls and the pay
   * text.
   */
  private View view7f0a00ac;

  private View view7f0a00b2;

  private View view7f0a06c7;

  @UiThread
  public VFangKeActivity_ViewBinding(VFangKeActivity target) {
    // Searches the activity's decor view, so the layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VFangKeActivity_ViewBinding(final VFangKeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
    target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    view7f0a00ac = view;
    // The debouncing listener suppresses rapid repeat taps, then forwards the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft' and method 'onViewClicked'");
    target.layoutTopbarTvLeft = Utils.castView(view, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft'", TextView.class);
    view7f0a00b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.rvConcern = Utils.findRequiredViewAsType(source, R.id.rv_concern, "field 'rvConcern'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
    target.llFeng = Utils.findRequiredViewAsType(source, R.id.ll_feng, "field 'llFeng'", LinearLayout.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    // tv_payvip is both a field and a click target, matching the three ids in the activity's
    // @OnClick list.
    view = Utils.findRequiredView(source, R.id.tv_payvip, "field 'tvPayvip' and method 'onViewClicked'");
    target.tvPayvip = Utils.castView(view, R.id.tv_payvip, "field 'tvPayvip'", TextView.class);
    view7f0a06c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // blurringView is bound as a field only; the activity itself points it at rvConcern in
    // initView.
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VFangKeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with this message rather than calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTopbarIvLeft = null;
    target.layoutTopbarTvLeft = null;
    target.layoutTopbarTvTitle = null;
    target.rvConcern = null;
    target.srl = null;
    target.emptyLayout = null;
    target.llFeng = null;
    target.tvPeopleNum = null;
    target.tvPayvip = null;
    target.blurringView = null;

    // Removing the listeners drops the views' references to the activity that each listener
    // captured.
    view7f0a00ac.setOnClickListener(null);
    view7f0a00ac = null;
    view7f0a00b2.setOnClickListener(null);
    view7f0a00b2 = null;
    view7f0a06c7.setOnClickListener(null);
    view7f0a06c7 = null;
  }
}
