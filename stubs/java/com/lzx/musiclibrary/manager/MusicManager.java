// Stand-in for MusicLibrary (com.lzx.musiclibrary, not served by any registry):
// plays one track at a time (a URL or a local file path) through android.media.MediaPlayer and
// reports to every added listener. Needs no initialisation.
package com.lzx.musiclibrary.manager;

import android.media.MediaPlayer;

import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MusicManager {

    private static final MusicManager INSTANCE = new MusicManager();
    private final List<OnPlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer player;

    public static MusicManager get() {
        return INSTANCE;
    }

    public static boolean isPlaying() {
        return INSTANCE.player != null && INSTANCE.player.isPlaying();
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    public void playMusicByInfo(final SongInfo info) {
        release();
        for (OnPlayerEventListener listener : listeners) {
            listener.onMusicSwitch(info);
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            for (OnPlayerEventListener listener : listeners) {
                listener.onAsyncLoading(true);
                listener.onPlayerStart();
            }
        });
        player.setOnCompletionListener(mp -> {
            release();
            for (OnPlayerEventListener listener : listeners) {
                listener.onPlayCompletion(info);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            error("MediaPlayer error " + what + "/" + extra);
            return true;
        });
        try {
            player.setDataSource(info.getSongUrl());
            player.prepareAsync();
            for (OnPlayerEventListener listener : listeners) {
                listener.onAsyncLoading(false);
            }
        } catch (IOException | RuntimeException e) {
            error(String.valueOf(e.getMessage()));
        }
    }

    public void stopMusic() {
        if (player == null) {
            return;
        }
        release();
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerStop();
        }
    }

    private void error(String message) {
        release();
        for (OnPlayerEventListener listener : listeners) {
            listener.onError(message);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
