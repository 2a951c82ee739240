// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the observer the app registers with the observe*(observer, register) calls.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
