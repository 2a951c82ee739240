/*
 * Static forms of RefreshViewListener's defaults taking the listener as _this: the flag-taking
 * onRefresh and onLoadMore forward to the no-argument callbacks, while the other three do nothing.
 */
package com.gartatix.ml.event;

public abstract class RefreshViewListener$$CC {
     public static void onRefresh(RefreshViewListener _this,boolean isPullDown) {
        _this.onRefreshing();
    }
     public static void onLoadMore(RefreshViewListener _this,boolean isSilence) {
        _this.onLoadMore();
    }
     public static void onHeaderMove(RefreshViewListener _this,double headerMovePercent, int offsetY) {
    }
     public static void onRefresh(RefreshViewListener _this) {
    }
     public static void onRelease(RefreshViewListener _this,float direction) {
    }
}
