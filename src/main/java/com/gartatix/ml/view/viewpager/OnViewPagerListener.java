package com.gartatix.ml.view.viewpager;

/**
 * Callbacks for a paged list that plays one view at a time, notified on setup, on release of the
 * previous page and on selection.
 */
public interface OnViewPagerListener {

    /**
     * 控件初始化完成
     */
    void onInitComplete();

    /**
     * 释放上一个播放的视图
     * @param isNext
     * @param position
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中的
     * @param position
     * @param isBottom
     */
    void onPageSelected(int position, boolean isBottom);
}
