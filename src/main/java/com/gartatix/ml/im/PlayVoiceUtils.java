/*
 * Plays one voice clip at a time through MediaManager and animates a speaker icon on the ImageView
 * that belongs to the clip. lastVoicImg is shared state: it remembers the view that is playing, so
 * a new tap stops the previous animation, and a second tap on the same view stops playback instead
 * of restarting it.
 */
package com.gartatix.ml.im;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.gartatix.ml.R;
import com.gartatix.ml.util.audio.MediaManager;
import com.gartatix.ml.util.log.Log;

public class PlayVoiceUtils {
    private static PlayVoiceUtils playVoiceUtils;
    /**
     * The view whose animation was started last; it is not cleared when a clip finishes.
     */
    private ImageView lastVoicImg;

    public static PlayVoiceUtils Instance() {
        if (playVoiceUtils == null) {
            playVoiceUtils = new PlayVoiceUtils();
        }
        return playVoiceUtils;
    }

    public void play(ImageView playImage, int voiceStyle) {
        Log.e("play");
        // The background is replaced first, so the animation started next is a fresh one for this
        // style; for a style outside 1–4 the current background stays and is started only if it is
        // already an animation.
        initPlayAnim(playImage, voiceStyle);
        if (playImage.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) playImage.getBackground()).start();
        }
    }

    public void stop(ImageView playImage, int voiceStyle) {
        Log.e("stop");
        // The static end frame is set only when an animation was showing, so a view that is
        // already idle is left untouched.
        if (playImage.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) playImage.getBackground()).stop();
            endPlayAnim(playImage, voiceStyle);
        }
    }

    public void initPlayAnim(ImageView image, int voiceStyle) {
        if (voiceStyle == 1) {
            image.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
        } else if (voiceStyle == 2) {
            image.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
        } else if (voiceStyle == 3) {
            image.setBackgroundResource(R.drawable.myinfo_audio);
        } else if (voiceStyle == 4) {
            image.setBackgroundResource(R.drawable.nim_audio_animation_list_left2);
        }
    }

    public void endPlayAnim(ImageView image, int voiceStyle) {
        if (voiceStyle == 1) {
            image.setBackgroundResource(R.mipmap.voice_black3);
        } else if (voiceStyle == 2) {
            image.setBackgroundResource(R.mipmap.nim_audio_animation_list_right_3);
        } else if (voiceStyle == 3) {
            image.setBackgroundResource(R.mipmap.info_voice3);
        } else if (voiceStyle == 4) {
            image.setBackgroundResource(R.mipmap.voice_while3);
        }
    }


    public void playVoice(String voice, ImageView voiceImg) {
        if (MediaManager.isPlaying()) {
            if (lastVoicImg != null){
                stop(lastVoicImg, 3);
            }
            MediaManager.pause();
            // Tapping the view that is playing stops and pauses, then returns, so it acts as a
            // toggle; tapping a different view falls through and starts the new clip.
            if (lastVoicImg == voiceImg) {
                return;
            }
        }
        play(voiceImg, 3);
        // playVoice always uses style 3, so the completion callback stops with the same style that
        // play used.
        MediaManager.playSound(voice, (mp) -> {
            Instance().stop(voiceImg, 3);
        });
        lastVoicImg = voiceImg;
    }
}
