/*
 * Sends a message to the platform log at error, debug or verbose level under the fixed tag or a
 * given one, except that text starting with a brace or bracket goes to JsonLog whatever level was
 * asked for.
 */
package com.gartatix.ml.util.log;

/**
 * 日志：默认标签，或指定标签；JSON 文本按格式打印
 */
public class Log implements Constant {

    private static final String TAG = "ml";

    public static void e(Object msg) {
        print(E, TAG, msg);
    }

    public static void e(String tag, Object msg) {
        print(E, tag, msg);
    }

    public static void v(String tag, Object msg) {
        print(V, tag, msg);
    }

    public static void d(String tag, Object msg) {
        print(D, tag, msg);
    }

    private static void print(int level, String tag, Object object) {
        // A null message is logged as NULL_TIPS instead of failing on toString.
        String msg = object == null ? NULL_TIPS : object.toString();
        if (msg.startsWith("{") || msg.startsWith("[")) {
            JsonLog.printJson(tag, msg, DEFAULT_MESSAGE);
            return;
        }
        if (level == E) {
            android.util.Log.e(tag, msg);
        } else if (level == D) {
            android.util.Log.d(tag, msg);
        } else {
            android.util.Log.v(tag, msg);
        }
    }
}
