/*
 * Writes a top or bottom border line at debug level under the given tag, for framing a block of
 * log output.
 */
package com.gartatix.ml.util.log;

/**
 * 日志输出的公共部分：边框线
 */
public class BaseLog implements Constant {

    public static void printLine(String tag, boolean isTop) {
        if (isTop) {
            android.util.Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            android.util.Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }
}
