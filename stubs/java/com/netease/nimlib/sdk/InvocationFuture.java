// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the pending result of a service call; the answer is already known (everything is in-process) and
// reaches the callback on the main thread.
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    private final int code;
    private final T result;

    public InvocationFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    /**
     * Never calls onException, which the SDK uses for a thrown error.
     */
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        ObserverList.post(() -> {
            if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }
}
