/*
 * Holds one inflated list row and looks up its child views by id once, caching each in a
 * SparseArray so later binds skip findViewById. Every setter goes through getViewById and returns
 * the holder, so calls chain, e.g. holder.setText(...).setVisible(...). createViewHolder inflates
 * with attachToRoot false because RecyclerView attaches the row itself.
 */
package com.gartatix.ml.util.adapter.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.util.glide.GlideUtil;

/**
 * 通用 ViewHolder：按 id 缓存子 View，提供常用设置方法
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. A miss caches whatever findViewById returned, null included, so an id
     * absent from the layout is searched again on each call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    /**
     * Unchecked cast: the caller's target type must match the view's real class, or a
     * ClassCastException is thrown where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getViewById(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getViewById(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView tv = getViewById(viewId);
        // Resolves the color resource through the holder's context before applying it, unlike
        // setTextColor, which takes a color value.
        tv.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getViewById(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Glide 加载网络图片
     */
    public ViewHolder setImageByGlide(int viewId, String url) {
        ImageView view = getViewById(viewId);
        GlideUtil.loadImage(url, mContext, view);
        return this;
    }

    public ViewHolder setBackground(int viewId, int backgroundRes) {
        return setBackgroundRes(viewId, backgroundRes);
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getViewById(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getViewById(viewId);
        // Hidden views use GONE, so they give up their space in the layout rather than leaving a
        // gap.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setTag(int viewId, Object tag) {
        View view = getViewById(viewId);
        view.setTag(tag);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getViewById(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
