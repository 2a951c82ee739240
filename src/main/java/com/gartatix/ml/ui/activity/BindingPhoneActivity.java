/*
 * Screen for binding a phone number. The user enters an 11-digit number and requests an SMS code,
 * which starts a 60-second countdown in place of the request button. The user then enters the code
 * and submits. The current field carries the countdown between waiteSMS, the chronometer ticks and
 * endWaiteSMS. A text watcher on both inputs enables submit only once both are long enough. A
 * successful binding opens CertificationActivity when the screen was started with isCertification
 * true, then finishes.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.base.WCBaseActivity;

public class BindingPhoneActivity extends WCBaseActivity {
    @BindView(R.id.iv_chat_back)
    ImageView ivChatBack;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.et_binding_phone)
    EditText etBindingPhone;
    @BindView(R.id.bt_get_verification_code)
    Button btGetVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.bt_commint_binding)
    Button btCommintBinding;
    /**
     * Extra key read by parseIntent; when the extra is absent, as with start(Activity), the flag
     * is false.
     */
    public static String ISCERTIFICATION = "isCertification";
    public boolean isCertification;

    /**
     * Seconds left in the countdown. waiteSMS sets it to 60, each tick lowers it, and endWaiteSMS
     * resets it to 0.
     */
    private int current = 0;

    public static void start(Activity a) {

        Intent intent = new Intent(a, BindingPhoneActivity.class);
        a.startActivity(intent);
    }

    public static void start(Activity a, boolean isCertification) {

        Intent intent = new Intent(a, BindingPhoneActivity.class);
        intent.putExtra(ISCERTIFICATION, isCertification);
        a.startActivity(intent);
    }

    public void parseIntent() {
        Intent intent = getIntent();
        this.isCertification = intent.getBooleanExtra(ISCERTIFICATION, false);
    }

    @Override
    public int getlayout() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initData() {
        parseIntent();
        statusBarDarkFont(R.id.fl_bar);
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chrono) {
                // The listener overwrites the chronometer's own elapsed-time text with the
                // countdown value. After waiteSMS the ticks show 60, 59 and so on. When current
                // reaches 0, endWaiteSMS stops the chronometer and hides it, the text is set to
                // "0", and current becomes -1 until waiteSMS sets it to 60 again.
                if (current <= 0) {
                    current = 0;
                    endWaiteSMS();
                }
                chrono.setText(String.valueOf(current));
                current--;
            }
        });

        etBindingPhone.addTextChangedListener(textWatcher);
        etVerificationCode.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Submit is enabled only when the code has at least 4 characters and the phone field
            // has at least 9. A 9-character number therefore enables the button, but commint still
            // rejects anything that is not exactly 11 digits.
            if (etVerificationCode.length() > 3 && etBindingPhone.length() > 8) {
                btCommintBinding.setEnabled(true);
            } else {
                btCommintBinding.setEnabled(false);
            }
        }
    };


    @OnClick({R.id.iv_chat_back, R.id.bt_get_verification_code, R.id.bt_commint_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chat_back:
                onStop();
                finish();
                break;
            case R.id.bt_get_verification_code:/*获取*/
                String phone = etBindingPhone.getText().toString();
                // The number is checked locally before any SMS request, and the countdown starts
                // only if the server reports success.
                if (isPhoneNumber(phone)) {
                    OkgoRequest.sendSMS(phone, new ResultCodeCallback() {
                        @Override
                        public void resultCode(boolean success, int code) {
                            if (success)
                                waiteSMS();
                        }
                    });

                } else {
                    showInfo("请输入正确的手机号");
                }

                break;
            case R.id.bt_commint_binding:// 提交
                commint();
                break;
        }
    }

    private void commint() {
        String phone = etBindingPhone.getText().toString();
        if (!isPhoneNumber(phone)) {
            showInfo("请输入正确的手机号");
            return;
        }
        String code = etVerificationCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showInfo("请输入验证码");
            return;
        }
        OkgoRequest.bindingPhoneNumber(phone, code, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean success, int code) {
                if (success){
                    // When started for certification, a successful binding moves on to
                    // CertificationActivity before this screen closes. A failed binding keeps the
                    // screen open.
                    if (isCertification){
                        CertificationActivity.start(BindingPhoneActivity.this);
                    }
                    finish();
                }

            }
        });
    }


    private void waiteSMS() {
        // The request button is hidden for the whole countdown, so a second code cannot be
        // requested until endWaiteSMS shows it again.
        current = 60;
        chronometer.start();
        llTime.setVisibility(View.VISIBLE);
        btGetVerificationCode.setVisibility(View.GONE);
    }

    private void endWaiteSMS() {
        current = 0;
        chronometer.stop();
        llTime.setVisibility(View.GONE);
        // Resets the chronometer base to now, so the next start counts from zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        btGetVerificationCode.setText("重新获取");
        btGetVerificationCode.setVisibility(View.VISIBLE);
    }


    /**
     * Accepts exactly 11 ISO digits (0–9). For example, "12345678901" passes, while "1234567890"
     * (10 characters) or "1234567890a" fails.
     */
    public boolean isPhoneNumber(String str) {
        if (TextUtils.isEmpty(str)) return false;
        if (str.length() == 11) {
        } else {
            return false;
        }
        for (int i = 0; i < 11; i++) {
            char c = str.charAt(i);
            if (!PhoneNumberUtils.isISODigit(c)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideSoftInputView(etBindingPhone);
        hideSoftInputView(etVerificationCode);
    }
}
