/*
 * Binds CharmValueFragment's seven @BindView fields to views in its layout through ButterKnife.
 * There are no click handlers, so unbind only has to clear the fields. Each lookup is required and
 * typed, so a missing id or a view of another class fails the constructor. unbind may run once,
 * and the target reference records whether it has.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;

public class CharmValueFragment_ViewBinding implements Unbinder {
  private CharmValueFragment target;

  /**
   * Runs on the UI thread after the fragment's layout is inflated, since every field is read from
   * source.
   */
  @UiThread
  public CharmValueFragment_ViewBinding(CharmValueFragment target, View source) {
    this.target = target;

    target.rcyCharmValue = Utils.findRequiredViewAsType(source, R.id.rcy_charm_value, "field 'rcyCharmValue'", RecyclerView.class);
    target.sbCharmValue = Utils.findRequiredViewAsType(source, R.id.sb_charm_value, "field 'sbCharmValue'", SeekBar.class);
    target.tvNowGrade = Utils.findRequiredViewAsType(source, R.id.tv_now_grade, "field 'tvNowGrade'", TextView.class);
    target.tvLableGrade = Utils.findRequiredViewAsType(source, R.id.tv_lable_grade, "field 'tvLableGrade'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvShowValue = Utils.findRequiredViewAsType(source, R.id.tv_show_value, "field 'tvShowValue'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmValueFragment target = this.target;
    // A second unbind throws instead of quietly nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree once its view is
    // gone.
    target.rcyCharmValue = null;
    target.sbCharmValue = null;
    target.tvNowGrade = null;
    target.tvLableGrade = null;
    target.tvHint = null;
    target.tvShowValue = null;
    target.ivUserIcon = null;
  }
}
