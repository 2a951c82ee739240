/*
 * Binds VestMsgFragment to its inflated layout. The constructor finds each required view by id,
 * stores it in the fragment's fields and sends clicks on the two tab headers to onViewClicked, and
 * unbind undoes all of this. Only one unbind is allowed per binding, because the first clears
 * target.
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

public class VestMsgFragment_ViewBinding implements Unbinder {
  private VestMsgFragment target;

  /**
   * The header views are kept here so unbind can detach their click listeners; ll_city_1 has no
   * field in the fragment and is reachable only here.
   */
  private View llCityView;
  private View llCity1View;

  @UiThread
  public VestMsgFragment_ViewBinding(final VestMsgFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, and
    // the quoted text names the member in that error.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCity1 = Utils.findRequiredViewAsType(source, R.id.tv_city_1, "field 'tvCity1'", TextView.class);
    target.viewCity1 = Utils.findRequiredView(source, R.id.view_city_1, "field 'viewCity1'");
    target.viewCity2 = Utils.findRequiredView(source, R.id.view_city_2, "field 'viewCity2'");
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    view = Utils.findRequiredView(source, R.id.ll_city_1, "method 'onViewClicked'");
    llCity1View = view;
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
    VestMsgFragment target = this.target;
    // Nulling target first makes any later call fail here instead of clearing the fields and
    // listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.tvCity1 = null;
    target.viewCity1 = null;
    target.viewCity2 = null;
    target.llCity = null;
    target.vpContainer = null;
    target.topbar = null;

    llCityView.setOnClickListener(null);
    llCityView = null;
    llCity1View.setOnClickListener(null);
    llCity1View = null;
  }
}
