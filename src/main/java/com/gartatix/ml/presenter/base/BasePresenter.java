/*
 * Base class holding the view through a weak reference, plus one optional subscription that
 * detachView disposes. getView() returns null before attachView, after detachView or once the view
 * is collected, which is why subclasses check it in every callback.
 */
package com.gartatix.ml.presenter.base;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：持有页面（弱引用，页面销毁后 getView() 为 null）
 */
public abstract class BasePresenter<V> {

    /**
     * 当前请求，页面销毁时取消
     */
    protected Disposable disposable;
    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
