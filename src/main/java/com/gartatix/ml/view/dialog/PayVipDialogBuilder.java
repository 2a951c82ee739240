/*
 * Builds a bottom-anchored dialog from the dialog_pay_vip layout, sized to the full display width,
 * and passes the inflated view to a subclass through initView before returning it. type is only
 * stored here.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gartatix.ml.R;

public abstract class PayVipDialogBuilder {
    int type;
    public Activity activity;
    Dialog dialog;


    public PayVipDialogBuilder(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }


    public Dialog create() {
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pay_vip, null);
        this.dialog = new Dialog(activity, R.style.BottomSheetDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Makes the root view as wide as the default display and as tall as its content. initView
        // runs last, after the dialog field is assigned, so subclass code can already use it.
        view.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(view);
        return dialog;
    }

    /**
     * 初始化dialog的view
     *
     * @param view
     */
    public abstract void initView(View view);
}
