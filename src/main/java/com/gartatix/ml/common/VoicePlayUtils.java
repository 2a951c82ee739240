/*
 * Plays voice clips through MusicManager and animates the ImageView of the clip that is playing.
 * The private constructor adds a listener once; it stops the animation on perView when playback
 * pauses, completes, stops or fails. The ImageView overload checks the url, records the view in
 * perView, asks MusicManager to play a new SongInfo and starts the animation. The listener
 * overload forwards events to the caller's listener instead and leaves perView unchanged.
 * stopVoice stops the player and the animation on perView.
 */
package com.gartatix.ml.common;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.gartatix.ml.MyApplication;
import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;

import java.io.File;

public class VoicePlayUtils {
    private static VoicePlayUtils playUtils;
    /**
     * The view whose animation is stopped on player events. Only the ImageView overload sets it,
     * and it is kept after playback ends.
     */
    private ImageView perView;
    /**
     * Caller listener added by the listener overload; removed before the next one is added.
     */
    private OnPlayerEventListener callerListener;


    public static VoicePlayUtils getInstance() {
        if (playUtils == null) {
            playUtils = new VoicePlayUtils();
        }
        return playUtils;
    }

    private VoicePlayUtils() {

        // 设置事件监听
        MusicManager.get().addPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onMusicSwitch(SongInfo song) {
                // 切歌时会回调

            }

            @Override
            public void onPlayerStart() {
                // 缓冲完成，开始播放时回调
            }

            @Override
            public void onPlayerPause() {
                // 播放暂停时回调
                VoiceAnimationUtils.Instance().stop(perView);
            }

            @Override
            public void onPlayCompletion(SongInfo info) {
                // 播放结束时回调
                VoiceAnimationUtils.Instance().stop(perView);
            }

            @Override
            public void onPlayerStop() {
                // 播放停止时回调
                VoiceAnimationUtils.Instance().stop(perView);
            }

            @Override
            public void onError(String errorMsg) {
                // 播放错误时回调，例如播放过程中网络断开了，或者播放的时候播放源失效了
                VoiceAnimationUtils.Instance().stop(perView);
            }

            @Override
            public void onAsyncLoading(boolean isFinishLoading) {
                // 异步加载状态发生改变的时候会回调，主要用于网络歌曲的异步加载

            }
        });
    }

    /**
     * Skips while anything plays; each call replaces the caller listener added by the previous call.
     */
    public void playVipVoice(String url, OnPlayerEventListener onPlayerEventListener) {
        // Any clip that is already playing makes this a no-op. The ImageView overload skips only a
        // second tap on the same view.
        if (MusicManager.isPlaying()) {
            return;
        }
        //先停止原来的动画
        VoiceAnimationUtils.Instance().stop(perView);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(MyApplication.getContext(), "无效的播放语音", Toast.LENGTH_SHORT).show();
            return;
        }
//        判断播放文件是否存在
        if (!url.contains("http")) {
            if (!new File(url).exists()) {
                //文件不存在
                Toast.makeText(MyApplication.getContext(), "无效的播放语音", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (callerListener != null) {
            MusicManager.get().removePlayerEventListener(callerListener);
        }
        callerListener = onPlayerEventListener;
        MusicManager.get().addPlayerEventListener(onPlayerEventListener);
        SongInfo info = new SongInfo();
        // The current time in milliseconds becomes the song id, so two plays of the same url get
        // different ids unless they start in the same millisecond.
        info.setSongId(String.valueOf(System.currentTimeMillis()));
        info.setSongUrl(url);
        info.setSongName(url);

        MusicManager.get().playMusicByInfo(info);
    }

    public void playVipVoice(String url, ImageView ivPlay) {
        // When a different view's clip is playing, the method goes on: the old animation is
        // stopped and playMusicByInfo is called for the new clip.
        if (MusicManager.isPlaying()) {//有语音在播放
            if (perView != null && perView.equals(ivPlay)) {//上次播放的跟这次点击的是同一个消息
                return;
            }
        }
        //先停止原来的动画 再开启动画
        VoiceAnimationUtils.Instance().stop(perView);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(MyApplication.getContext(), "无效的播放语音", Toast.LENGTH_SHORT).show();
            return;
        }
//        判断播放文件是否存在
        if (!url.contains("http")) {
            if (!new File(url).exists()) {
                //文件不存在
                Toast.makeText(MyApplication.getContext(), "无效的播放语音", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // perView changes only after the url passes its checks. After a bad url, the old view
        // stays recorded, although its animation was already stopped above.
        perView = ivPlay;
        SongInfo info = new SongInfo();
        info.setSongId(String.valueOf(System.currentTimeMillis()));
        info.setSongUrl(url);
        info.setSongName(url);
        MusicManager.get().playMusicByInfo(info);
        // The animation starts when playback is requested, not when the onPlayerStart callback
        // fires.
        VoiceAnimationUtils.Instance().play(ivPlay);
    }

    public void stopVoice() {
        MusicManager.get().stopMusic();
        // perView is not cleared, so a later pause or stop event calls stop on this view again.
        VoiceAnimationUtils.Instance().stop(perView);
    }
}
