/*
 * Binds VideoPlayer2Activity's ten view fields from a root view by id, and sends clicks on the
 * avatar, chat, close and video-call views to the activity's onViewClicked. The constructor fills
 * the fields and keeps its own reference to each of those four clickable views. unbind can run
 * only once: it nulls the fields, detaches the four listeners and forgets the activity.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.CircleImageView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoPlayer2Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means this binding has already been released.
   */
  private VideoPlayer2Activity target;

  /**
   * These four views are held here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View civHeaderView;

  private View tvChatView;

  private View ivCloseView;

  private View tvVideoView;

  @UiThread
  public VideoPlayer2Activity_ViewBinding(VideoPlayer2Activity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayer2Activity_ViewBinding(final VideoPlayer2Activity target, View source) {
    this.target = target;

    View view;
    // Throws when an id is missing or the view found has a different class, naming the field in
    // the message.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", PLVideoTextureView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onViewClicked'");
    target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    civHeaderView = view;
    // Each tap reaches the activity's onViewClicked, whose switch on the view id picks the action;
    // the debouncing wrapper holds off further clicks until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivStartbtn and flVideo get no listener here; the activity sets the tap handler for flVideo
    // itself in initView.
    target.ivStartbtn = Utils.findRequiredViewAsType(source, R.id.iv_startbtn, "field 'ivStartbtn'", ImageView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayer2Activity target = this.target;
    // A repeated unbind throws here instead of clearing everything a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.ivPic = null;
    target.civHeader = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvChat = null;
    target.ivClose = null;
    target.tvVideo = null;
    target.ivStartbtn = null;
    target.flVideo = null;

    // Listener removal goes through the binding's saved views, because the activity fields were
    // nulled just above.
    civHeaderView.setOnClickListener(null);
    civHeaderView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
  }
}
