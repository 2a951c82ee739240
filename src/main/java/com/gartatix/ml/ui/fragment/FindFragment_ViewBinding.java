/*
 * Binds FindFragment's annotated view fields from the inflated layout and routes clicks on iv_rank
 * and iv_search to onViewClicked and onViewClicked1 through debouncing listeners. ButterKnife.bind
 * in FindFragment.onCreateView creates it, and onDestroyView calls unbind, which nulls every bound
 * field and click listener; a second unbind throws.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.util.tablayout.CustomSlidingTabLayout;
import com.opensource.svgaplayer.SVGAImageView;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Holds the iv_search view so unbind can remove its click listener.
   */
  private View view2131755607;

  /**
   * Holds the iv_rank view for the same reason.
   */
  private View view2131756053;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout or the view has the wrong
    // type, so a layout mismatch fails at bind time.
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", CustomSlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_rank, "field 'ivRank' and method 'onViewClicked'");
    target.ivRank = Utils.castView(view, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    view2131756053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rob_chat_main_image = Utils.findRequiredViewAsType(source, R.id.rob_chat_main_image, "field 'rob_chat_main_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked1'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131755607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1();
      }
    });
    target.encouterSImg = Utils.findRequiredViewAsType(source, R.id.home_encounter_img, "field 'encouterSImg'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // target is cleared on the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContainer = null;
    target.stl = null;
    target.ivRank = null;
    target.rob_chat_main_image = null;
    target.ivSearch = null;
    target.encouterSImg = null;

    view2131756053.setOnClickListener(null);
    view2131756053 = null;
    view2131755607.setOnClickListener(null);
    view2131755607 = null;
  }
}
