/*
 * Presents a payment-method chooser with two options, a price, a description, a close icon and a
 * pay button. The constructor stores the Context and Display. builder() inflates the layout, wires
 * the click handlers and creates the Dialog, and must precede the setters and show(). The two
 * option rows toggle the shared type field and swap the check images. The pay button reports the
 * current type to PayListener and then cancels the dialog.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.R;

/**
 * @Description: android 自定义alertdialog
 */
public class PayTypeDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg, ll_ali, ll_wechat;
    private TextView tv_desc, tv_price, tv_pay;
    private ImageView iv_select_ali, iv_select_wechat, iv_close;
    private Display display;
    /**
     * Starts at 1, so tapping pay without choosing reports the first option.
     */
    private int type = 1;//1为支付宝，2为微信

    /**
     * Read only when pay is tapped, so it may be assigned directly or through setPayListener after
     * builder().
     */
    public PayListener payListener;

    public PayTypeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.display = display;
    }

    public PayTypeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paytype2, null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_select_ali = (ImageView) view.findViewById(R.id.iv_select_ali);
        iv_select_wechat = (ImageView) view.findViewById(R.id.iv_select_wechat);

        ll_ali = (LinearLayout) view.findViewById(R.id.ll_ali);
        ll_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);

        tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);

        // The handlers are wired before the dialog exists, which works because they reach it only
        // when clicked.
        initView();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The card takes 85% of the display width; for example, 1080 px gives (int)(1080 * 0.85) =
        // 918 px.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    private void initView() {
        ll_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row sets type and both images, so exactly one option looks selected after
                // any tap.
                type = 1;
                iv_select_ali.setImageResource(R.mipmap.paytype_selected);
                iv_select_wechat.setImageResource(R.mipmap.paytype_noselect);
            }
        });
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                iv_select_ali.setImageResource(R.mipmap.paytype_noselect);
                iv_select_wechat.setImageResource(R.mipmap.paytype_selected);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through cancel(), so an OnCancelListener set with setCancelListener
                // runs here.
                cancel();
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type passed here is always 1 or 2, because nothing else assigns it.
                if (payListener != null) {
                    payListener.onPay(type);
                }
                // The pay tap also cancels the dialog, so the cancel listener runs after onPay as
                // well.
                cancel();
            }
        });


    }

    /**
     * Must follow builder(), because tv_price is bound there.
     */
    public PayTypeDialog setPrice(String price) {
        tv_price.setText(price);
        return this;
    }

    public PayTypeDialog setDesc(String desc) {
        tv_desc.setText(desc);
        return this;
    }


    public PayTypeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PayTypeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public PayTypeDialog setCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    /**
     * 显示对话框
     */
    public void show() {
        // A finishing Activity cannot host the dialog window, so showing is skipped.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        dialog.show();
    }

    /**
     * Goes through Dialog.cancel, which notifies the cancel listener; the null guard covers calls
     * made before builder().
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public PayTypeDialog setPayListener(PayListener payListener) {
        this.payListener = payListener;
        return this;
    }

    /**
     * Receives the selected option as 1 or 2, matching the meaning noted on type.
     */
    public interface PayListener {
        public void onPay(int type);
    }
}
