/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each view by id in
 * source, stores it in the fragment's fields, and attaches a debounced click listener that sends
 * every clickable view to the single handler target.onViewClicked(View), passing the clicked view
 * so the handler can tell them apart. The private *ClickView fields hold those same view objects
 * so that unbind can later detach the listeners. The constructor must run first and unbind exactly
 * once afterwards; a second unbind throws IllegalStateException because target is already null.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it is non-null from construction until unbind, and its null
   * value is what marks the binding as cleared.
   */
  private MineFragment target;

  /**
   * Each clickable view is also kept here, apart from the fragment's own fields, because unbind
   * nulls those fields before it removes the listeners and needs its own references to do that.
   */
  private View llSettingClickView;
  private View llSuggestClickView;
  private View tvEditInfoClickView;
  private View civHeaderClickView;
  private View tvMGradeClickView;
  private View tvVGradeClickView;
  private View tvConcernClickView;
  private View tvFansClickView;
  private View tvSizhaoClickView;
  private View tvVideoClickView;
  private View tvFangkeClickView;
  private View llVipCenterClickView;
  private View llMyMoneyClickView;
  private View llReceiveCallClickView;
  private View llReceiveVideoClickView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has another type, so the layout must contain every id bound here.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    // The description names both the field and the method because this one view serves both; the
    // text only appears in the exception when the lookup fails.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    // castView type-checks the view that was already found, so one lookup feeds both the fragment
    // field and the listener below.
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingClickView = view;
    // The debouncing listener ignores a click that comes in while an earlier debounced click is
    // still being handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler, so onViewClicked has to branch on p0, for example
        // on its id, to know which row or label was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest' and method 'onViewClicked'");
    target.llSuggest = Utils.castView(view, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    llSuggestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMyId has no listener, so it gets no ClickView field and unbind has nothing to detach for
    // it.
    target.tvMyId = Utils.findRequiredViewAsType(source, R.id.tv_myId, "field 'tvMyId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_editInfo, "field 'tvEditInfo' and method 'onViewClicked'");
    target.tvEditInfo = Utils.castView(view, R.id.tv_editInfo, "field 'tvEditInfo'", TextView.class);
    tvEditInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onViewClicked'");
    // The civ_header element must be a CircleImageView or a subclass of it, or castView throws.
    target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    civHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mGrade, "field 'tvMGrade' and method 'onViewClicked'");
    target.tvMGrade = Utils.castView(view, R.id.tv_mGrade, "field 'tvMGrade'", TextView.class);
    tvMGradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vGrade, "field 'tvVGrade' and method 'onViewClicked'");
    target.tvVGrade = Utils.castView(view, R.id.tv_vGrade, "field 'tvVGrade'", TextView.class);
    tvVGradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    tvConcernClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    tvFansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sizhao, "field 'tvSizhao' and method 'onViewClicked'");
    target.tvSizhao = Utils.castView(view, R.id.tv_sizhao, "field 'tvSizhao'", TextView.class);
    tvSizhaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fangke, "field 'tvFangke' and method 'onViewClicked'");
    target.tvFangke = Utils.castView(view, R.id.tv_fangke, "field 'tvFangke'", TextView.class);
    tvFangkeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only view: it is bound to a field and gets no click handling.
    target.tvIsVip = Utils.findRequiredViewAsType(source, R.id.tv_isVip, "field 'tvIsVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vipCenter, "field 'llVipCenter' and method 'onViewClicked'");
    target.llVipCenter = Utils.castView(view, R.id.ll_vipCenter, "field 'llVipCenter'", LinearLayout.class);
    llVipCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myMoney, "field 'llMyMoney' and method 'onViewClicked'");
    target.llMyMoney = Utils.castView(view, R.id.ll_myMoney, "field 'llMyMoney'", LinearLayout.class);
    llMyMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the row llReceiveCall reacts to taps; the image ivIsReceiveCall is looked up on its own
    // and has no listener.
    target.ivIsReceiveCall = Utils.findRequiredViewAsType(source, R.id.iv_isReceiveCall, "field 'ivIsReceiveCall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_receiveCall, "field 'llReceiveCall' and method 'onViewClicked'");
    target.llReceiveCall = Utils.castView(view, R.id.ll_receiveCall, "field 'llReceiveCall'", LinearLayout.class);
    llReceiveCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same split as the call row: ivIsReceiveVideo shows state and llReceiveVideo takes the click.
    target.ivIsReceiveVideo = Utils.findRequiredViewAsType(source, R.id.iv_isReceiveVideo, "field 'ivIsReceiveVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_receiveVideo, "field 'llReceiveVideo' and method 'onViewClicked'");
    target.llReceiveVideo = Utils.castView(view, R.id.ll_receiveVideo, "field 'llReceiveVideo'", LinearLayout.class);
    llReceiveVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView is used without a class, so any View type is accepted for view1.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method keep nulling the fragment's fields after this.target has been
    // cleared.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes any later unbind fail at the check above
    // instead of running the clean-up again.
    this.target = null;

    // Nulling the fields stops the fragment from holding its old view hierarchy, and fragment code
    // that checks these fields for null can tell that the views are gone.
    target.topbar = null;
    target.llSetting = null;
    target.llSuggest = null;
    target.tvMyId = null;
    target.tvEditInfo = null;
    target.civHeader = null;
    target.tvNickname = null;
    target.tvMGrade = null;
    target.tvVGrade = null;
    target.tvConcern = null;
    target.tvFans = null;
    target.tvSizhao = null;
    target.tvVideo = null;
    target.tvFangke = null;
    target.tvIsVip = null;
    target.llVipCenter = null;
    target.llMyMoney = null;
    target.ivIsReceiveCall = null;
    target.llReceiveCall = null;
    target.ivIsReceiveVideo = null;
    target.llReceiveVideo = null;
    target.view1 = null;
    target.ivVip = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the fragment reachable. These fields are never null at this point because the
    // constructor assigns every one of them before it returns.
    llSettingClickView.setOnClickListener(null);
    llSettingClickView = null;
    llSuggestClickView.setOnClickListener(null);
    llSuggestClickView = null;
    tvEditInfoClickView.setOnClickListener(null);
    tvEditInfoClickView = null;
    civHeaderClickView.setOnClickListener(null);
    civHeaderClickView = null;
    tvMGradeClickView.setOnClickListener(null);
    tvMGradeClickView = null;
    tvVGradeClickView.setOnClickListener(null);
    tvVGradeClickView = null;
    tvConcernClickView.setOnClickListener(null);
    tvConcernClickView = null;
    tvFansClickView.setOnClickListener(null);
    tvFansClickView = null;
    tvSizhaoClickView.setOnClickListener(null);
    tvSizhaoClickView = null;
    tvVideoClickView.setOnClickListener(null);
    tvVideoClickView = null;
    tvFangkeClickView.setOnClickListener(null);
    tvFangkeClickView = null;
    llVipCenterClickView.setOnClickListener(null);
    llVipCenterClickView = null;
    llMyMoneyClickView.setOnClickListener(null);
    llMyMoneyClickView = null;
    llReceiveCallClickView.setOnClickListener(null);
    llReceiveCallClickView = null;
    llReceiveVideoClickView.setOnClickListener(null);
    llReceiveVideoClickView = null;
  }
}
