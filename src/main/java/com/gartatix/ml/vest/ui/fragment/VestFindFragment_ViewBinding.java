/*
 * Binds VestFindFragment's tvCity, llCity and vpContainer by id and sends clicks on ll_city to
 * onViewClicked; unbind undoes both.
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

public class VestFindFragment_ViewBinding implements Unbinder {
  private VestFindFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View llCityView;

  @UiThread
  public VestFindFragment_ViewBinding(final VestFindFragment target, View source) {
    this.target = target;

    View view;
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // The raw view is fetched once and then used both for the typed llCity field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VestFindFragment target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.llCity = null;
    target.vpContainer = null;

    // Removing the listener drops its hold on target, so the view no longer references the
    // fragment.
    llCityView.setOnClickListener(null);
    llCityView = null;
  }
}
