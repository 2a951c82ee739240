/*
 * Connects CommentSpecificActivity's view fields and click handler to the views under a root view,
 * and disconnects them again. The constructor finds each id, casts it into the matching field, and
 * for the three clickable views installs a listener that forwards to onViewClicked. It keeps those
 * three views so unbind can detach their listeners later. unbind clears every field and listener
 * and works only once.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.gartatix.ml.R;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.userview.UserSexGradeView;

public class CommentSpecificActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private CommentSpecificActivity target;

  /**
   * These three views are kept only so unbind can take their listeners off.
   */
  private View ivBackView;
  private View sendCommentView;
  private View ivUserView;

  @UiThread
  public CommentSpecificActivity_ViewBinding(CommentSpecificActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentSpecificActivity_ViewBinding(final CommentSpecificActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description text goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCommentConent = Utils.findRequiredViewAsType(source, R.id.tv_comment_conent, "field 'tvCommentConent'", TextView.class);
    target.rcyComment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcyComment'", RecyclerView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", UserSexGradeView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", EasyRefreshLayout.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.tvCommentUser = Utils.findRequiredViewAsType(source, R.id.tv_comment_user, "field 'tvCommentUser'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", HeaderView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStart1 = Utils.findRequiredViewAsType(source, R.id.iv_start1, "field 'ivStart1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSpecificActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTime = null;
    target.tvCommentConent = null;
    target.rcyComment = null;
    target.userView = null;
    target.refresh = null;
    target.tvCommentTitle = null;
    target.tvCommentUser = null;
    target.etComment = null;
    target.tvSendComment = null;
    target.ivUser = null;
    target.ivStart1 = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
  }
}
