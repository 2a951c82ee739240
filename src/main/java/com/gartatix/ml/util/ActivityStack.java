/*
 * Adds one helper to the shared page stack that returns the app to its home page through two
 * inherited calls keyed on MainActivity.
 */
package com.gartatix.ml.util;

import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.vest.util.VestActivityStack;

/**
 * 页面栈（与 VestActivityStack 共用同一栈），回到首页时保留 MainActivity
 */
public class ActivityStack extends VestActivityStack {

    /**
     * 关闭 MainActivity 以外的页面
     */
    public static void returnToMain() {
        moveFirst(MainActivity.class);
        moveBefore(MainActivity.class);
    }
}
