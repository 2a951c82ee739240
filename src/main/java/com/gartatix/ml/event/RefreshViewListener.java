/*
 * Adapts XRefreshView's listener to two simpler callbacks: pull-down refresh and load-more drop
 * their boolean arguments and forward to onRefreshing and onLoadMore, while release, header-move
 * and the no-argument onRefresh are no-ops.
 */
package com.gartatix.ml.event;

import com.andview.refreshview.XRefreshView;

public interface RefreshViewListener extends XRefreshView.XRefreshViewListener {
    void onRefreshing();

    /**
     * Overloads onLoadMore(boolean); implementers supply this form and the boolean one calls it.
     */
    void onLoadMore();

    @Override
    default void onRefresh(boolean isPullDown) {
        onRefreshing();
    }

    @Override
    default void onLoadMore(boolean isSilence) {
        onLoadMore();
    }

    @Override
    default void onRelease(float direction) {

    }

    @Override
    default void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    @Override
    default void onRefresh() {

    }
}
