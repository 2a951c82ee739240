/*
 * Connects CommunitySpecificActivity's view fields and click handler to the views under a root
 * view, and disconnects them again. The constructor looks up each id, casts it to the type its
 * field declares and stores it, and for nine clickable views installs a debouncing listener that
 * forwards every tap to the one onViewClicked method. Those nine views are also kept here, since
 * unbind needs them to detach the listeners after it has nulled the activity's fields. The order
 * is construct once, then unbind once.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.gartatix.ml.R;
import com.gartatix.ml.view.CommunityView.UserIconListView;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.MyEditText;
import com.gartatix.ml.view.viewpager.LoopViewPager;

public class CommunitySpecificActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private CommunitySpecificActivity target;

  /**
   * The nine clickable views are kept only so unbind can remove their listeners, including
   * open_chat, which has no field in the activity.
   */
  private View ivUserView;
  private View sendCommentView;
  private View concernView;
  private View shareView;
  private View zanView;
  private View ivBackView;
  private View giftView;
  private View unReadCommentView;
  private View openChatView;

  @UiThread
  public CommunitySpecificActivity_ViewBinding(CommunitySpecificActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunitySpecificActivity_ViewBinding(final CommunitySpecificActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the message names both the field and the method it was wanted
    // for.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", HeaderView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // castView throws if the layout element is not a NineGridImageView or a subclass of it.
    target.grideImgageView = Utils.findRequiredViewAsType(source, R.id.gride_imgage_view, "field 'grideImgageView'", NineGridImageView.class);
    target.rcyCommunityComment = Utils.findRequiredViewAsType(source, R.id.rcy_community_comment, "field 'rcyCommunityComment'", RecyclerView.class);
    // The input field is bound as MyEditText, so the layout has to use that class for this id.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Because a CheckBox toggles itself as part of its click, onViewClicked already sees the new
    // checked state when it runs.
    view = Utils.findRequiredView(source, R.id.cb_concern, "field 'cbConcern' and method 'onViewClicked'");
    target.cbConcern = Utils.castView(view, R.id.cb_concern, "field 'cbConcern'", CheckBox.class);
    concernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every clickable view forwards to the same onViewClicked, which has to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only; no click listener is attached to it.
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    // The user icon row is cast to UserIconListView, not a plain RecyclerView.
    target.rcyUser = Utils.findRequiredViewAsType(source, R.id.rcy_user, "field 'rcyUser'", UserIconListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvSendGitfCount = Utils.findRequiredViewAsType(source, R.id.tv_send_gitf_count, "field 'tvSendGitfCount'", TextView.class);
    target.tvCommentAllCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_all_count, "field 'tvCommentAllCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_va_send_gift, "field 'ivVaSendGift' and method 'onViewClicked'");
    target.ivVaSendGift = Utils.castView(view, R.id.iv_va_send_gift, "field 'ivVaSendGift'", ImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    // The id viewpager is stored in imagesViewPager and must be a LoopViewPager.
    target.imagesViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'imagesViewPager'", LoopViewPager.class);
    // The unread-comment text is both stored and clickable, so it needs a field and a kept view.
    view = Utils.findRequiredView(source, R.id.un_read_comment, "field 'un_read_comment' and method 'onViewClicked'");
    target.un_read_comment = Utils.castView(view, R.id.un_read_comment, "field 'un_read_comment'", TextView.class);
    unReadCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display-only and are not kept in this class.
    target.iv_host_level = Utils.findRequiredViewAsType(source, R.id.iv_host_level, "field 'iv_host_level'", ImageView.class);
    target.rcy_tuijian = Utils.findRequiredViewAsType(source, R.id.rcy_tuijian, "field 'rcy_tuijian'", RecyclerView.class);
    target.tv_community_title = Utils.findRequiredViewAsType(source, R.id.tv_community_title, "field 'tv_community_title'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingEmptyLayout.class);
    // open_chat has a click handler but no field in the activity; it is still required, so a
    // layout without it fails here.
    view = Utils.findRequiredView(source, R.id.open_chat, "method 'onViewClicked'");
    openChatView = view;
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
    CommunitySpecificActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity must not touch these views
    // after unbind.
    target.ivUser = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.grideImgageView = null;
    target.rcyCommunityComment = null;
    target.etComment = null;
    target.tvSendComment = null;
    target.cbConcern = null;
    target.ivShare = null;
    target.ivComment = null;
    target.ivZan = null;
    target.tvZanCount = null;
    target.rcyUser = null;
    target.ivBack = null;
    target.tvCommentCount = null;
    target.tvSendGitfCount = null;
    target.tvCommentAllCount = null;
    target.ivVaSendGift = null;
    target.ivPlayer = null;
    target.tvVideoTime = null;
    target.imagesViewPager = null;
    target.un_read_comment = null;
    target.iv_host_level = null;
    target.rcy_tuijian = null;
    target.tv_community_title = null;
    target.loading = null;

    // Detaching each listener stops the views from keeping the activity reachable through the
    // anonymous classes.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    concernView.setOnClickListener(null);
    concernView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    unReadCommentView.setOnClickListener(null);
    unReadCommentView = null;
    openChatView.setOnClickListener(null);
    openChatView = null;
  }
}
