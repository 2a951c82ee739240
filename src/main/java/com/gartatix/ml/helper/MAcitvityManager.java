/*
 * Keeps a weak reference to the current Activity behind an eagerly created singleton. Reads and
 * writes hold the same lock, so a reader sees either the old reference or the new one.
 */
package com.gartatix.ml.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MAcitvityManager {
    //类加载时创建的单例
    private static MAcitvityManager sInstance = new MAcitvityManager();

    //Activity弱引用，内存在不足时自动回收
    private WeakReference<Activity> sCurrentActivityWeakRef;

    /**
     * This lock guards the reference field for both setCurrentActivity and getCurrentActivity.
     */
    private Object activityUpdateLock = new Object();

    private MAcitvityManager() {
    }

    //一般类型的单例模式
    public static MAcitvityManager getInstance() {
        return sInstance;
    }

    /**
     * Returns null if nothing has been set yet or if the Activity has been garbage-collected.
     */
    public Activity getCurrentActivity() {
        synchronized (activityUpdateLock) {
            Activity currentActivity = null;
            if (sCurrentActivityWeakRef != null) {
                currentActivity = sCurrentActivityWeakRef.get();
            }
            return currentActivity;
        }
    }

    public void setCurrentActivity(Activity activity) {
        synchronized (activityUpdateLock) {
            // Each call replaces the previous reference, and passing null yields a null current
            // Activity.
            sCurrentActivityWeakRef = new WeakReference<>(activity);
        }
    }


}
