/*
 * Adds no behaviour of its own: both constructors pass straight to CircleImageView, so any change
 * made there shows here as well.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name some list layouts give CircleImageView; it draws the same round image.
 */
public class CircleImageView1 extends CircleImageView {

    public CircleImageView1(Context context) {
        super(context);
    }

    public CircleImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
