/*
 * Static launchers that forward their arguments unchanged to MyPurseActivity, so both open the
 * same wallet screen.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;

/**
 * 与 MyPurseActivity 是同一个钱包页，调用转给 MyPurseActivity
 */
public class MyPurseActivity2 {

    public static void start(int tab, Activity activity) {
        MyPurseActivity.start(tab, activity);
    }

    public static void start2(int tab, int robotOrderType, Activity activity) {
        MyPurseActivity.start2(tab, robotOrderType, activity);
    }
}
