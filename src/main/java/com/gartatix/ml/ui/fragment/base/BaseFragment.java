/*
 * Base fragment that keeps the attached activity and context and runs status-bar, view and data
 * setup in that fixed order once the view exists. It also offers a toast helper and a loading
 * dialog of which only one is open at a time.
 */
package com.gartatix.ml.ui.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.view.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Fragment 基类：子类在 onCreateView 中加载布局并绑定，视图创建后依次调用
 * initImmersionBar()、initView()、initData()
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    private Dialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // getActivity can be read here because the fragment is already attached; both fields stay
        // set afterwards.
        mActivity = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar is set up before initView, and initData runs last, so data code can rely
        // on the views being prepared.
        initImmersionBar();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when a subclass overrides initImmersionBar without creating a bar.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public abstract void initView();

    public abstract void initData();

    public void showToast(String content) {
        ToastUtils.showToast(mActivity, content);
    }

    public void showLoadingDialog(String title) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Closes any dialog already shown so that only one is open at a time.
        dismissLoadingDialog();
        mLoadingDialog = LoadingDialog.createLoadingDialog(mActivity, title);
        // Back can cancel the dialog, but a tap outside cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
        }
        // Cleared even when the dialog was not showing, so the next show always builds a new one.
        mLoadingDialog = null;
    }
}
