/*
 * Binds HuatiActivity's annotated fields and click handler to views in its layout, using
 * ButterKnife. The constructor looks up each required view by id and assigns it to the matching
 * activity field. It routes clicks on five views to onViewClicked, and keeps those views so their
 * listeners can be detached later. unbind clears the fields and listeners and can run only once
 * per binding.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;

public class HuatiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private HuatiActivity target;

  private View huatiCommentSendView;

  private View etChatInputView;

  private View closeView;

  private View returnTopView;

  private View dzLinearView;

  @UiThread
  public HuatiActivity_ViewBinding(HuatiActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuatiActivity_ViewBinding(final HuatiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception, using the quoted description, when the id is
    // missing or the view has another type.
    target.vest_huati_title = Utils.findRequiredViewAsType(source, R.id.vest_huati_title, "field 'vest_huati_title'", TextView.class);
    target.vest_huati_content = Utils.findRequiredViewAsType(source, R.id.vest_huati_content, "field 'vest_huati_content'", TextView.class);
    target.vest_huati_label = Utils.findRequiredViewAsType(source, R.id.vest_huati_label, "field 'vest_huati_label'", TextView.class);
    target.vest_huati_recyclearView = Utils.findRequiredViewAsType(source, R.id.vest_huati_recyclearView, "field 'vest_huati_recyclearView'", RecyclerView.class);
    // This view is both a bound field and a click source, so it is found once and then cast; the
    // description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.huati_comment_send, "field 'huati_comment_send' and method 'onViewClicked'");
    target.huati_comment_send = Utils.castView(view, R.id.huati_comment_send, "field 'huati_comment_send'", TextView.class);
    huatiCommentSendView = view;
    // DebouncingOnClickListener suppresses a repeated click that comes before the previous one has
    // been handled, so a double tap sends one comment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vest_huati_scrollView = Utils.findRequiredViewAsType(source, R.id.vest_huati_scrollView, "field 'vest_huati_scrollView'", NestedScrollView.class);
    target.vest_huati_dz = Utils.findRequiredViewAsType(source, R.id.vest_huati_dz, "field 'vest_huati_dz'", TextView.class);
    target.vest_huati_comment_num = Utils.findRequiredViewAsType(source, R.id.vest_huati_comment_num, "field 'vest_huati_comment_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_chat_input, "field 'et_chat_input' and method 'onViewClicked'");
    target.et_chat_input = Utils.castView(view, R.id.et_chat_input, "field 'et_chat_input'", EditText.class);
    etChatInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close, return-to-top and like views are bound only for clicks, with no field on the
    // activity; they are kept here so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vest_huati_return_top, "method 'onViewClicked'");
    returnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vest_huati_dz_linear, "method 'onViewClicked'");
    dzLinearView = view;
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
    HuatiActivity target = this.target;
    // A second unbind throws instead of silently running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vest_huati_title = null;
    target.vest_huati_content = null;
    target.vest_huati_label = null;
    target.vest_huati_recyclearView = null;
    target.huati_comment_send = null;
    target.vest_huati_scrollView = null;
    target.vest_huati_dz = null;
    target.vest_huati_comment_num = null;
    target.et_chat_input = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // capture as `target`.
    huatiCommentSendView.setOnClickListener(null);
    huatiCommentSendView = null;
    etChatInputView.setOnClickListener(null);
    etChatInputView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    returnTopView.setOnClickListener(null);
    returnTopView = null;
    dzLinearView.setOnClickListener(null);
    dzLinearView = null;
  }
}
