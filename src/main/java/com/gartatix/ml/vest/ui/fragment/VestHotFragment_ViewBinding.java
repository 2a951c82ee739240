/*
 * Binds views from the fragment's inflated layout into its fields and sends taps on three city
 * rows to its single onViewClicked handler. The constructor does all lookups and listener wiring
 * at once, on the UI thread, against the root view it is given. unbind reverses this by nulling
 * the fragment's fields and detaching the three listeners. It must be called at most once per
 * binding.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.banner.UserInfoBanner;

public class VestHotFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds null and throws instead of touching views that
   * were already released.
   */
  private VestHotFragment target;

  /**
   * Each of these three fields keeps a clicked row so unbind can remove its listener, including
   * the two rows the fragment has no field for.
   */
  private View view2131689790;

  private View view2131690126;

  private View view2131690127;

  @UiThread
  public VestHotFragment_ViewBinding(final VestHotFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the id is absent or the view has the
    // wrong type, rather than leaving the field null.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.viewCity1 = Utils.findRequiredView(source, R.id.view_city_1, "field 'viewCity1'");
    target.viewCity2 = Utils.findRequiredView(source, R.id.view_city_2, "field 'viewCity2'");
    target.viewCity3 = Utils.findRequiredView(source, R.id.view_city_3, "field 'viewCity3'");
    // The description names both the field and the handler because this one view serves both.
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    view2131689790 = view;
    // The debouncing listener drops a tap that follows another too closely, so a fast double tap
    // reaches onViewClicked once; all three rows share this handler and must be told apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.vest_top_vp_banner = Utils.findRequiredViewAsType(source, R.id.vest_top_vp_banner, "field 'vest_top_vp_banner'", UserInfoBanner.class);
    // This row is bound only for its click handler, so the local view field is its sole reference.
    view = Utils.findRequiredView(source, R.id.ll_city_1, "method 'onViewClicked'");
    view2131690126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city_2, "method 'onViewClicked'");
    view2131690127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VestHotFragment target = this.target;
    // The target is read and cleared before any field is touched, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.viewCity1 = null;
    target.viewCity2 = null;
    target.viewCity3 = null;
    target.llCity = null;
    target.vpContainer = null;
    target.topbar = null;
    target.vest_top_vp_banner = null;

    // Removing listeners stops the views from keeping the fragment reachable through the anonymous
    // click classes.
    view2131689790.setOnClickListener(null);
    view2131689790 = null;
    view2131690126.setOnClickListener(null);
    view2131690126 = null;
    view2131690127.setOnClickListener(null);
    view2131690127 = null;
  }
}
