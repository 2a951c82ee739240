/*
 * Wraps the set-up of VideoView in three calls. Volume is kept as a field and is applied only in
 * the prepared callback.
 */
package com.gartatix.ml.view.PlayerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A looping VideoView: player(path) sets the video, setVolume(0..100) its volume, release()
 * stops it for good.
 */
public class PlayerVideoView extends VideoView {

    /**
     * A percentage from 0 to 100. It is read only when a video is prepared, so setVolume must come
     * before player() to take effect.
     */
    private int volume = 100;

    public PlayerVideoView(Context context) {
        super(context);
    }

    public PlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void player(String path) {
        setOnPreparedListener(mp -> {
            mp.setLooping(true);
            // Turns the percentage into MediaPlayer's 0..1 range: 50 gives 0.5 on both channels.
            mp.setVolume(volume / 100f, volume / 100f);
        });
        setVideoPath(path);
    }

    public void release() {
        stopPlayback();
    }
}
