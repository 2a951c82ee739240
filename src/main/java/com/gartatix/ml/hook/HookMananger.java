/*
 * Swaps an activity's private mInstrumentation field for a HookInstrumentation that wraps the
 * value the field held, so later starts from that activity pass the fast-click check.
 */
package com.gartatix.ml.hook;

import android.app.Activity;
import android.app.Instrumentation;

import java.lang.reflect.Field;

/**
 * Activity 反射
 */

public class HookMananger {

    public static void hookActvity(Activity activity) {
        try {
            //获取mInstrumentation对象
            Field mInstrumentationField = Activity.class.getDeclaredField("mInstrumentation");
            mInstrumentationField.setAccessible(true);

            Instrumentation mInstrumentation = (Instrumentation) mInstrumentationField.get(activity);
            HookInstrumentation hookactivity = new HookInstrumentation(mInstrumentation);

            //替换操作
            mInstrumentationField.set(activity, hookactivity);
        } catch (Exception e) {
            // Any reflective failure is only printed and leaves the field as it was.
            e.printStackTrace();
        }

    }


}
