/*
 * Binds HomeFragment's six views to its fields and routes clicks on its two tab texts to
 * onViewClicked. unbind nulls the fields and detaches both listeners.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener from the first tab view; view2131756063 does the
   * same for the second.
   */
  private View view2131756061;

  private View view2131756063;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.homeFlContainer = Utils.findRequiredViewAsType(source, R.id.home_fl_container, "field 'homeFlContainer'", FrameLayout.class);
    View view;
    // Looked up as a plain View first because the same reference both fills the field and receives
    // the listener. castView then checks its class.
    view = Utils.findRequiredView(source, R.id.home_tv_tuijian, "field 'homeTvTuijian' and method 'onViewClicked'");
    target.homeTvTuijian = Utils.castView(view, R.id.home_tv_tuijian, "field 'homeTvTuijian'", TextView.class);
    view2131756061 = view;
    // The debouncing listener ignores clicks that arrive too soon after another bound click, so a
    // quick double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_zuixin, "field 'homeTvZuixin' and method 'onViewClicked'");
    target.homeTvZuixin = Utils.castView(view, R.id.home_tv_zuixin, "field 'homeTvZuixin'", TextView.class);
    view2131756063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homeBar = Utils.findRequiredViewAsType(source, R.id.home_bar, "field 'homeBar'", RelativeLayout.class);
    target.homeShade = Utils.findRequiredViewAsType(source, R.id.home_shade, "field 'homeShade'", ImageView.class);
    // homeView1 is kept as a plain View, so no type check is made.
    target.homeView1 = Utils.findRequiredView(source, R.id.home_view1, "field 'homeView1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFlContainer = null;
    target.homeTvTuijian = null;
    target.homeTvZuixin = null;
    target.homeBar = null;
    target.homeShade = null;
    target.homeView1 = null;

    // Detaching the listeners stops the views from calling back into the unbound fragment.
    view2131756061.setOnClickListener(null);
    view2131756061 = null;
    view2131756063.setOnClickListener(null);
    view2131756063 = null;
  }
}
