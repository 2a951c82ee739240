/*
 * Connects VipAreaFragment to its inflated layout. The constructor looks up four required views by
 * id, stores them in the fragment's fields, and sends clicks on the open button to onViewClicked.
 * unbind reverses all of this, and it can run only once.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartatix.ml.R;

public class VipAreaFragment_ViewBinding implements Unbinder {
  private VipAreaFragment target;

  /**
   * Held separately so unbind can still detach the click listener after the fragment's field has
   * been cleared.
   */
  private View tvOpenVipView;

  @UiThread
  public VipAreaFragment_ViewBinding(final VipAreaFragment target, View source) {
    this.target = target;

    target.tlVipTitle = Utils.findRequiredViewAsType(source, R.id.tl_vip_title, "field 'tlVipTitle'", SlidingTabLayout.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.vpVip = Utils.findRequiredViewAsType(source, R.id.vp_vip, "field 'vpVip'", ViewPager.class);
    View view;
    // Looked up as a plain View first, so one reference serves both the typed field and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    tvOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with the exception above instead of
    // running twice.
    this.target = null;

    target.tlVipTitle = null;
    target.flTop = null;
    target.vpVip = null;
    target.tvOpenVip = null;

    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;
  }
}
