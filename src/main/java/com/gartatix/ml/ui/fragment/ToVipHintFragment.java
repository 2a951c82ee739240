/*
 * Shows a transparent-backed dialog fragment telling the user that a chat partner only accepts
 * messages from VIP users. The static start methods put a robot flag in the arguments and show the
 * fragment. initData reads the flag back, colours two parts of the message and wires the taps.
 * Tapping the outer frame or cancel only closes the dialog. Confirm opens the VIP list with the
 * same flag, then closes.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartatix.ml.R;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.ui.activity.VipListActivity;

/**
 * 去开通会员的提示
 */

public class ToVipHintFragment extends WCShowFragment {
    /**
     * Argument key shared by start, which writes the flag, and initData, which reads it.
     */
    private static final String IS_ROBOT = "is_robot";

    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_commint)
    Button btCommint;
    @BindView(R.id.ll_open_locked)
    FrameLayout llOpenLocked;
    @BindView(R.id.tv_hint_vip)
    TextView tvHintVip;
    /**
     * Stays false until initData reads it, and when no arguments are set.
     */
    boolean isRobot;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        return dialog;
    }

    /**
     * Shows the hint with the robot flag set to false.
     */
    public static void start(FragmentManager manager) {
        start(manager, false);
    }

    public static void start(FragmentManager manager, boolean isRobot) {
        ToVipHintFragment fragment = new ToVipHintFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_ROBOT, isRobot);
        fragment.setArguments(bundle);
        FragmentUtils.showStart(fragment, manager);
    }

    @Override
    public int getlayout() {
        return R.layout.fragmemt_hint_to_vip;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isRobot = arguments.getBoolean(IS_ROBOT, false);
        }
        // The span offsets are tied to this exact text, including the two line breaks, so changing
        // the wording means recounting them.
        SpannableString spannable = new SpannableString("为了防止骚扰，小姐姐设置了只\n接受VIP用户消息，开通VIP告诉\n她你的诚意吧");
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.recharge_yellew));
        // A span object can be attached to a text only once, so the second range needs its own
        // instance of the same colour.
        ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.recharge_yellew));
        // Offsets 17 to 22 (end exclusive) cover "VIP用户" and 25 to 30 cover "开通VIP". With
        // EXCLUSIVE_INCLUSIVE, text inserted at a range's end joins the colour but text at its
        // start does not.
        spannable.setSpan(span, 17, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(span1, 25, 30, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvHintVip.setText(spannable);
        llOpenLocked.setOnClickListener(view -> {
            dismiss();
        });
        btCancel.setOnClickListener(view -> {
            dismiss();
        });
        btCommint.setOnClickListener(view -> {
            // Passes the robot flag through to the VIP list before the dialog closes.
            VipListActivity.startActivity(getActivity(),isRobot);
            dismiss();
        });
    }
}
