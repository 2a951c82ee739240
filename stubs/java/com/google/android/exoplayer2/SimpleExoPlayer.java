// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2; only incompatible 2.14+ is served):
// plays a MediaSource's URI through android.media.MediaPlayer and reports loading, state, repeat
// mode and errors to the listeners on the main thread, as ExoPlayer does.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final Context context;
    /**
     * Listener callbacks are always posted to the main looper, unlike ExoPlayer, which delivers
     * them on the looper of the thread that created the player.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private int state = STATE_IDLE;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Position and state always start anew: the stand-in has no seek.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.setOnPreparedListener(mp -> {
            if (playWhenReady) {
                mp.start();
            }
            notifyLoading(false);
            setState(STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, mediaSource.getUri(), mediaSource.getHeaders());
            mediaPlayer.prepareAsync();
            notifyLoading(true);
            setState(STATE_BUFFERING);
        } catch (IOException e) {
            fail(new ExoPlaybackException(e.getMessage(), e));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (state == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        setState(state);
    }

    public void setRepeatMode(final int repeatMode) {
        this.repeatMode = repeatMode;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
        }
        // Listeners hear onRepeatModeChanged on every call, even when the mode is unchanged;
        // ExoPlayer notifies them only on a change.
        main.post(() -> {
            for (EventListener listener : listeners) {
                listener.onRepeatModeChanged(repeatMode);
            }
        });
    }

    public void stop() {
        releasePlayer();
        setState(STATE_IDLE);
    }

    public void release() {
        releasePlayer();
        listeners.clear();
    }

    /**
     * Called by PlayerView: the video is drawn on the holder's surface while it exists.
     */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        // Each call adds a callback and none is ever removed, and a null holder is not accepted;
        // ExoPlayer drops the previous holder's callbacks and takes null to clear the surface.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                attach(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                attach(null);
            }
        });
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            attach(holder);
        }
    }

    private void attach(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void fail(final ExoPlaybackException error) {
        releasePlayer();
        state = STATE_IDLE;
        main.post(() -> {
            for (EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
        });
        setState(STATE_IDLE);
    }

    private void notifyLoading(final boolean loading) {
        main.post(() -> {
            for (EventListener listener : listeners) {
                listener.onLoadingChanged(loading);
            }
        });
    }

    private void setState(final int newState) {
        state = newState;
        final boolean ready = playWhenReady;
        main.post(() -> {
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(ready, newState);
            }
        });
    }
}
