/*
 * Wraps an existing Instrumentation so that activity starts routed through it are dropped when
 * they follow a recent one too closely. HookMananger installs it into an activity. From then on,
 * newActivity and execStartActivity forward to the wrapped instance in mBase, and only the start
 * path adds the TimeCommonUtils fast-click check before delegating.
 */
package com.gartatix.ml.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.gartatix.ml.util.TimeCommonUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hook拦截，解决Activityh重复点击,跳转
 */

public class HookInstrumentation extends Instrumentation {

    /**
     * The instrumentation that was in place before wrapping; every forwarded call goes to it.
     */
    private Instrumentation mBase;

    public HookInstrumentation(Instrumentation base) {
        mBase = base;
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException,
            IllegalAccessException,
            ClassNotFoundException {
        return mBase.newActivity(cl, className, intent);
    }

    public ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token, Activity target,
            Intent intent, int requestCode, Bundle options) {
        // A fast repeat click skips the start entirely and returns null, the same value as a start
        // whose reflective lookup or call could not be made.
        if (!TimeCommonUtils.isFastDoubleClick()) {
            try {
                // Instrumentation's own execStartActivity with exactly this parameter list is
                // looked up reflectively and run on mBase, so the wrapped object does the real
                // start.
                Method execStartActivity = Instrumentation.class.getDeclaredMethod(
                        "execStartActivity",
                        Context.class, IBinder.class, IBinder.class, Activity.class,
                        Intent.class, int.class, Bundle.class);
                execStartActivity.setAccessible(true);
                return (ActivityResult) execStartActivity.invoke(mBase, who,
                        contextThread, token, target, intent, requestCode, options);
            } catch (InvocationTargetException e) {
                // Unchecked errors from the real start are rethrown unwrapped, so callers see them
                // as they would from a direct call; other causes are only printed.
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
