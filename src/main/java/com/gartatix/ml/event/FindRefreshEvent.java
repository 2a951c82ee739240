/*
 * Holds a refresh request made of an integer type and a show-loading flag, both set by the
 * constructor and replaceable through setters; the class gives type values no meaning and checks
 * no range.
 */
package com.gartatix.ml.event;

/**
 * Find刷新
 */

public class FindRefreshEvent {

    int type;

    boolean isShowLoading;

    public FindRefreshEvent(int type, boolean isShowLoading) {
        this.type = type;
        this.isShowLoading = isShowLoading;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }
}
