/*
 * Binds PlayerVideoActivity's player view, cover image and control views from its window. Taps on
 * the frame, the play icon and the back icon go to onViewClicked, which branches by view id. The
 * three clickable views are kept so that unbind can detach their listeners before clearing every
 * field. A second unbind fails.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.gartatix.ml.R;

public class PlayerVideoActivity_ViewBinding implements Unbinder {
  private PlayerVideoActivity target;

  private View view2131755563;

  private View view2131755389;

  private View view2131755358;

  @UiThread
  public PlayerVideoActivity_ViewBinding(PlayerVideoActivity target) {
    // Searches the decor view, so each required id must be in the layout the activity has already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerVideoActivity_ViewBinding(final PlayerVideoActivity target, View source) {
    this.target = target;

    View view;
    // The player view gets no listener; taps over the video are taken by the fl_player frame.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerView'", PlayerView.class);
    // Taps on this frame make the activity pause playback.
    view = Utils.findRequiredView(source, R.id.fl_player, "field 'flPlayer' and method 'onViewClicked'");
    target.flPlayer = Utils.castView(view, R.id.fl_player, "field 'flPlayer'", FrameLayout.class);
    view2131755563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_player, "field 'ivPlayer' and method 'onViewClicked'");
    target.ivPlayer = Utils.castView(view, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
    // Stored so that unbind can detach the play icon's listener. A click on that icon resumes
    // playback.
    view2131755389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The back icon's click finishes the activity.
    view2131755358 = view;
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
    PlayerVideoActivity target = this.target;
    // target is nulled just below, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.flPlayer = null;
    target.ivVideoImg = null;
    target.ivPlayer = null;
    target.ivBack = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view2131755563.setOnClickListener(null);
    view2131755563 = null;
    view2131755389.setOnClickListener(null);
    view2131755389 = null;
    view2131755358.setOnClickListener(null);
    view2131755358 = null;
  }
}
