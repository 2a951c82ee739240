// Stand-in for the OkGo 3 HTTP library (com.lzy.okgo, not served by any registry): request callback,
// called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /** Runs on the network thread: turns the raw answer into the body type. */
    T convertResponse(okhttp3.Response response) throws Exception;

    /** Every HTTP answer, whatever its code. */
    void onSuccess(Response<T> response);

    /** No HTTP answer (network failure, unreadable body): code -1. */
    void onError(Response<T> response);

    void onFinish();
}
