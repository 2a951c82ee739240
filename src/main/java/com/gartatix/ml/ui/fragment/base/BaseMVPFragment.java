/*
 * Base MVP fragment that attaches itself to a presenter as soon as its view is requested and
 * detaches when the view is destroyed. It also releases the find presenter's media whenever the
 * fragment pauses.
 */
package com.gartatix.ml.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartatix.ml.presenter.StatusUpdatePresenter;
import com.gartatix.ml.presenter.base.BasePresenter;

/**
 * MVP Fragment 基类：在 BaseFragment 之上创建 Presenter 并绑定/解绑页面。
 * 子类先调用 super.onCreateView 再自行加载布局。
 */
public abstract class BaseMVPFragment<V, P extends BasePresenter<V>> extends BaseFragment {

    protected P mPresenter;
    /**
     * 发现列表的 Presenter（子类赋值），页面暂停时停止语音播放
     */
    protected StatusUpdatePresenter mFindPresenter;

    protected abstract P getPresenter();

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPresenter = getPresenter();
        mPresenter.attachView((V) this);
        // BaseFragment does not override this, so Fragment's default is returned; subclasses then
        // inflate their own layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mFindPresenter != null) {
            mFindPresenter.releaseMedia();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked because a subclass that never reached onCreateView has no presenter to detach.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
