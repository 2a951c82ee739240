/*
 * Binds Community3Fragment's annotated fields to views found under the given root and routes
 * clicks on three icons to onViewClicked. Each lookup is required and fails with an exception
 * naming the field or method when the view is missing. Each clickable view is kept in its own
 * field so that unbind can detach its listener. unbind clears everything and can run only once.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.util.tablayout.CustomSlidingTabLayout;

public class Community3Fragment_ViewBinding implements Unbinder {
  private Community3Fragment target;

  /**
   * These three fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view2131756042;

  private View view2131756043;

  private View view2131756044;

  @UiThread
  public Community3Fragment_ViewBinding(final Community3Fragment target, View source) {
    this.target = target;

    View view;
    // Required lookup with a type check; the quoted text names the field in the error raised when
    // the view is absent.
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", CustomSlidingTabLayout.class);
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    view = Utils.findRequiredView(source, R.id.nav_game_img, "method 'onViewClicked'");
    view2131756042 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_encounter_img, "method 'onViewClicked'");
    view2131756043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_bb_img, "method 'onViewClicked'");
    view2131756044 = view;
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
    Community3Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContainer = null;
    target.stl = null;
    target.topbar = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // callbacks after unbinding.
    view2131756042.setOnClickListener(null);
    view2131756042 = null;
    view2131756043.setOnClickListener(null);
    view2131756043 = null;
    view2131756044.setOnClickListener(null);
    view2131756044 = null;
  }
}
