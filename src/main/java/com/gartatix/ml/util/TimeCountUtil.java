/*
 * A CountDownTimer that disables the given button and shows the remaining seconds on each tick,
 * then re-enables it with retry text when it finishes.
 */
package com.gartatix.ml.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时：倒计时期间按钮不可点并显示剩余秒数
 */
public class TimeCountUtil extends CountDownTimer {

    private final Activity activity;
    private final TextView button;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Skips UI updates once the activity is finishing, because the timer keeps running after
        // the screen closes unless it is cancelled.
        if (activity.isFinishing()) {
            return;
        }
        button.setClickable(false);
        // Integer division truncates: 59 999 ms shows 59s.
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        if (activity.isFinishing()) {
            return;
        }
        button.setClickable(true);
        button.setText("重新获取");
    }
}
