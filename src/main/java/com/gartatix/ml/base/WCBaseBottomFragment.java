/*
 * DialogFragment whose dialog is a BottomSheetDialog holding the view from setLayout(). init
 * receives that view and the dialog after the content is set.
 */
package com.gartatix.ml.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

/**
 * 底部弹窗基类：setLayout() 给出内容，init(view, dialog) 初始化
 */
public abstract class WCBaseBottomFragment extends DialogFragment {

    protected abstract View setLayout();

    public abstract void init(View view, Dialog dialog);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() serves as the dialog context. It is non-null here because onCreateDialog
        // runs while the fragment is attached.
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View view = setLayout();
        dialog.setContentView(view);
        init(view, dialog);
        return dialog;
    }

    /**
     * 调整宿主窗口透明度（弹窗时变暗）
     */
    public void chang(float alpha) {
        // Does nothing once detached. alpha sets the host window's transparency, for example 0.5f
        // to dim it and 1f to restore it.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
