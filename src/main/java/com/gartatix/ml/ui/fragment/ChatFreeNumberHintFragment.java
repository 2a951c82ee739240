/*
 * Transparent hint dialog with a close button, a VIP button, a cancel button and a locked panel.
 * Every one of them dismisses the dialog, and bt_left first opens VipCenterActivity. It needs no
 * data, so initData is empty.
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
import com.gartatix.ml.ui.activity.VipCenterActivity;

public class ChatFreeNumberHintFragment extends WCShowFragment {

    /**
     * Transparent window background so only the layout content is visible.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        return dialog;
    }

    public static void start(FragmentManager fragmentManager) {
        FragmentUtils.showStart(new ChatFreeNumberHintFragment(), fragmentManager);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getlayout() {
        return R.layout.fragmemt_chat_free_number;
    }

    @OnClick({R.id.tv_delete, R.id.bt_left, R.id.bt_right,R.id.ll_open_locked})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_delete://关闭
                dismiss();
                break;
            case R.id.bt_left://开通VIP
                // The activity is started before dismiss, while getActivity still returns the
                // host.
                VipCenterActivity.start(getActivity());
                dismiss();
                break;
            case R.id.bt_right://取消
                dismiss();
                break;
            case R.id.ll_open_locked:
                dismiss();
                break;
        }
    }
}
