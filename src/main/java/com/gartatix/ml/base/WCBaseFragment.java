/*
 * Base fragment that inflates setLayout() into a view, binds it with ButterKnife and calls
 * initData() once the view exists. onDestroyView unbinds and destroys any ImmersionBar, so no
 * bound views outlive the view. The helpers check the host activity before touching it.
 */
package com.gartatix.ml.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Fragment 基类：setLayout() 布局 + ButterKnife 绑定，视图创建后调用 initData()
 */
public abstract class WCBaseFragment extends Fragment {

    private Unbinder unbinder;
    private ImmersionBar immersionBar;

    @LayoutRes
    public abstract int setLayout();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false, because the fragment manager adds the returned view to the container itself.
        View view = inflater.inflate(setLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so initData runs again whenever the view is rebuilt, for
        // example when returning from the back stack.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both fields are nulled after release, so a later onDestroyView does not repeat the
        // unbind or the destroy.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (immersionBar != null) {
            immersionBar.destroy();
            immersionBar = null;
        }
    }

    public void showInfo(String info) {
        // Drops the toast when detached instead of using a null context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 宿主页面不在或正在关闭
     */
    public boolean isFinishing() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    /**
     * 调整宿主窗口透明度（弹窗时变暗）
     */
    public void chang(float alpha) {
        // isFinishing also covers the detached case, so both getActivity() calls below return
        // non-null.
        if (isFinishing()) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 沉浸式状态栏，view 作为标题栏，深色字体
     */
    public void statusBarDarkFont(View titleBar) {
        immersionBar = ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true);
        immersionBar.init();
    }
}
