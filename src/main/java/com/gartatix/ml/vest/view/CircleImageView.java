/*
 * Adds no drawing of its own; both constructors pass straight to the base view, so shape and
 * border behave exactly as there.
 */
package com.gartatix.ml.vest.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vest layouts' name for com.gartatix.ml.view.CircleImageView; it draws the same round image.
 */
public class CircleImageView extends com.gartatix.ml.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
