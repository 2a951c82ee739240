/*
 * Binds a UserInfoActivity's view fields to the views with matching ids in a given root, and
 * routes clicks on twelve of them to the activity's onViewClicked. The constructor does all
 * lookups and listener wiring in one pass. Each clickable view is also stored in a private field
 * here, because the activity's field may be nulled first. unbind clears the activity's fields,
 * then detaches and drops those private references. A binding is meant to be unbound once; a
 * second call throws.
 */
package com.gartatix.ml.ui.activity;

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

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.WordWrapView;
import com.gartatix.ml.view.banner.UserInfoBanner;

/**
 * Holds the bound activity between construction and unbind; a non-null target is what marks the
 * binding as still live.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled at the start of unbind, so unbind can detect a repeated
   * call by seeing null here.
   */
  private UserInfoActivity target;

  /**
   * These twelve raw references exist only so unbind can remove the click listeners after the
   * activity's typed fields are already null.
   */
  private View tvVoiceView;
  private View ivVideochatView;
  private View tvConcernView;
  private View llPrivatepicMoreView;
  private View llVideoMoreView;
  private View llUsercommentView;
  private View llGiftMoreView;
  private View llChatView;
  private View llCallView;
  private View ivCloseView;
  private View ivShareView;
  private View ivMoreView;

  /**
   * The single-argument form searches the window's decor view, so every id anywhere in the
   * activity's window is reachable; the content view must already be set or the required lookups
   * fail.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Delegates so there is one code path for lookup and wiring, whatever root is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, holding the uncast view until
    // it is stored in the matching raw field.
    View view;
    // With ButterKnife's Utils, a missing id or a view of the wrong class throws
    // IllegalStateException, and the quoted description names the field in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UserInfoBanner.class);
    // Views with a click handler are first found as plain View and cast afterwards, so a
    // missing-id error names both the field and the method it was meant to serve.
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    // Kept separately from target.tvVoice so unbind can still reach the view after that field is
    // cleared.
    tvVoiceView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps. Every clickable view here calls
    // the same method, passing the clicked view itself, so the handler must tell sources apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_videochat, "field 'ivVideochat' and method 'onViewClicked'");
    target.ivVideochat = Utils.castView(view, R.id.iv_videochat, "field 'ivVideochat'", ImageView.class);
    ivVideochatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a typed lookup and no listener, so they need no raw field and unbind
    // only nulls them.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvMgrade = Utils.findRequiredViewAsType(source, R.id.tv_mgrade, "field 'tvMgrade'", TextView.class);
    target.tvVgrade = Utils.findRequiredViewAsType(source, R.id.tv_vgrade, "field 'tvVgrade'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'ivCity'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCallprice = Utils.findRequiredViewAsType(source, R.id.tv_callprice, "field 'tvCallprice'", TextView.class);
    target.tvVideoprice = Utils.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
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
    target.tvCallrate = Utils.findRequiredViewAsType(source, R.id.tv_callrate, "field 'tvCallrate'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.tvPrivatepicTitle = Utils.findRequiredViewAsType(source, R.id.tv_privatepic_title, "field 'tvPrivatepicTitle'", TextView.class);
    target.tvPrivateMore = Utils.findRequiredViewAsType(source, R.id.tv_private_more, "field 'tvPrivateMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_privatepic_more, "field 'llPrivatepicMore' and method 'onViewClicked'");
    target.llPrivatepicMore = Utils.castView(view, R.id.ll_privatepic_more, "field 'llPrivatepicMore'", LinearLayout.class);
    llPrivatepicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPrivatepic = Utils.findRequiredViewAsType(source, R.id.rv_privatepic, "field 'rvPrivatepic'", RecyclerView.class);
    target.llPrivatepic = Utils.findRequiredViewAsType(source, R.id.ll_privatepic, "field 'llPrivatepic'", LinearLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoMore = Utils.findRequiredViewAsType(source, R.id.tv_video_more, "field 'tvVideoMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_video_more, "field 'llVideoMore' and method 'onViewClicked'");
    target.llVideoMore = Utils.castView(view, R.id.ll_video_more, "field 'llVideoMore'", LinearLayout.class);
    llVideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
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
    target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_title, "field 'tvGiftTitle'", TextView.class);
    target.tvGiftMore = Utils.findRequiredViewAsType(source, R.id.tv_gift_more, "field 'tvGiftMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gift_more, "field 'llGiftMore' and method 'onViewClicked'");
    target.llGiftMore = Utils.castView(view, R.id.ll_gift_more, "field 'llGiftMore'", LinearLayout.class);
    llGiftMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onViewClicked'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a cast, so whatever view type sits at this id is accepted and the field only
    // offers View methods.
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
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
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
    // The remaining lookups are plain typed bindings; any one failing still aborts the constructor
    // and leaves earlier listeners attached.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivAdd1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'ivAdd1'", ImageView.class);
  }

  /**
   * Must be called at most once per instance. Overrides must call super because of CallSuper, or
   * the listeners keep the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local first so the field can be nulled before the clearing work. A second
    // unbind then finds null and fails fast instead of clearing twice.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity reads null, so activity code running
    // after unbind must not touch these views.
    target.banner = null;
    target.tvVoice = null;
    target.ivVideochat = null;
    target.tvNickname = null;
    target.tvAge = null;
    target.tvMgrade = null;
    target.tvVgrade = null;
    target.tvId = null;
    target.ivCity = null;
    target.tvCity = null;
    target.tvCallprice = null;
    target.tvVideoprice = null;
    target.tvConcern = null;
    target.tvCalltime = null;
    target.tvCallrate = null;
    target.tvDesc = null;
    target.llDesc = null;
    target.tvPrivatepicTitle = null;
    target.tvPrivateMore = null;
    target.llPrivatepicMore = null;
    target.rvPrivatepic = null;
    target.llPrivatepic = null;
    target.tvVideoTitle = null;
    target.tvVideoMore = null;
    target.llVideoMore = null;
    target.rvVideo = null;
    target.llVideo = null;
    target.llUsercomment = null;
    target.wwvUsercomment = null;
    target.tvGiftTitle = null;
    target.tvGiftMore = null;
    target.llGiftMore = null;
    target.rvGift = null;
    target.llChat = null;
    target.llCall = null;
    target.topbar = null;
    target.ivClose = null;
    target.ivShare = null;
    target.ivMore = null;
    target.emptyLayout = null;
    target.bottombar = null;
    target.scrollView = null;
    target.ivAdd1 = null;

    // Setting the listener to null breaks the view's hold on the anonymous listener and, through
    // it, on the captured activity; the raw field is dropped right after.
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
    ivVideochatView.setOnClickListener(null);
    ivVideochatView = null;
    tvConcernView.setOnClickListener(null);
    tvConcernView = null;
    llPrivatepicMoreView.setOnClickListener(null);
    llPrivatepicMoreView = null;
    llVideoMoreView.setOnClickListener(null);
    llVideoMoreView = null;
    llUsercommentView.setOnClickListener(null);
    llUsercommentView = null;
    llGiftMoreView.setOnClickListener(null);
    llGiftMoreView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
