/*
 * Fills CharmValueActivity2's nine annotated view fields by required lookups under the activity's
 * decor view or a given root. It attaches no click handlers, because the activity sets the back
 * listener itself in initData. unbind clears every field and throws if called again.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class CharmValueActivity2_ViewBinding implements Unbinder {
  private CharmValueActivity2 target;

  @UiThread
  public CharmValueActivity2_ViewBinding(CharmValueActivity2 target) {
    // The decor view is the root, so each id must exist in fragment_charm_value2.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharmValueActivity2_ViewBinding(CharmValueActivity2 target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view has the wrong type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rcyCharmValue = Utils.findRequiredViewAsType(source, R.id.rcy_charm_value, "field 'rcyCharmValue'", RecyclerView.class);
    target.sbCharmValue = Utils.findRequiredViewAsType(source, R.id.sb_charm_value, "field 'sbCharmValue'", SeekBar.class);
    target.tvNowGrade = Utils.findRequiredViewAsType(source, R.id.tv_now_grade, "field 'tvNowGrade'", TextView.class);
    target.tvLableGrade = Utils.findRequiredViewAsType(source, R.id.tv_lable_grade, "field 'tvLableGrade'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvShowValue = Utils.findRequiredViewAsType(source, R.id.tv_show_value, "field 'tvShowValue'", TextView.class);
    target.tvRequest = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tvRequest'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmValueActivity2 target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.rcyCharmValue = null;
    target.sbCharmValue = null;
    target.tvNowGrade = null;
    target.tvLableGrade = null;
    target.tvHint = null;
    target.tvShowValue = null;
    target.tvRequest = null;
    target.tvTitle = null;
  }
}
