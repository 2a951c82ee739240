/*
 * Connects HostProfileFragment to its profile layout: the constructor finds each view by id under
 * the given root and stores it in the matching fragment field. It also hooks the wx and qq look
 * buttons to the fragment's onViewClicked. unbind reverses this by clearing every field and
 * removing both click listeners, and it may run only once.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HostProfileFragment_ViewBinding implements Unbinder {
  private HostProfileFragment target;

  /**
   * Holds the wx look button that got a click listener, so unbind can remove that listener.
   */
  private View view2131756836;

  /**
   * Same role for the qq look button.
   */
  private View view2131756838;

  @UiThread
  public HostProfileFragment_ViewBinding(final HostProfileFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw lookup result is cast into the field, kept in a
    // holder field, and given a listener.
    View view;
    target.profileTaglayout = Utils.findRequiredViewAsType(source, R.id.profile_taglayout, "field 'profileTaglayout'", TagFlowLayout.class);
    target.profileWxTv = Utils.findRequiredViewAsType(source, R.id.profile_wx_tv, "field 'profileWxTv'", TextView.class);
    // findRequiredView throws when the id is absent; the description names both the field and the
    // method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.profile_wx_look, "field 'wxLookBtn' and method 'onViewClicked'");
    // The cast throws if the view found is not a Button.
    target.wxLookBtn = Utils.castView(view, R.id.profile_wx_look, "field 'wxLookBtn'", Button.class);
    view2131756836 = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, then forwards the view to onViewClicked, which must tell the two buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.profileQqTv = Utils.findRequiredViewAsType(source, R.id.profile_qq_tv, "field 'profileQqTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_qq_look, "field 'qqLookBtn' and method 'onViewClicked'");
    target.qqLookBtn = Utils.castView(view, R.id.profile_qq_look, "field 'qqLookBtn'", Button.class);
    view2131756838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups fill plain fields with no listener; each throws if its id is missing
    // or the type differs.
    target.profileAgeTv = Utils.findRequiredViewAsType(source, R.id.profile_age_tv, "field 'profileAgeTv'", TextView.class);
    target.profileHeightTv = Utils.findRequiredViewAsType(source, R.id.profile_height_tv, "field 'profileHeightTv'", TextView.class);
    target.profileConstellationTv = Utils.findRequiredViewAsType(source, R.id.profile_constellation_tv, "field 'profileConstellationTv'", TextView.class);
    target.profileWeightTv = Utils.findRequiredViewAsType(source, R.id.profile_weight_tv, "field 'profileWeightTv'", TextView.class);
    target.profileOccupationTv = Utils.findRequiredViewAsType(source, R.id.profile_occupation_tv, "field 'profileOccupationTv'", TextView.class);
    target.profileMarriageTv = Utils.findRequiredViewAsType(source, R.id.profile_marriage_tv, "field 'profileMarriageTv'", TextView.class);
    target.profileLocationTv = Utils.findRequiredViewAsType(source, R.id.profile_location_tv, "field 'profileLocationTv'", TextView.class);
    target.profileDateTv = Utils.findRequiredViewAsType(source, R.id.profile_date_tv, "field 'profileDateTv'", TextView.class);
    target.profileGiftRlv = Utils.findRequiredViewAsType(source, R.id.profile_gift_rlv, "field 'profileGiftRlv'", RecyclerView.class);
    target.profileGiftEmpty = Utils.findRequiredViewAsType(source, R.id.profile_gift_empty, "field 'profileGiftEmpty'", TextView.class);
    target.nolePriceTv = Utils.findRequiredViewAsType(source, R.id.profile_nole_price, "field 'nolePriceTv'", TextView.class);
    target.normalPriceTv = Utils.findRequiredViewAsType(source, R.id.profile_normal_price, "field 'normalPriceTv'", TextView.class);
    target.intimateRlv = Utils.findRequiredViewAsType(source, R.id.profile_intimate_rlv, "field 'intimateRlv'", RecyclerView.class);
    target.intimateEmpty = Utils.findRequiredViewAsType(source, R.id.profile_intimate_empty, "field 'intimateEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostProfileFragment target = this.target;
    // target is null once the bindings were cleared, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileTaglayout = null;
    target.profileWxTv = null;
    target.wxLookBtn = null;
    target.profileQqTv = null;
    target.qqLookBtn = null;
    target.profileAgeTv = null;
    target.profileHeightTv = null;
    target.profileConstellationTv = null;
    target.profileWeightTv = null;
    target.profileOccupationTv = null;
    target.profileMarriageTv = null;
    target.profileLocationTv = null;
    target.profileDateTv = null;
    target.profileGiftRlv = null;
    target.profileGiftEmpty = null;
    target.nolePriceTv = null;
    target.normalPriceTv = null;
    target.intimateRlv = null;
    target.intimateEmpty = null;

    // The listeners are taken off the saved views so those views no longer hold listeners that
    // call into the fragment, and only then are the holders cleared.
    view2131756836.setOnClickListener(null);
    view2131756836 = null;
    view2131756838.setOnClickListener(null);
    view2131756838 = null;
  }
}
