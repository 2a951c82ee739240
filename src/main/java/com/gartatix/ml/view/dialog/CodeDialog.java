/*
 * Collects a phone number and a verification code in a dialog, asks the server to send the code
 * and then to verify it, and reports the verified number to a listener. builder() inflates the
 * view, wires the buttons and creates the Dialog, so it must precede the setters and show(). The
 * get-code button is disabled while its request is pending, then either handed to a 60-second
 * countdown or reset on failure. The submit button is disabled during verification and re-enabled
 * in onAfter; after a successful check the dialog is cancelled before the listener is called.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.Regexp;
import com.gartatix.ml.util.TimeCommonUtils;
import com.gartatix.ml.util.TimeCountUtil;
import com.gartatix.ml.util.ToastUtils;

/**
 * 获取验证码dialog
 */

public class CodeDialog {
    private Activity context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private EditText et_phone, et_code;
    private TextView tv_getcode, tv_submit;
    private ImageView iv_close;
    /**
     * Created afresh on each successful code request; holds the countdown that drives tv_getcode.
     */
    private TimeCountUtil timeCountUtil;

    public CodeDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CodeDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_code, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tv_getcode = view.findViewById(R.id.tv_getcode);
        tv_submit = view.findViewById(R.id.tv_submit);
        et_phone = view.findViewById(R.id.et_phone);
        et_code = view.findViewById(R.id.et_code);
        iv_close = view.findViewById(R.id.iv_close);
        initView();
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Panel width is 74.6% of the display width: a 1080 px wide display gives (int)(1080 *
        // 0.746) = 805 px.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.746), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private void initView() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before cancelling the dialog.
                KeyboardUtils.hideKeyboard(tv_submit);
                cancel();
            }
        });
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so one tap starts at most one request.
                if (TimeCommonUtils.isFastDoubleClick()) {
                    return;
                }
                getCode();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimeCommonUtils.isFastDoubleClick()) {
                    return;
                }
                KeyboardUtils.hideKeyboard(tv_submit);
                sendCode();

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = et_phone.getText().toString().trim();
        // A number that fails the pattern check, or an empty field, gets a toast and leaves the
        // button unchanged.
        if (!Regexp.isMobilePhone(phone) || TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入有效手机号");
            return;
        }
        // Disables and greys the button, so a second request cannot start while this one is
        // pending.
        tv_getcode.setEnabled(false);
        tv_getcode.setTextColor(ContextCompat.getColor(context, R.color.gray_9b));
        tv_getcode.setBackgroundResource(R.drawable.shape_corner5_solid_graye5);
        tv_getcode.setText("获取中");
        sendPhoneCode(phone);
    }

    public void sendPhoneCode(String phoneNum) {
        ApiManager.getPhoneCode(phoneNum, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String json) {
                // Success hands the button to the countdown instead of restoring it; failure
                // restores it through refreshCodeBtn so the user can retry.
                startTime();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                refreshCodeBtn();
                ToastUtils.showToast(context, msg);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 开始60秒倒计时
     */
    public void startTime() {
        // Runs for 60000 ms in total with a 1000 ms tick, bound to the get-code button.
        timeCountUtil = new TimeCountUtil(context, 60000, 1000, tv_getcode);
        timeCountUtil.start();
    }

    /**
     * 重设获取验证码按钮状态
     */
    public void refreshCodeBtn() {
        tv_getcode.setText("获取验证码");
        tv_getcode.setTextColor(ContextCompat.getColor(context, R.color.white));
        tv_getcode.setBackgroundResource(R.drawable.shape_corner5_solid_red);
        tv_getcode.setEnabled(true);
    }

    /**
     * 重设提交按钮状态
     */
    public void refreshSendBtn() {
        tv_submit.setEnabled(true);
        tv_submit.setText("提交");
        tv_submit.setBackgroundResource(R.drawable.shape_corner5_solid_red);
    }

    /**
     * 点击提交发送验证码
     */
    private void sendCode() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // The phone number is checked again here because it may have been edited after the code
        // was requested.
        if (TextUtils.isEmpty(phone) || !Regexp.isMobilePhone(phone)) {
            ToastUtils.showToast(context, "请输入有效手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, "验证码不能为空");
            return;
        }
        // Submit stays disabled until onAfter calls refreshSendBtn.
        tv_submit.setEnabled(false);
        tv_submit.setText("验证中");
        tv_submit.setBackgroundResource(R.drawable.shape_corner5_solid_grayb2);
        validatePhoneCode(phone, code);
    }

    /**
     * 验证验证码
     */
    public void validatePhoneCode(final String phoneNum, String code) {
        // On success, cancel() closes the dialog first, then the listener receives the phone
        // number captured at submit time. On failure, only a toast is shown. onAfter restores the
        // submit button.
        ApiManager.validatePhoneCode(phoneNum, code, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String json) {
                cancel();
                if (sendCodeListener != null) sendCodeListener.onSend(phoneNum);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                ToastUtils.showToast(context, msg);
            }

            @Override
            public void onAfter() {
                refreshSendBtn();
            }
        });
    }

    public CodeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CodeDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public CodeDialog setCancelListener(@Nullable DialogInterface.OnCancelListener cancelListener) {
        dialog.setOnCancelListener(cancelListener);
        return this;
    }

    public void show() {
        if (context instanceof Activity) {
            if (context.isFinishing()) {
                return;
            }
        }
        dialog.show();
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Optional; validatePhoneCode skips the call when it is null.
     */
    public SendCodeListener sendCodeListener;

    public CodeDialog setCodeListener(SendCodeListener sendCodeListener) {
        this.sendCodeListener = sendCodeListener;
        return this;
    }

    public interface SendCodeListener {
        void onSend(String phoneNum);
    }
}
