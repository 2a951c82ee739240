/*
 * Fills HangupActivity's avatar, name, duration, cost and button fields with the views found by id
 * under a root view, and unbind sets them back to null. It wires no click listeners, so it keeps
 * no view reference beyond the target.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;

public class HangupActivity_ViewBinding implements Unbinder {
  private HangupActivity target;

  @UiThread
  public HangupActivity_ViewBinding(HangupActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HangupActivity_ViewBinding(HangupActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type, so a layout change
    // that drops one of these ids fails at bind time.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvCallDuration = Utils.findRequiredViewAsType(source, R.id.tv_call_duration, "field 'tvCallDuration'", TextView.class);
    target.tvCallMoney = Utils.findRequiredViewAsType(source, R.id.tv_call_money, "field 'tvCallMoney'", TextView.class);
    target.btCommitComment = Utils.findRequiredViewAsType(source, R.id.bt_commit_comment, "field 'btCommitComment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HangupActivity target = this.target;
    // A second unbind throws rather than clearing an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvCommentName = null;
    target.tvCallDuration = null;
    target.tvCallMoney = null;
    target.btCommitComment = null;
  }
}
