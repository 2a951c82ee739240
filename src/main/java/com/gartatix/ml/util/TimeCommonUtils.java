package com.gartatix.ml.util;

/**
 * Debounces taps with three independent timestamps: a general one with a 1000 ms window, and home
 * and mine ones with 800 ms.
 */
public class TimeCommonUtils {
    // 最近一次点击的时间
    private static long lastClickTime;
    private static long homeClickTime;
    private static long mineClickTime;
    // 判断是否是快速点击
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click inside the window returns true without storing its time, so the window counts
        // from the last accepted click: clicks at 0, 500 and 1100 ms give false, true, false.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean homeDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - homeClickTime;
        // Same rule with an 800 ms window.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        homeClickTime = time;
        return false;
    }

    public static boolean mineDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mineClickTime;
        if (0 < timeD && timeD < 800) {
            return true;
        }
        mineClickTime = time;
        return false;
    }
}
