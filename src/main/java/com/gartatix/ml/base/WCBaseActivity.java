/*
 * Base activity whose onCreate sets the layout from getlayout(), binds views with ButterKnife,
 * prepares an SVGAUtils for effects, then calls initData(), so bound views and effects are ready
 * there. It implements WCBaseViews with toasts, a single tracked loading dialog and DialogFragment
 * display. It routes the back key through an overridable onKeyBACK, reads intent extras with
 * defaults, and sets up status-bar styling whose ImmersionBar is destroyed in onDestroy.
 */
package com.gartatix.ml.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gartatix.ml.common.InfoData;
import com.gartatix.ml.common.SVGAUtils;
import com.gartatix.ml.ui.activity.base.BaseExtActivity;
import com.gartatix.ml.view.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 页面基类：getlayout() 布局 + ButterKnife 绑定 + initData()，提示/加载框/礼物动画等公共能力
 */
public abstract class WCBaseActivity extends BaseExtActivity implements WCBaseViews {

    /**
     * At most one loading dialog is tracked, and showLoadingDialog skips while it is showing.
     */
    private Dialog mLoadingDialog;
    /**
     * Both status-bar methods overwrite this field, so only the most recent ImmersionBar is
     * destroyed in onDestroy.
     */
    private ImmersionBar immersionBar;
    private SVGAUtils svgaUtils;

    @LayoutRes
    public abstract int getlayout();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getlayout());
        // Must follow setContentView, because the views have to exist to be found.
        ButterKnife.bind(this);
        // Created before initData, so showGift and showRedPacket work from there on.
        svgaUtils = new SVGAUtils();
        svgaUtils.getView(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press goes to onKeyBACK, and its return value becomes onKeyDown's result.
        // Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onKeyBACK(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键，默认关闭页面
     */
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        finish();
        return true;
    }

    /**
     * 聊天对象的账号，聊天页重写
     */
    public String getFromAccount() {
        return null;
    }

    @Override
    public void showDialogFragment(DialogFragment fragment) {
        fragment.setShowsDialog(true);
        // The fragment's class string is used as the tag, so every fragment of one class shares a
        // tag.
        fragment.show(getSupportFragmentManager(), fragment.getClass().toString());
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void closeLoading() {
        dismissLoadingDialog();
    }

    public void showLoadingDialog(String title) {
        // Skips when the activity is finishing or a dialog is already showing, so repeated calls
        // never stack dialogs. The dialog can be cancelled with back but not by tapping outside
        // it.
        if (isFinishing() || (mLoadingDialog != null && mLoadingDialog.isShowing())) {
            return;
        }
        mLoadingDialog = LoadingDialog.createLoadingDialog(this, title);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Uses cancel rather than dismiss, so a cancel listener on the dialog also fires. The
        // field is cleared even when nothing was showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
        }
        mLoadingDialog = null;
    }

    public void hideSoftInputView(EditText editText) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Missing extras yield null here, 0 from getIntValue and false from getBooleanValue.
     */
    public String getStringValue(String key) {
        return getIntent().getStringExtra(key);
    }

    public int getIntValue(String key) {
        return getIntent().getIntExtra(key, 0);
    }

    public boolean getBooleanValue(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    /**
     * 沉浸式状态栏，view 作为标题栏，深色字体
     */
    public void statusBarDarkFont(View titleBar) {
        immersionBar = ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true);
        immersionBar.init();
    }

    public void statusBarDarkFont(int titleBarId) {
        statusBarDarkFont(findViewById(titleBarId));
    }

    /**
     * 沉浸式状态栏，view 填充状态栏高度
     */
    public void statusBarView(View view) {
        immersionBar = ImmersionBar.with(this).statusBarView(view);
        immersionBar.init();
    }

    /**
     * 礼物特效
     */
    public void showGift(int giftId, String uuid) {
        svgaUtils.showGift(this, giftId, uuid);
    }

    /**
     * 本地特效（assets 下的 svga）
     */
    public void showGift(String name) {
        svgaUtils.showGift(this, name);
    }

    /**
     * 红包特效
     */
    public void showRedPacket(int money) {
        // InfoData turns the money amount into an effect name, which then plays like any local
        // effect.
        showGift(InfoData.Instance().getRedPacketImg(money));
    }
}
