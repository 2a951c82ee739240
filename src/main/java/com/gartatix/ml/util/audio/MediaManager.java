/*
 * Plays one audio source at a time through a single shared MediaPlayer that playSound creates on
 * first use and resets on each later call. Preparation is asynchronous and playback starts from
 * the prepared callback, so playSound returns before any sound begins. release drops the player,
 * so the next playSound builds a new one.
 */
package com.gartatix.ml.util.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音播放（单个 MediaPlayer，同时只播一段）
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    /**
     * 播放本地文件或网络地址
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // Resetting here puts the player back to idle for the next source, and returning false
            // makes the platform go on to call the completion listener.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
        } else {
            // setDataSource needs an idle player, so a reused one is reset first, which also stops
            // the clip still playing.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // A failed setup leaves the player reset and idle for a later call, and the caller's
            // completion listener is not called.
            mMediaPlayer.reset();
        }
    }

    public static boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
