/*
 * Binds VestMineFragment's fields to views found by id in the inflated layout, sends clicks on
 * eight rows to the fragment's onViewClicked, and undoes all of it in unbind. Views that take
 * clicks are kept in private fields so unbind can detach their listeners. Two of them, the setting
 * and suggest rows, are also assigned to fragment fields. Every lookup is required, so a missing
 * id or a view of the wrong type fails while binding, and unbind may be called only once.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.view.CircleImageView;

public class VestMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks a repeated unbind.
   */
  private VestMineFragment target;

  /**
   * Each of these is held only so unbind can remove the listener set on that view.
   */
  private View llSettingView;
  private View llSuggestView;
  private View llUnregisterView;
  private View llArgument1View;
  private View llArgument2View;
  private View editInfoView;
  private View myConcernView;
  private View fenSiView;

  @UiThread
  public VestMineFragment_ViewBinding(final VestMineFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure reports everything
    // that depends on this view.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    // DebouncingOnClickListener suppresses a second click delivered in quick succession, so a
    // double tap does not launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest' and method 'onViewClicked'");
    target.llSuggest = Utils.castView(view, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    llSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vest_civ_header = Utils.findRequiredViewAsType(source, R.id.vest_civ_header, "field 'vest_civ_header'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // topbar3 is declared as a plain View, so no cast is needed.
    target.topbar3 = Utils.findRequiredView(source, R.id.topbar3, "field 'topbar3'");
    target.vest_tv_nickID = Utils.findRequiredViewAsType(source, R.id.vest_tv_nickID, "field 'vest_tv_nickID'", TextView.class);
    target.tv_concern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tv_concern'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tvFangke = Utils.findRequiredViewAsType(source, R.id.tv_fangke, "field 'tvFangke'", TextView.class);
    target.rvFindcity2 = Utils.findRequiredViewAsType(source, R.id.rv_findcity2, "field 'rvFindcity2'", RecyclerView.class);
    target.vest_tv_age = Utils.findRequiredViewAsType(source, R.id.vest_tv_age, "field 'vest_tv_age'", TextView.class);
    // These rows have no fragment field; the binding keeps the only reference for later cleanup.
    view = Utils.findRequiredView(source, R.id.ll_unregister, "method 'onViewClicked'");
    llUnregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_argument1, "method 'onViewClicked'");
    llArgument1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_argument2, "method 'onViewClicked'");
    llArgument2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vest_tv_editInfo, "method 'onViewClicked'");
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myConcern, "method 'onViewClicked'");
    myConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vest_my_fenSi, "method 'onViewClicked'");
    fenSiView = view;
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
    VestMineFragment target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views of the destroyed layout.
    target.llSetting = null;
    target.llSuggest = null;
    target.vest_civ_header = null;
    target.tvNickname = null;
    target.topbar3 = null;
    target.vest_tv_nickID = null;
    target.tv_concern = null;
    target.tv_fans = null;
    target.tvFangke = null;
    target.rvFindcity2 = null;
    target.vest_tv_age = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into a fragment whose views have been released.
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llSuggestView.setOnClickListener(null);
    llSuggestView = null;
    llUnregisterView.setOnClickListener(null);
    llUnregisterView = null;
    llArgument1View.setOnClickListener(null);
    llArgument1View = null;
    llArgument2View.setOnClickListener(null);
    llArgument2View = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    myConcernView.setOnClickListener(null);
    myConcernView = null;
    fenSiView.setOnClickListener(null);
    fenSiView = null;
  }
}
