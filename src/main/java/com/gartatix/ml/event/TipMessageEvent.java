/*
 * Signals a tip-message update with one refresh flag, set by the constructor and replaceable
 * through its setter.
 */
package com.gartatix.ml.event;

/**
 * TipMessage 消息的更新
 */

public class TipMessageEvent {

    private boolean isRefresh;

    public TipMessageEvent(boolean isRefresh){
        this.isRefresh=isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
