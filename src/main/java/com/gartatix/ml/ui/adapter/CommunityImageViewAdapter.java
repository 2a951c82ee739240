/*
 * Shows a nine-grid of image URLs by loading each through the GlideUtils singleton. Taps are
 * forwarded with their index and the whole list to the subclass's onSelectItemImageClick. Long
 * presses return true, which consumes them with no other action.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.gartatix.ml.common.GlideUtils;

import java.util.List;

/**
 * 动态九宫格
 */

public abstract class CommunityImageViewAdapter extends NineGridImageViewAdapter<String> {

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String s) {
        GlideUtils.getInstance().loadImg(s, imageView);
    }

    @Override
    protected ImageView generateImageView(Context context) {
        return super.generateImageView(context);
    }

    @Override
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
        onSelectItemImageClick(imageView, index, list);
    }
    public abstract void onSelectItemImageClick(ImageView imageView, int index, List<String> list) ;

    @Override
    protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {

        return true;
    }
}
