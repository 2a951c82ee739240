/*
 * Sums the calls currently running on both OkHttp dispatchers, the Retrofit helper's client and
 * OkGo's, so zero means neither client has a call in flight.
 */
package com.gartatix.ml.api.helper;

import com.lzy.okgo.OkGo;

/** The app's HTTP calls still running, on its Retrofit client and on OkGo's: a test lets them finish before it ends. */
public class RunningCalls {

    public static int count() {
        return OkHttpClientHelper.getInstance().getOkHttpClient().dispatcher().runningCallsCount()
                + OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount();
    }
}
