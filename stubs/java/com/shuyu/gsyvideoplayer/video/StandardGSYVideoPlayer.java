// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry; the real one plays through native IJK libraries):
// a FrameLayout that plays a URL in an android.widget.VideoView, with the thumbnail shown until the
// video is prepared and a start button that starts, pauses and resumes. It has no touch gestures,
// full screen or Wi-Fi prompt, so those settings have nothing to act on.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    /**
     * State 3 is never entered here: there is no buffering state, so getCurrentState gives only 0,
     * 1, 2, 5, 6 or 7.
     */
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final VideoView videoView;
    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private String url;
    private String title;
    private boolean looping;
    private VideoAllCallBack callBack;
    private int state = CURRENT_STATE_NORMAL;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> {
            // Pausing or resuming from this button reports no callback here, unlike the library's
            // onClickStop and onClickResume.
            if (state == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (state == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else {
                report(c -> c.onClickStartIcon(url, title, this));
                startPlayLogic();
            }
        });
        videoView.setOnPreparedListener(mp -> {
            // Looping is applied only here, so setLooping after the video is prepared takes effect
            // on the next start.
            mp.setLooping(looping);
            state = CURRENT_STATE_PLAYING;
            thumbContainer.setVisibility(GONE);
            startButton.setVisibility(GONE);
            report(c -> c.onPrepared(url, title, this));
        });
        videoView.setOnCompletionListener(mp -> {
            state = CURRENT_STATE_AUTO_COMPLETE;
            startButton.setVisibility(VISIBLE);
            report(c -> c.onAutoComplete(url, title, this));
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            state = CURRENT_STATE_ERROR;
            startButton.setVisibility(VISIBLE);
            report(c -> c.onPlayError(url, title, this));
            // Returning true keeps VideoView from showing its own error dialog.
            return true;
        });
    }

    private interface VideoAllCallBackCall {
        void call(VideoAllCallBack callBack);
    }

    private void report(VideoAllCallBackCall call) {
        if (callBack != null) {
            call.call(callBack);
        }
    }

    /**
     * @param cacheWithPlay the stand-in keeps no cache; the URL is always fetched
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        return true;
    }

    public void setThumbImageView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public View getStartButton() {
        return startButton;
    }

    public int getCurrentState() {
        return state;
    }

    public void startPlayLogic() {
        GSYVideoManager.setCurrent(this);
        state = CURRENT_STATE_PREPAREING;
        report(c -> c.onStartPrepared(url, title, this));
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            videoView.pause();
            state = CURRENT_STATE_PAUSE;
            startButton.setVisibility(VISIBLE);
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            videoView.start();
            state = CURRENT_STATE_PLAYING;
            startButton.setVisibility(GONE);
        }
    }

    /**
     * Stops playback and shows the thumbnail and start button again.
     */
    public void release() {
        videoView.stopPlayback();
        state = CURRENT_STATE_NORMAL;
        thumbContainer.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
    }
}
