/*
 * builder() lays out the card in code and creates the Dialog; show and setCanceledOnTouchOutside
 * use that Dialog, so builder() must be called first. The button calls signIn, which posts the
 * request on the io scheduler and gets the result back on the main thread through MySubscriber. On
 * success it shows a toast, tells the listener and dismisses the dialog. On failure it shows the
 * server message and lets the user try again.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 每日签到：a card with a sign-in button. The button posts the sign-in; on success the
 * SignListener hears it and the dialog closes. Built in code (no layout of its own).
 */
public class SignInDialog {

    private final Activity activity;
    private Dialog dialog;
    private TextView tvSign;
    private SignListener signListener;

    public SignInDialog(Activity activity) {
        this.activity = activity;
    }

    public SignInDialog builder() {
        // Sizes are in dp turned into pixels: with density 2 the padding is 48 px and the corners
        // 20 px.
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        layout.setBackground(background);

        TextView title = new TextView(activity);
        title.setText("每日签到");
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setPadding(0, 0, 0, padding);
        layout.addView(title);

        tvSign = new TextView(activity);
        tvSign.setText("立即签到");
        tvSign.setTextColor(Color.WHITE);
        tvSign.setGravity(Gravity.CENTER);
        // The button's padding derives from the card's: twice the side padding across and a third
        // of it top and bottom, so with 48 px that is 96 and 16.
        tvSign.setPadding(padding * 2, padding / 3, padding * 2, padding / 3);
        GradientDrawable button = new GradientDrawable();
        button.setColor(Color.parseColor("#FF5A8C"));
        button.setCornerRadius(20 * density);
        tvSign.setBackground(button);
        tvSign.setOnClickListener(v -> signIn());
        layout.addView(tvSign);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the rounded white card visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(layout);
        return this;
    }

    /**
     * Uses the Dialog that builder() creates, so it must be called after builder().
     */
    public SignInDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public SignInDialog setSignListener(SignListener signListener) {
        this.signListener = signListener;
        return this;
    }

    public void show() {
        // No dialog is shown once the activity is finishing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    private void signIn() {
        // The button stays disabled while the request runs, so repeated taps cannot send more than
        // one sign-in.
        tvSign.setEnabled(false);
        ApiManager.signIn().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onBefore(Disposable d) {
                    }

                    @Override
                    public void onSuccess(String model) {
                        ToastUtils.showToast(activity, "签到成功");
                        if (signListener != null) {
                            signListener.onSign();
                        }
                        // The listener hears of the sign-in before the dialog is dismissed.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailed(int errorNo, String strMsg) {
                        // Only the failure path enables the button again; after success the dialog
                        // closes.
                        tvSign.setEnabled(true);
                        ToastUtils.showToast(activity, strMsg);
                    }

                    @Override
                    public void onAfter() {
                    }
                }));
    }

    public interface SignListener {
        void onSign();
    }
}
