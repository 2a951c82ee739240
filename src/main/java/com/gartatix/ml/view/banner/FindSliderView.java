/*
 * Forwards the context only; it behaves exactly like its parent class.
 */
package com.gartatix.ml.view.banner;

import android.content.Context;

/**
 * The find lists' name for a DefaultSliderView.
 */
public class FindSliderView extends DefaultSliderView {

    public FindSliderView(Context context) {
        super(context);
    }
}
