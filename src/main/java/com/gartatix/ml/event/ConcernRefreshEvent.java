/*
 * Signals a refresh with one flag telling whether a loading indicator should appear, set by the
 * constructor and changeable afterward.
 */
package com.gartatix.ml.event;

/**
 * 推荐刷新
 */

public class ConcernRefreshEvent {

    boolean isShowLoading;

    public ConcernRefreshEvent(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }
}
