/*
 * Builds a positioned Dialog around content supplied by a subclass. onCreateDialog creates a new
 * themed, untitled Dialog and sets the setLayout() view as its content. It styles the window with
 * getBackgroundColor(), no dimming, the given gravity and initLayoutParams(), then applies the
 * stored cancel and dismiss settings and calls init(view, dialog) last. show() builds a centered
 * dialog on first use. setCancelable and setOnDismissListener keep their values in fields, so a
 * dialog built later still gets them, and they also update the current dialog.
 */
package com.gartatix.ml.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 按位置（居中/顶部）显示的对话框：setLayout() 给出内容，init(view, dialog) 初始化
 */
public abstract class WCGravityDiaLog {

    private final Activity activity;
    /**
     * Read only inside onCreateDialog, so a subclass must change it before the dialog is built.
     */
    protected int themeResId = android.R.style.Theme_Dialog;
    /**
     * Null until onCreateDialog runs; dismiss and both setters check for null, so they can be
     * called before the dialog exists.
     */
    private Dialog dialog;
    /**
     * Set by onCreateDialog; findViewById dereferences it, so that method needs the dialog to be
     * built first.
     */
    private View view;
    private boolean cancelable = true;
    private DialogInterface.OnDismissListener onDismissListener;

    public WCGravityDiaLog(Activity activity) {
        this.activity = activity;
    }

    public abstract View setLayout();

    public abstract void init(View view, Dialog dialog);

    /**
     * 窗口背景色，默认透明
     */
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }

    /**
     * 窗口布局参数，默认宽铺满、高自适应
     */
    public void initLayoutParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 创建对话框
     *
     * @param gravity               窗口位置
     * @param canceledOnTouchOutside 点击外部是否关闭
     */
    public Dialog onCreateDialog(int gravity, boolean canceledOnTouchOutside) {
        // Each call builds a fresh Dialog and overwrites the field, so later show/dismiss calls
        // act on the newest one.
        dialog = new Dialog(activity, themeResId);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = setLayout();
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
        // Nothing behind the dialog is dimmed; chang() can lower the host window's alpha when a
        // darker backdrop is wanted.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        // Runs after gravity is set, so an override sees that gravity and may replace it along
        // with width and height.
        initLayoutParams(params);
        window.setAttributes(params);
        // Touch-outside first: setting it true also makes the dialog cancelable.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Applied last so the stored flag wins; when it is false, neither Back nor an outside
        // touch cancels the dialog.
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(onDismissListener);
        // Called last so the subclass gets a fully configured dialog and its inflated content
        // view.
        init(view, dialog);
        return dialog;
    }

    public Dialog getCenterDialog() {
        return onCreateDialog(Gravity.CENTER, true);
    }

    public Dialog getTopDialog() {
        return onCreateDialog(Gravity.TOP, true);
    }

    /**
     * Only builds a centered dialog when none exists; to show at the top, call getTopDialog()
     * before show().
     */
    public void show() {
        if (dialog == null) {
            getCenterDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public Context getContext() {
        return activity;
    }

    /**
     * 调整宿主窗口透明度（弹窗时变暗）
     */
    protected void chang(FragmentActivity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    protected void hideSoftInputView(FragmentActivity activity, EditText editText) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
