/*
 * Creates the ImageView the first time getView is called and returns that same view on every later
 * call.
 */
package com.gartatix.ml.view.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * A slide that is just its picture, filling the banner.
 */
public class DefaultSliderView extends BaseSliderView {

    private ImageView view;

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Created and bound only once, so the picture loads a single time even when the pager
        // removes the view and adds it back.
        if (view == null) {
            view = new ImageView(mContext);
            bindEventAndShow(view, view);
        }
        return view;
    }
}
