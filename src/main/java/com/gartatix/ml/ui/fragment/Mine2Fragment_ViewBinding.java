/*
 * Binds the views of Mine2Fragment's layout into the fragment's fields and routes clicks on eight
 * LinearLayout rows to the fragment's single onViewClicked method. The constructor does all
 * lookups and listener wiring in one pass over the source view. unbind reverses it: it drops the
 * fragment reference, nulls every bound field and detaches each listener. The binding object is
 * meant to be used once: construct it, later unbind it exactly once.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;

public class Mine2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects that bindings were
   * already cleared.
   */
  private Mine2Fragment target;

  /**
   * This field and the seven like it hold the clickable views. unbind can then remove their
   * listeners without looking the views up again.
   */
  private View view2131755412;

  private View view2131756082;

  private View view2131755623;

  private View view2131756095;

  private View view2131756096;

  private View view2131755321;

  private View view2131755617;

  private View view2131756089;

  /**
   * Expects source to contain every id listed below. Butter Knife's findRequiredView throws
   * IllegalStateException when one is missing, with the quoted description in the message, so a
   * layout missing any of these views fails here instead of later with a null field.
   */
  @UiThread
  public Mine2Fragment_ViewBinding(final Mine2Fragment target, View source) {
    this.target = target;

    View view;
    // topbar is kept as a plain View, so unlike the other fields it has no type check.
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    // findRequiredViewAsType finds and casts in one step. A view of the wrong class is reported as
    // IllegalStateException naming the field, not as a raw ClassCastException.
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvMgrade = Utils.findRequiredViewAsType(source, R.id.tv_mgrade, "field 'tvMgrade'", TextView.class);
    target.tvHgrade = Utils.findRequiredViewAsType(source, R.id.tv_hgrade, "field 'tvHgrade'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvVipdate = Utils.findRequiredViewAsType(source, R.id.tv_vipdate, "field 'tvVipdate'", TextView.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    // Each clickable row follows the same four steps: find the uncast view, cast it into the
    // fragment field, keep the view here for unbind, attach a listener.
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
    target.llHeader = Utils.castView(view, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    view2131755412 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap opens at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so the fragment must tell the rows apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    // tvVipprice sits between the clickable rows but gets no listener; it is only a display field.
    target.tvVipprice = Utils.findRequiredViewAsType(source, R.id.tv_vipprice, "field 'tvVipprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vipCenter, "field 'llVipCenter' and method 'onViewClicked'");
    target.llVipCenter = Utils.castView(view, R.id.ll_vipCenter, "field 'llVipCenter'", LinearLayout.class);
    view2131756082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purse, "field 'llPurse' and method 'onViewClicked'");
    target.llPurse = Utils.castView(view, R.id.ll_purse, "field 'llPurse'", LinearLayout.class);
    view2131755623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onViewClicked'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    view2131756095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_callsetting, "field 'llCallsetting' and method 'onViewClicked'");
    target.llCallsetting = Utils.castView(view, R.id.ll_callsetting, "field 'llCallsetting'", LinearLayout.class);
    view2131756096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift, "field 'llGift' and method 'onViewClicked'");
    target.llGift = Utils.castView(view, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest' and method 'onViewClicked'");
    target.llSuggest = Utils.castView(view, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    view2131755617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    view2131756089 = view;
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
    Mine2Fragment target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so an exception part way through still
    // leaves the binding marked as cleared.
    this.target = null;

    target.topbar = null;
    target.civHeader = null;
    target.ivVip = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvMgrade = null;
    target.tvHgrade = null;
    target.tvId = null;
    target.tvVipdate = null;
    target.llVip = null;
    target.llHeader = null;
    target.tvVipprice = null;
    target.llVipCenter = null;
    target.llPurse = null;
    target.llGrade = null;
    target.llCallsetting = null;
    target.llGift = null;
    target.llSuggest = null;
    target.llSetting = null;

    // The anonymous listeners capture the fragment through the final constructor parameter.
    // Removing them breaks the path from each view back to the fragment.
    view2131755412.setOnClickListener(null);
    view2131755412 = null;
    view2131756082.setOnClickListener(null);
    view2131756082 = null;
    view2131755623.setOnClickListener(null);
    view2131755623 = null;
    view2131756095.setOnClickListener(null);
    view2131756095 = null;
    view2131756096.setOnClickListener(null);
    view2131756096 = null;
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
    view2131755617.setOnClickListener(null);
    view2131755617 = null;
    view2131756089.setOnClickListener(null);
    view2131756089 = null;
  }
}
