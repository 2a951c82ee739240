/*
 * Binds URegisterReasonActivity's title, back icon and reason list to views found in a source
 * view, the decor view by default, and reads the divider height from resources. No click listeners
 * are set here, since the activity wires its own. unbind clears the view fields and the target,
 * and a second call throws.
 */
package com.gartatix.ml.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class URegisterReasonActivity_ViewBinding implements Unbinder {
  private URegisterReasonActivity target;

  @UiThread
  public URegisterReasonActivity_ViewBinding(URegisterReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public URegisterReasonActivity_ViewBinding(URegisterReasonActivity target, View source) {
    this.target = target;

    target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
    target.layoutTopbarIvLeft = Utils.findRequiredViewAsType(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
    target.reason_rlv = Utils.findRequiredViewAsType(source, R.id.urreaseon_rlv, "field 'reason_rlv'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels, with at least 1 for a nonzero
    // size, so the divider does not vanish on low-density screens.
    target.lineHeight = res.getDimensionPixelSize(R.dimen.s_1);
  }

  @Override
  @CallSuper
  public void unbind() {
    URegisterReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // lineHeight is a primitive and keeps its value after unbind.
    target.layoutTopbarTvTitle = null;
    target.layoutTopbarIvLeft = null;
    target.reason_rlv = null;
  }
}
