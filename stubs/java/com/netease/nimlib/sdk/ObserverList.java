// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// stand-in internals (no SDK counterpart): the observers registered for one kind of event, told on
// the main thread.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ObserverList<T> {
    private final List<Observer<T>> observers = new ArrayList<>();

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void observe(Observer<T> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    public void notify(final T event) {
        for (final Observer<T> observer : new ArrayList<>(observers)) {
            post(() -> observer.onEvent(event));
        }
    }
}
