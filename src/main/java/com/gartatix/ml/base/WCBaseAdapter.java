/*
 * Abstract base for paged BaseQuickAdapter lists that also acts as the EasyRefreshLayout listener.
 * Subclasses implement the refresh and load-more callbacks and isLoading, and track the current
 * page in page, which starts at 1.
 */
package com.gartatix.ml.base;

import android.support.annotation.Nullable;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 分页列表适配器基类：作为 EasyRefreshLayout 的刷新/加载更多监听，刷新、加载更多与加载状态由子类实现
 */
public abstract class WCBaseAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH>
        implements EasyRefreshLayout.EasyEvent {

    /**
     * 当前页码
     */
    protected int page = 1;

    public WCBaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 加载状态（是否已全部加载）
     */
    public abstract void isLoading(boolean isAll);

    /**
     * 一次加载结束
     */
    public void stopLoading() {
    }
}
