/*
 * Shows a prompt dialog fragment with one of two texts and actions, chosen by a flag passed
 * through its arguments. In the VIP case it says VIP is required, using the caller's text when one
 * is given, and its confirm button opens the VIP centre. Otherwise it says the gold balance is too
 * low, and confirm opens the purse screen. The cancel button and the outer frame only dismiss. The
 * single-argument start skips this fragment and shows a gold-buying dialog instead.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartatix.ml.R;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.ui.activity.MyPurseActivity2;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.view.dialog.BuyGoldDialog;

/**
 * 充值会员提示
 */

public class TopUpHintFragment extends WCShowFragment {
    /**
     * Public argument keys; start writes them and initData reads them.
     */
    public static final String ISVIPHINT = "isVipHint";
    public static final String CONTENT = "content";
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_commint)
    Button btCommint;
    @BindView(R.id.ll_open_locked)
    FrameLayout llOpenLocked;
    @BindView(R.id.tv_hint_content)
    TextView tvHintContent;
    /**
     * Stays false when no arguments are set, which selects the top-up text.
     */
    private boolean isVipHint = false;
    private String content;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        return dialog;
    }

    /**
     * Does not show this fragment: it opens a BuyGoldDialog that cannot be dismissed by tapping
     * outside, and does nothing when activity is null.
     */
    public static void start(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        new BuyGoldDialog(activity).builder().setCanceledOnTouchOutside(false).show();
    }

    /**
     * Defaults to the VIP variant, so content is shown as the VIP message.
     */
    public static void start(FragmentManager manager, String content) {
        start(manager, true, content);
    }

    public static void start(FragmentManager manager, boolean isVipHint, String content) {
        // A null manager returns quietly without creating or showing anything.
        if (manager == null) {
            return;
        }
        TopUpHintFragment fragment = new TopUpHintFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ISVIPHINT, isVipHint);
        bundle.putString(CONTENT, content);
        fragment.setArguments(bundle);
        FragmentUtils.showStart(fragment, manager);
    }

    @Override
    public int getlayout() {
        return R.layout.fragmemt_top_up_hint;
    }


    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getBoolean without a default yields false when the key is absent.
            isVipHint = arguments.getBoolean(ISVIPHINT);
            content = arguments.getString(CONTENT);
        }
        // Exactly one of the two methods runs, and each one sets the confirm button's listener, so
        // confirm always has an action.
        if (isVipHint) {
            vipHint();
        } else {
            topUpHint();
        }
        llOpenLocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Labels the buttons for opening VIP. A null or empty content falls back to the default
     * non-VIP text; otherwise the caller's text is shown as given.
     */
    private void vipHint() {
        btCancel.setText("稍后开通");
        if (TextUtils.isEmpty(content)) {
            tvHintContent.setText("您当前为非VIP用户，暂时无法使用");
        } else {
            tvHintContent.setText(content);
        }

        btCommint.setText("开通VIP");
        btCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipCenterActivity.start(getActivity());
                dismiss();
            }
        });
    }

    /**
     * Uses fixed texts only; any content passed in is ignored in this variant.
     */
    private void topUpHint() {
        btCancel.setText("稍后充值");
        tvHintContent.setText("您的金币余额不足");
        btCommint.setText("充值金币");
        btCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purse screen, passing 1 as its first argument, then closes the prompt.
                MyPurseActivity2.start(1,getActivity());
                dismiss();
            }
        });
    }
}
