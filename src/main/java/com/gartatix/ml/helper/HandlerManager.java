/*
 * Process-wide holder of a single Handler for posting, delaying and cancelling runnables. The
 * no-argument Handler binds to the Looper of the thread that first calls getInstance, so that
 * thread must have a Looper.
 */
package com.gartatix.ml.helper;

import android.os.Handler;

public class HandlerManager {
    private static HandlerManager manager;
    private Handler mHandler = new Handler();

    private HandlerManager() {
    }

    public static HandlerManager getInstance() {

        // Double-checked locking creates the instance only once, on first use.
        if (manager == null) {
            synchronized (HandlerManager.class) {
                if (manager == null) {
                    manager = new HandlerManager();
                }
            }
        }
        return manager;
    }

    public void postDelay(Runnable run, long delay) {
        mHandler.postDelayed(run, delay);
    }


    public void post(Runnable run) {
        mHandler.post(run);
    }

    /**
     * This removes every pending post of this runnable.
     */
    public void removeRunable(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

}
