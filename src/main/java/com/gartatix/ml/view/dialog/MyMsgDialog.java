/*
 * Builds the same kind of chainable dialog as the confirm variant from the view_msg_dialog layout,
 * with a narrower card and two divider views. The constructor stores the Context and Display, and
 * builder() must come next because it inflates the layout, binds every view field and creates the
 * Dialog. Each button setter also reveals its own divider: v_line1 goes with the positive button
 * and v_line2 with the negative one. Button taps dismiss the dialog and then call the caller's
 * listener, and show() is skipped for a finishing Activity.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatix.ml.R;

/**
 * @Description: android 自定义alertdialog
 */
public class MyMsgDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private ImageView iv_header;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvNeg;
    private TextView tvPos;
    private TextView tvAppName;
    private TextView tvAppSize;
    private TextView tvPercent;
    private ProgressBar pbPercent;
    private RelativeLayout relLoad;
    private LinearLayout linBtn;
    private Display display;
    /**
     * Start hidden unless the layout shows them; setPositive makes v_line1 visible and setNegative
     * makes v_line2 visible.
     */
    private View v_line1;
    private View v_line2;

    public MyMsgDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.display = display;
    }

    /**
     * All setters and show() use fields assigned here, so they must follow this call; only
     * cancel() tolerates a missing dialog.
     */
    public MyMsgDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_msg_dialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        iv_header = (ImageView) view.findViewById(R.id.iv_header_img);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        tvAppName = (TextView) view.findViewById(R.id.tv_app_name);
        tvAppSize = (TextView) view.findViewById(R.id.tv_size);
        tvPercent = (TextView) view.findViewById(R.id.tv_percent);
        pbPercent = (ProgressBar) view.findViewById(R.id.pb_percent);
        tvNeg = (TextView) view.findViewById(R.id.tv_neg);
        tvPos = (TextView) view.findViewById(R.id.tv_pos);
        v_line1 = view.findViewById(R.id.v_line_1);
        v_line2 = view.findViewById(R.id.v_line_2);

        relLoad = (RelativeLayout) view.findViewById(R.id.rel_load);
        linBtn = (LinearLayout) view.findViewById(R.id.lin_btn);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The card is set to 74.6% of the display width; for example, 1080 px gives (int)(1080 *
        // 0.746) = 805 px, and the height wraps its content.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.746), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public MyMsgDialog setImg(int img) {
        iv_header.setVisibility(View.VISIBLE);
        iv_header.setImageResource(img);
        return this;
    }

    public MyMsgDialog setTitle(int titleId) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(titleId);
        return this;
    }

    public MyMsgDialog setTitle(String text) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(text);
        return this;
    }

    public MyMsgDialog setMsg(String msg) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        return this;
    }

    public MyMsgDialog setMsg(int msgId) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msgId);
        return this;
    }

    /**
     * Reveals the progress block and size label; the percent label starts from the format built
     * with 0.
     */
    public MyMsgDialog setLoad(String sizeStr) {
        relLoad.setVisibility(View.VISIBLE);
        tvAppName.setVisibility(View.VISIBLE);
        tvAppSize.setVisibility(View.VISIBLE);
        tvPercent.setVisibility(View.VISIBLE);
        tvAppSize.setText(sizeStr);
        tvPercent.setText(String.format("正在下载", 0));
        return this;
    }
    /**
     * Values below 100 keep the progress text, and 100 or above show the finished text; the bar
     * receives the raw value in both cases.
     */
    public void setPercent(int percent){
        pbPercent.setProgress(percent);
        if (percent<100){
            tvPercent.setText(String.format("正在下载", percent));
        }else {
            tvPercent.setText("下载完成");
        }
    }

    public MyMsgDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MyMsgDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MyMsgDialog setNegative(String text, final View.OnClickListener listener) {
        return setNegative(text, -1, listener);
    }

    public MyMsgDialog setNegative(int text, View.OnClickListener listener) {
        return setNegative(text, -1, listener);
    }

    public MyMsgDialog setNegative(int text, int color, final View.OnClickListener listener) {
        return setNegative(context.getString(text), color, listener);
    }

    /**
     * color is a color resource id, or -1 to keep the layout color. Only the negative path reveals
     * v_line2.
     */
    public MyMsgDialog setNegative(String text, int color, final View.OnClickListener listener) {
        linBtn.setVisibility(View.VISIBLE);
        v_line2.setVisibility(View.VISIBLE);
        tvNeg.setVisibility(View.VISIBLE);
        if (color != -1) {
            tvNeg.setTextColor(ContextCompat.getColor(context, color));
        }
        tvNeg.setText(text);
        tvNeg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // dismiss() does not fire the OnCancelListener, so the cancel listener stays
                // silent for button taps.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }


    public MyMsgDialog setPositive(int textId, final View.OnClickListener listener) {
        String text = context.getString(textId);
        return setPositive(text, listener);
    }

    /**
     * Only the positive path reveals v_line1; a null listener simply closes the dialog.
     */
    public MyMsgDialog setPositive(String text, final View.OnClickListener listener) {
        linBtn.setVisibility(View.VISIBLE);
        v_line1.setVisibility(View.VISIBLE);
        tvPos.setVisibility(View.VISIBLE);
        tvPos.setText(text);
        tvPos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * Called for back press, an outside touch when enabled, or cancel(), but not for button taps.
     */
    public MyMsgDialog setCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    /**
     * 显示对话框
     */
    public void show() {
        // Skips showing on a finishing Activity, which has no usable window; other Context types
        // always proceed.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        dialog.show();
    }

    /**
     * Safe to call before builder(); this goes through Dialog.cancel, so the cancel listener runs.
     */
    public void cancel()  {
        if (dialog != null)  {
            dialog.cancel();
        }
    }
}
