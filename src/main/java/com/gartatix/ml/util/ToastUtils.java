/*
 * Shows short or long toasts at the default or centered position. Every method uses the
 * application context and does nothing when the context is null.
 */
package com.gartatix.ml.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        // The application context keeps the toast from holding on to an activity that may close
        // while the toast is showing.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // context.getString throws Resources.NotFoundException for an unknown id.
        showToast(context, context.getString(resId));
    }

    /**
     * 屏幕居中显示
     */
    public static void showCenterToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        // Zero offsets place the toast exactly at the screen center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 屏幕居中显示（长时间）
     */
    public static void showCCenterToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
