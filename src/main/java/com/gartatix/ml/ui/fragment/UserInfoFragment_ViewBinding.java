/*
 * Binds UserInfoFragment's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each view, assigns it to the fragment and attaches debounced listeners to
 * the three clickable views. unbind reverses this: it nulls every field and removes those
 * listeners. Together they give the fragment a single bind–unbind cycle per view.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * The three click targets are kept so unbind can remove their listeners.
   */
  private View view2131755321;

  private View view2131756204;

  private View view2131756207;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view between lookup, cast and listener setup.
    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvMgrade = Utils.findRequiredViewAsType(source, R.id.tv_mgrade, "field 'tvMgrade'", TextView.class);
    target.rvQinmi = Utils.findRequiredViewAsType(source, R.id.rv_qinmi, "field 'rvQinmi'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_gift, "field 'llGift' and method 'onViewClicked'");
    target.llGift = Utils.castView(view, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    view2131755321 = view;
    // The debouncing listener drops clicks that arrive right after one it just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked(View) can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_play, "field 'llPlay' and method 'onViewClicked'");
    target.llPlay = Utils.castView(view, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    view2131756204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_empty, "field 'llGiftEmpty' and method 'onViewClicked2'");
    target.llGiftEmpty = Utils.castView(view, R.id.ll_gift_empty, "field 'llGiftEmpty'", LinearLayout.class);
    view2131756207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
    target.tvCommentEmpty = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty, "field 'tvCommentEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVoice = null;
    target.tvVoice = null;
    target.llVoice = null;
    target.tvId = null;
    target.tvStart = null;
    target.tvMgrade = null;
    target.rvQinmi = null;
    target.llGift = null;
    target.rvGift = null;
    target.rvComment = null;
    target.llPlay = null;
    target.llGiftEmpty = null;
    target.tvCommentEmpty = null;

    // Removing the listeners stops the views from holding references to the fragment.
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
    view2131756204.setOnClickListener(null);
    view2131756204 = null;
    view2131756207.setOnClickListener(null);
    view2131756207 = null;
  }
}
