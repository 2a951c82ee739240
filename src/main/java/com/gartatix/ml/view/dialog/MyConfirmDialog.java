/*
 * Wraps an Android Dialog in a chainable builder that can show a header image, title, message,
 * download-progress block and up to two buttons from the view_confirm_dialog layout. The
 * constructor only stores the Context and default Display. builder() must run next, because it
 * inflates the layout, fills the view fields and creates the Dialog that the setters and show()
 * rely on. Setters reveal hidden views by making them VISIBLE and return this for chaining. A
 * button click dismisses the dialog before calling the caller's listener. show() does nothing when
 * the host Activity is finishing.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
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
public class MyConfirmDialog {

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
    /**
     * Read only by builder(), to size the card relative to the screen width.
     */
    private Display display;

    public MyConfirmDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.display = display;
    }

    /**
     * Every method except cancel() dereferences fields assigned here, so calling one before
     * builder() throws NullPointerException.
     */
    public MyConfirmDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_confirm_dialog, null);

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
        relLoad = (RelativeLayout) view.findViewById(R.id.rel_load);
        linBtn = (LinearLayout) view.findViewById(R.id.lin_btn);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the content is attached, the card gets 80% of the display width and wraps its
        // height; for example, a 1080 px wide display gives (int)(1080 * 0.8) = 864 px.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public MyConfirmDialog setImg(int img) {
        iv_header.setVisibility(View.VISIBLE);
        iv_header.setImageResource(img);
        return this;
    }

    public MyConfirmDialog setTitle(int titleId) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(titleId);
        return this;
    }

    public MyConfirmDialog setTitle(String text) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(text);
        return this;
    }

    public MyConfirmDialog setMsg(String msg) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        return this;
    }

    public MyConfirmDialog setMsg(CharSequence msg) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        return this;
    }

    /**
     * When headClick is true, the message is set up for clickable spans. LinkMovementMethod routes
     * taps to any ClickableSpan in msg, and the transparent highlight hides the tap flash. The
     * view is also narrowed to wrap its text, left-aligned, and centred in its parent. When
     * headClick is false, this behaves exactly like setMsg(CharSequence).
     */
    public MyConfirmDialog setMsg(CharSequence msg, boolean headClick) {
        if (headClick) {
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            tvMsg.setHighlightColor(Color.TRANSPARENT);
            tvMsg.setGravity(Gravity.LEFT);
            // The cast assumes tvMsg's direct parent is a LinearLayout; any other parent type
            // throws ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvMsg.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            tvMsg.setLayoutParams(layoutParams);
        }
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        return this;
    }

    public MyConfirmDialog setMsg(int msgId) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msgId);
        return this;
    }

    /**
     * Reveals the download block and fills the size label; the percent label starts from the
     * format built with 0.
     */
    public MyConfirmDialog setLoad(String sizeStr) {
        relLoad.setVisibility(View.VISIBLE);
        tvAppName.setVisibility(View.VISIBLE);
        tvAppSize.setVisibility(View.VISIBLE);
        tvPercent.setVisibility(View.VISIBLE);
        tvAppSize.setText(sizeStr);
        tvPercent.setText(String.format("正在下载", 0));
        return this;
    }
    /**
     * Can be called repeatedly while the dialog is shown, but does not reveal the block itself,
     * which is setLoad's job. The bar always receives the raw value. Any value of 100 or more
     * switches the label to the finished text, so 99 keeps the progress text while 100 or 150 show
     * completion.
     */
    public void setPercent(int percent){
        pbPercent.setProgress(percent);
        if (percent<100){
            tvPercent.setText(String.format("正在下载", percent));
        }else {
            tvPercent.setText("下载完成");
        }
    }

    public MyConfirmDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MyConfirmDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Passes -1 as the color, which the full overload reads as "keep the layout's text color".
     */
    public MyConfirmDialog setNegative(String text, final View.OnClickListener listener) {
        return setNegative(text, -1, listener);
    }

    public MyConfirmDialog setNegative(int text, View.OnClickListener listener) {
        return setNegative(text, -1, listener);
    }

    /**
     * Both arguments are resource ids; the text is resolved with getString, and the color later
     * with ContextCompat.getColor.
     */
    public MyConfirmDialog setNegative(int text, int color, View.OnClickListener listener) {
        return setNegative(context.getString(text), color, listener);
    }

    /**
     * color is a color resource id, or -1 to skip setTextColor. For example,
     * setNegative(R.string.x, l) resolves the string and arrives here with -1. Calling this again
     * replaces the earlier click handler on the same view.
     */
    public MyConfirmDialog setNegative(String text, int color, final View.OnClickListener listener) {
        linBtn.setVisibility(View.VISIBLE);
        tvNeg.setVisibility(View.VISIBLE);
        if (color != -1) {
            tvNeg.setTextColor(ContextCompat.getColor(context, color));
        }
        tvNeg.setText(text);
        tvNeg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is dismissed rather than cancelled, so a button tap never reaches the
                // listener given to setCancelListener; a null listener just closes the dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public MyConfirmDialog setPositive(int textId, final View.OnClickListener listener) {
        String text = context.getString(textId);
        return setPositive(text, listener);
    }

    /**
     * Same flow as the negative button, without a color option; a second call replaces the text
     * and the handler.
     */
    public MyConfirmDialog setPositive(String text, final View.OnClickListener listener) {
        linBtn.setVisibility(View.VISIBLE);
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
     * Runs on back press, on an outside touch when that is enabled, or on cancel(); it does not
     * run on button taps.
     */
    public MyConfirmDialog setCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    /**
     * 显示对话框
     */
    public void show() {
        // A finishing Activity has no usable window for a new dialog, so the call is dropped.
        // Non-Activity contexts skip this check.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        dialog.show();
    }

    /**
     * The null guard makes this harmless before builder(). Unlike a button tap, it goes through
     * Dialog.cancel, so the cancel listener is notified.
     */
    public void cancel()  {
        if (dialog != null)  {
            dialog.cancel();
        }
    }
}
