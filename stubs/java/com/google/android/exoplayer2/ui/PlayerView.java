// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2; only incompatible 2.14+ is served):
// a FrameLayout whose SurfaceView shows the player's video. The stand-in has no playback
// controller, so the controller settings have nothing to act on.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {

    private final SurfaceView surfaceView;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A null player is not accepted and an earlier player is not detached; ExoPlayer's PlayerView
     * takes null and clears the old player's surface.
     */
    public void setPlayer(SimpleExoPlayer player) {
        player.setVideoSurfaceHolder(surfaceView.getHolder());
    }

    public void setUseController(boolean useController) {
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
    }

    public void hideController() {
    }

    /**
     * The SurfaceView follows the window by itself; nothing to pause or resume.
     */
    public void onPause() {
    }

    public void onResume() {
    }
}
