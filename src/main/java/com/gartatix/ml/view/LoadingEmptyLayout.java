/*
 * Only forwards its three constructors to VestLoadingEmptyLayout and overrides nothing, so all of
 * its behaviour lives in the parent class.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gartatix.ml.vest.view.VestLoadingEmptyLayout;

/**
 * The app's name for VestLoadingEmptyLayout: loading, empty, error and content states are all
 * switched there.
 */
public class LoadingEmptyLayout extends VestLoadingEmptyLayout {

    public LoadingEmptyLayout(Context context) {
        super(context);
    }

    public LoadingEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
