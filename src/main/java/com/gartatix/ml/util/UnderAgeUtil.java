/*
 * Stores and reads the under-age mode switch as a boolean in SPUtils, defaulting to off when it
 * was never saved.
 */
package com.gartatix.ml.util;

/**
 * 未成年模式开关（本地保存）
 */
public class UnderAgeUtil {

    private static final String KEY = "underage_enabled";

    public static void saveUnderAgeEnabled(boolean enabled) {
        SPUtils.setParam(KEY, enabled);
    }

    public static boolean getUnderAageEnabled() {
        // The cast assumes this key only ever holds a boolean.
        return (boolean) SPUtils.getParam(KEY, false);
    }
}
