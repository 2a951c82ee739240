/*
 * Builds new Animation objects for a sliding banner on each call, both running for DURATION
 * milliseconds.
 */
package com.gartatix.ml.util.anim;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 礼物条动画：从左侧滑入，向上淡出
 */
public class AnimUtils {

    /**
     * Milliseconds, shared by both animations.
     */
    private static final long DURATION = 500;

    public static Animation getInAnimation(Context context) {
        // Starts one full parent width to the left and decelerates into place; the vertical
        // position stays.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    public static AnimationSet getOutAnimation(Context context) {
        // true: the children share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f));
        set.setDuration(DURATION);
        // Keeps the view transparent and moved up by its own height after the animation ends,
        // instead of snapping back.
        set.setFillAfter(true);
        return set;
    }
}
