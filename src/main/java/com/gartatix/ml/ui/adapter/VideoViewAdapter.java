/*
 * Feeds community media entries into a nine-grid image view and shows each entry's video cover
 * image through GlideUtils. Subclasses supply onSelectItemImageClick, which receives every tap
 * with the tapped index and the whole list, while long presses are swallowed.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.gartatix.ml.bean.Community;
import com.gartatix.ml.common.GlideUtils;

import java.util.List;

public abstract class VideoViewAdapter extends NineGridImageViewAdapter<Community.DynamicSourceUrlsBean> {

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, Community.DynamicSourceUrlsBean s) {
        // Loads the entry's video cover image URL, not the video itself.
        GlideUtils.getInstance().loadImg(s.getVideoImgUrl(), imageView);
    }

    @Override
    protected ImageView generateImageView(Context context) {
        return super.generateImageView(context);
    }

    @Override
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<Community.DynamicSourceUrlsBean> list) {
        onSelectItemImageClick(imageView, index, list);
    }

    @Override
    protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<Community.DynamicSourceUrlsBean> list) {
        // Returning true marks the long press as handled, so it triggers nothing else.
        return true;
    }

    public abstract void onSelectItemImageClick(ImageView imageView, int index, List<Community.DynamicSourceUrlsBean> list);
}
