/*
 * Holds a slide's picture settings, set through chained calls that return the slide itself. A
 * subclass builds the view in getView and passes it to bindEventAndShow. That method wires the
 * click and starts a Glide load with these settings, so the settings must be made before the view
 * is first built.
 */
package com.gartatix.ml.view.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * One slide of a banner: a picture (url or resource) with its placeholder and error pictures,
 * scale type, click listener and its index in the caller's list (adIndex).
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop, Fit
    }

    protected final Context mContext;
    /**
     * When set, it wins over res.
     */
    private String url;
    private int res;
    /**
     * 0 means no placeholder and no error picture.
     */
    private int emptyRes;
    private int errorRes;
    private ScaleType scaleType = ScaleType.Fit;
    private OnSliderClickListener onSliderClickListener;
    /**
     * Defaults to 0. The click passes the slide itself, so the listener can read it back with
     * getAdIndex.
     */
    private int adIndex;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView image(int res) {
        this.res = res;
        return this;
    }

    public BaseSliderView empty(int emptyRes) {
        this.emptyRes = emptyRes;
        return this;
    }

    public BaseSliderView error(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener onSliderClickListener) {
        this.onSliderClickListener = onSliderClickListener;
        return this;
    }

    public BaseSliderView setAdIndex(int adIndex) {
        this.adIndex = adIndex;
        return this;
    }

    public int getAdIndex() {
        return adIndex;
    }

    /**
     * The slide's view, as the banner pages it.
     */
    public abstract View getView();

    /**
     * Loads the picture into target and makes a tap on target call the click listener.
     */
    protected void bindEventAndShow(View view, ImageView target) {
        // The listener is read when the tap happens, so one set after binding still gets the taps.
        view.setOnClickListener(v -> {
            if (onSliderClickListener != null) {
                onSliderClickListener.onSliderClick(this);
            }
        });
        DrawableRequestBuilder<?> request = url != null
                ? Glide.with(mContext).load(url) : Glide.with(mContext).load(res);
        if (emptyRes != 0) {
            request.placeholder(emptyRes);
        }
        if (errorRes != 0) {
            request.error(errorRes);
        }
        // CenterCrop is left to Glide. Fit instead stretches the picture over the whole ImageView
        // with FIT_XY.
        if (scaleType == ScaleType.CenterCrop) {
            request.centerCrop();
        } else {
            target.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        request.into(target);
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
