/*
 * Base activity that gets a presenter from the subclass, attaches itself as that presenter's view
 * before the base setup runs, and detaches it once the activity is destroyed.
 */
package com.gartatix.ml.ui.activity.base;

import android.os.Bundle;

import com.gartatix.ml.presenter.base.BasePresenter;

/**
 * MVP 页面基类：在 BaseActivity 之上创建 Presenter 并绑定/解绑页面
 */
public abstract class MVPBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity {

    protected P mPresenter;

    protected abstract P getPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Presenter 先于 initView/initData（在 super.onCreate 中调用）绑定页面
        mPresenter = getPresenter();
        // The cast is unchecked, so nothing here checks that the subclass really implements V.
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
