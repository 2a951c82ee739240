// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// plays one audio file (a voice message) with the platform MediaPlayer.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {
    private final String path;
    private final OnPlayListener listener;
    private MediaPlayer player;

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    /**
     * onPlaying is never called in this stub, unlike the NetEase AudioPlayer, which reports the
     * playback position while the file plays.
     */
    public void start(int audioStreamType) {
        stop();
        player = new MediaPlayer();
        player.setAudioStreamType(audioStreamType);
        player.setOnPreparedListener(mp -> {
            listener.onPrepared();
            mp.start();
        });
        player.setOnCompletionListener(mp -> {
            release();
            listener.onCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            listener.onError("MediaPlayer error " + what);
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            release();
            listener.onError(e.toString());
        }
    }

    /** Stops a playback still running and tells the listener it was interrupted. */
    public void stop() {
        if (player != null) {
            release();
            listener.onInterrupt();
        }
    }

    private void release() {
        player.release();
        player = null;
    }
}
