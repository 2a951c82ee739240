/*
 * Assigns CommentImpressionActivity's twelve @BindView fields from views looked up by id, and
 * releases them on unbind. Construction resolves every field against one source view, failing if
 * any id is missing or has the wrong type. unbind nulls the same twelve fields and drops the
 * target, so it is valid only once per binding.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;

public class CommentImpressionActivity_ViewBinding implements Unbinder {
  private CommentImpressionActivity target;

  @UiThread
  public CommentImpressionActivity_ViewBinding(CommentImpressionActivity target) {
    // The decor view is the search root when only the activity is given, so ids anywhere in its
    // window content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentImpressionActivity_ViewBinding(CommentImpressionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the id exists and that the view is the given class,
    // and reports failure using the quoted field description.
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvCallDuration = Utils.findRequiredViewAsType(source, R.id.tv_call_duration, "field 'tvCallDuration'", TextView.class);
    target.tvCallMoney = Utils.findRequiredViewAsType(source, R.id.tv_call_money, "field 'tvCallMoney'", TextView.class);
    target.labelRlv = Utils.findRequiredViewAsType(source, R.id.label_rlv, "field 'labelRlv'", RecyclerView.class);
    target.btCommitComment = Utils.findRequiredViewAsType(source, R.id.bt_commit_comment, "field 'btCommitComment'", Button.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    // These views are used only for visibility changes and click handling, so they are bound as
    // plain View without a type check.
    target.ll_loading = Utils.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
    target.ll_result = Utils.findRequiredView(source, R.id.ll_result, "field 'll_result'");
    target.ll_fail = Utils.findRequiredView(source, R.id.ll_fail, "field 'll_fail'");
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.tv_start_info = Utils.findRequiredView(source, R.id.tv_start_info, "field 'tv_start_info'");
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.cp_ratingbar, "field 'mRatingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentImpressionActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views; using any of them
    // afterwards in the activity would hit null.
    target.tvCommentName = null;
    target.tvCallDuration = null;
    target.tvCallMoney = null;
    target.labelRlv = null;
    target.btCommitComment = null;
    target.ivUserIcon = null;
    target.ll_loading = null;
    target.ll_result = null;
    target.ll_fail = null;
    target.iv_loading = null;
    target.tv_start_info = null;
    target.mRatingBar = null;
  }
}
