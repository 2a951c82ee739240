/*
 * Starts and stops a frame animation that is set as an ImageView's background while a voice clip
 * plays. play sets the drawable and starts it when it is an AnimationDrawable. stop halts a
 * running AnimationDrawable and then posts a switch to a still end image. The one-argument
 * overloads pass the default animation list and end image.
 */
package com.gartatix.ml.common;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.gartatix.ml.R;

public class VoiceAnimationUtils {
    private static VoiceAnimationUtils playUtils;
    public static VoiceAnimationUtils Instance() {
        if (playUtils == null) {
            playUtils = new VoiceAnimationUtils();
        }
        return playUtils;
    }
    /**
     * 播放声音动画
     *
     * @param iv
     * @param resid 动画资源id
     */
    public void play(ImageView iv, @DrawableRes int resid) {
        if (iv == null) {
            return;
        }
        iv.setBackgroundResource(resid);
        // A resource that is not an animation list is simply shown as a still background.
        if (iv.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) iv.getBackground()).start();
        }
    }
    /**
     * 停止声音动画
     *
     * @param iv
     * @param resid 动画最终显示的结束资源id
     */
    public void stop(final ImageView iv, @DrawableRes final int resid) {
        if (iv == null) {
            return;
        }
        // Does nothing when the background is not an AnimationDrawable, so calling stop again
        // after the end image is set leaves the view as it is.
        if (iv.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) iv.getBackground()).stop();
            // The end image is set in a posted Runnable, so the switch happens on the view's
            // thread after this method returns.
            iv.post(new Runnable() {
                @Override
                public void run() {
                    iv.setBackgroundResource(resid);
                }
            });
        }
    }

    /**
     * 播放声音动画
     *
     * @param iv
     */
    public void play(ImageView iv) {
        play(iv, R.drawable.nim_audio_animation_list_left2);
    }

    /**
     * 停止声音动画
     *
     * @param iv
     */
    public void stop(ImageView iv) {
        stop(iv, R.mipmap.voice_while3);
    }
}
