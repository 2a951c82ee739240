/*
 * Only passes its constructors through to RelativeLayout, so the frame comes entirely from the
 * background and padding set on it.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The frame container of HeaderView (its background is the avatar frame, its padding the frame
 * width).
 */
public class MyRelativeLayout extends RelativeLayout {

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
