/*
 * A base dialog fragment that subclasses extend by supplying a layout id and an initData body.
 * onCreateView inflates that layout and binds its views with ButterKnife. onStart applies
 * ImmersionBar bar styling and then calls initData. onDestroyView releases both the binding and
 * the bar. It also provides the WCBaseViews helpers: toasts, showing another dialog fragment, and
 * a single shared loading dialog.
 */
package com.gartatix.ml.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.view.dialog.LoadingDialog;

/**
 * dialogFragment 基类
 */
public abstract class WCShowFragment extends WCBaseShowDialogFragment implements WCBaseViews {
    /**
     * xml 总布局
     * @return layout.id
     */
    @LayoutRes public abstract int getlayout();
    /**
     * 在 onStart 中调用，初始化数据
     */
    public abstract void initData();
    /**
     * 创建并返回view
     */
    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot is needed because the fragment framework adds the
        // returned view to the container itself.
        View view = inflater.inflate(getlayout(), container,false);
        // The Unbinder is kept so that onDestroyView can clear the bound view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so initData runs again each time the fragment returns to the
        // foreground, not just once.
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        initData();
    }
    Unbinder unbinder;
    private ImmersionBar immersionBar;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both guards skip cleanup for anything that was never created, for example when onStart
        // never ran before the view was destroyed.
        if (unbinder != null){
            unbinder.unbind();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
    /**
     * 获取当前Context
     */
    @Override
    public Context getBaseContext() {
        // getActivity returns null while the fragment is not attached, so callers must handle a
        // null Context.
        return getActivity();
    }

    @Override
    public void showDialogFragment(DialogFragment fragment) {
        fragment.setShowsDialog(true);
        // The tag is the class's toString, such as "class a.b.Foo", so two dialogs of the same
        // class share one tag.
        fragment.show(getFragmentManager(),fragment.getClass().toString());
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }
    Dialog mLoadingDialog;
    /**
     * 加载中
     */
    @Override
    public void showLoading() {
        Activity activity = getActivity();
        // This keeps at most one loading dialog. It also skips creation when there is no activity
        // or the activity is finishing, since a dialog cannot be shown on such a window.
        if (mLoadingDialog == null && activity != null && !activity.isFinishing()) {
            mLoadingDialog = LoadingDialog.createLoadingDialog(activity, "加载中");
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.show();
        }
    }
    /**
     * 关闭加载中
     */
    @Override
    public void closeLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // Clearing the field lets the next showLoading call create and show a fresh dialog.
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }
}
