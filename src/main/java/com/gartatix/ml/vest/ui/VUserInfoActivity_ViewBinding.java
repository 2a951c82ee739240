/*
 * Wires VUserInfoActivity's view fields to views found by id under a root view, and sends clicks
 * on six of them (voice, concern, user comment, chat, close, more) to the activity's single
 * onViewClicked handler. The constructor looks up every view through ButterKnife's Utils, which
 * throws on a missing id or a wrong type, stores each one in the activity's field, and keeps its
 * own reference to each clickable view. unbind later nulls those fields, detaches the six click
 * listeners and drops the activity reference, so it can run only once per binding.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.view.VestLoadingEmptyLayout;
import com.gartatix.ml.view.WordWrapView;
import com.gartatix.ml.view.banner.UserInfoBanner;

public class VUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private VUserInfoActivity target;

  /**
   * Each of these six View fields holds a clickable view apart from the activity's own field, so
   * unbind can still reach the view to remove its listener after that field is cleared.
   */
  private View tvVoiceView;

  private View tvConcernView;

  private View llUsercommentView;

  private View llChatView;

  private View ivCloseView;

  private View ivMoreView;

  @UiThread
  public VUserInfoActivity_ViewBinding(VUserInfoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout, and that layout must already be in the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VUserInfoActivity_ViewBinding(final VUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UserInfoBanner.class);
    // Clickable views are first looked up untyped, so the same View can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    tvVoiceView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables clicks after the current one, so rapid taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, so onViewClicked gets the clicked view
        // and has to branch on it.
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'ivCity'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    tvConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCalltime = Utils.findRequiredViewAsType(source, R.id.tv_calltime, "field 'tvCalltime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_usercomment, "field 'llUsercomment' and method 'onViewClicked'");
    target.llUsercomment = Utils.castView(view, R.id.ll_usercomment, "field 'llUsercomment'", LinearLayout.class);
    llUsercommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wwvUsercomment = Utils.findRequiredViewAsType(source, R.id.wwv_usercomment, "field 'wwvUsercomment'", WordWrapView.class);
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onViewClicked'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topbar is bound as a plain View, so no cast or type check is done for it.
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", VestLoadingEmptyLayout.class);
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivAdd1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'ivAdd1'", ImageView.class);
    target.vest_user_logo = Utils.findRequiredViewAsType(source, R.id.vest_user_logo, "field 'vest_user_logo'", ImageView.class);
    target.vest_fans_tv = Utils.findRequiredViewAsType(source, R.id.vest_fans_tv, "field 'vest_fans_tv'", TextView.class);
    target.vest_follow_tv = Utils.findRequiredViewAsType(source, R.id.vest_follow_tv, "field 'vest_follow_tv'", TextView.class);
    target.vest_user_pics = Utils.findRequiredViewAsType(source, R.id.vest_user_pics, "field 'vest_user_pics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VUserInfoActivity target = this.target;
    // A second unbind on the same binding fails here before touching anything, because the first
    // call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means any use of these views after unbind fails with a
    // NullPointerException.
    target.banner = null;
    target.tvVoice = null;
    target.tvNickname = null;
    target.tvAge = null;
    target.tvId = null;
    target.ivCity = null;
    target.tvCity = null;
    target.tvConcern = null;
    target.tvCalltime = null;
    target.tvDesc = null;
    target.llDesc = null;
    target.llUsercomment = null;
    target.wwvUsercomment = null;
    target.llChat = null;
    target.topbar = null;
    target.ivClose = null;
    target.ivMore = null;
    target.emptyLayout = null;
    target.bottombar = null;
    target.scrollView = null;
    target.ivAdd1 = null;
    target.vest_user_logo = null;
    target.vest_fans_tv = null;
    target.vest_follow_tv = null;
    target.vest_user_pics = null;

    // Listeners are removed through the binding's own saved views, because the activity's fields
    // were already nulled above; each listener holds the activity, so detaching it drops that link
    // from the view.
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
    tvConcernView.setOnClickListener(null);
    tvConcernView = null;
    llUsercommentView.setOnClickListener(null);
    llUsercommentView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
