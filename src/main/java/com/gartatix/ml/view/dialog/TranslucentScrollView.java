/*
 * Forwards both constructors to ScrollView and overrides nothing, so it scrolls exactly like its
 * parent.
 */
package com.gartatix.ml.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll container of the mine page.
 */
public class TranslucentScrollView extends ScrollView {

    public TranslucentScrollView(Context context) {
        super(context);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
