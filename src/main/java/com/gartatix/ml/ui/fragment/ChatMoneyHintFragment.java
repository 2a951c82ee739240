/*
 * Shows a dialog with a transparent window background and four clickable views, each of which
 * closes it. Only the right button first opens MyPurseActivity2 with the argument 1. Callers show
 * the dialog through start, and the binding class sends clicks from the layout's views into
 * onViewClicked.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.ui.activity.MyPurseActivity2;

public class ChatMoneyHintFragment extends WCShowFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Clearing the window background removes the dialog's default background, so only the
        // layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        return dialog;
    }

    public static void start(FragmentManager fragmentManager) {
        FragmentUtils.showStart(new ChatMoneyHintFragment(), fragmentManager);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getlayout() {
        return R.layout.fragmemt_chat_money;
    }


    @OnClick({R.id.tv_delete, R.id.bt_left, R.id.bt_right, R.id.ll_open_locked})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                dismiss();
                break;
            case R.id.bt_left:
                dismiss();
                break;
            case R.id.bt_right:
                // The right button is the only case that goes to another screen; it starts that
                // screen and then closes the dialog.
                MyPurseActivity2.start(1, getActivity());
                dismiss();
                break;
            case R.id.ll_open_locked:
                dismiss();
                break;
        }
    }
}
