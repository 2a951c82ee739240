/*
 * WCGravityDiaLog subclass whose second constructor replaces the default Theme_Dialog with the
 * given theme before any dialog is built.
 */
package com.gartatix.ml.base;

import android.app.Activity;

/**
 * WCGravityDiaLog 可指定对话框主题的版本
 */
public abstract class WCGravityDiaLog2 extends WCGravityDiaLog {

    public WCGravityDiaLog2(Activity activity) {
        super(activity);
    }

    public WCGravityDiaLog2(Activity activity, int themeResId) {
        super(activity);
        this.themeResId = themeResId;
    }
}
