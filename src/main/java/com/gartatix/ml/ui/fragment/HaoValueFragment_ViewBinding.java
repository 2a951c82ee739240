/*
 * Binds the seven views HaoValueFragment uses to its fields from an inflated root. On unbind it
 * nulls them all again, so the fragment holds no views once its own view is gone.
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

public class HaoValueFragment_ViewBinding implements Unbinder {
  private HaoValueFragment target;

  @UiThread
  public HaoValueFragment_ViewBinding(HaoValueFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error message.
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
    HaoValueFragment target = this.target;
    // Only one unbind is allowed per binding. The target is cleared first, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a newly bound field needs a matching
    // line.
    target.rcyCharmValue = null;
    target.sbCharmValue = null;
    target.tvNowGrade = null;
    target.tvLableGrade = null;
    target.tvHint = null;
    target.tvShowValue = null;
    target.ivUserIcon = null;
  }
}
