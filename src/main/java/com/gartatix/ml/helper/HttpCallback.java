/*
 * Adapter for SimpleCallback with empty defaults, so subclasses override only what they need, plus
 * an onBefore overload that takes a Disposable.
 */
package com.gartatix.ml.helper;

import com.gartatix.ml.api.SimpleCallback;

import io.reactivex.disposables.Disposable;

public abstract class HttpCallback implements SimpleCallback {

    @Override
    public void onSuccess(String t) {
    }

    @Override
    public void onFailed(int code, String msg) {
    }

    @Override
    public void onBefore() {
    }

    public void onBefore(Disposable mDisposable) {
    }

    @Override
    public void onAfter() {
    }


}
