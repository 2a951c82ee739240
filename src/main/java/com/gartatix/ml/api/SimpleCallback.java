/*
 * The contract for string requests is onBefore at subscription, then onSuccess or onFailed, then
 * onAfter.
 */
package com.gartatix.ml.api;

public interface SimpleCallback {
    void onBefore();

    void onSuccess(String data);

    void onFailed(int errorNo, String strMsg);

    void onAfter();
}
