/*
 * Backs the screen that turns off under-age mode by phone code: one request sends the code and
 * starts the countdown, a second checks the code and reports whether it passed. The constructor
 * ignores its Activity; the view arrives only through attachView.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.contract.CloseUnderAageContract;
import com.gartatix.ml.presenter.base.BasePresenter;

/**
 * 通过手机验证码关闭未成年模式
 */
public class CloseUnderAgePresenter extends BasePresenter<CloseUnderAageContract.IView> implements CloseUnderAageContract.IPresenter {

    public CloseUnderAgePresenter(Activity context) {
    }

    @Override
    public void sendPhoneCode(String phone) {
        ApiManager.getMinorPhoneCode(phone, new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String data) {
                if (getView() != null) getView().startTime();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() != null) {
                    // A failed send resets the code button so the user can try again without
                    // waiting for a countdown.
                    getView().refreshCodeBtn();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void validatePhoneCode(String phone, String verCode) {
        ApiManager.minorBindPhone(phone, verCode, new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String data) {
                if (getView() != null) getView().bindPhoneResult(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() != null) {
                    // The server message is shown before the failed result is reported.
                    getView().showToast(msg);
                    getView().bindPhoneResult(false);
                }
            }

            @Override
            public void onAfter() {
                // Runs after success and failure alike, so the submit button comes back whatever
                // the result.
                if (getView() != null) getView().refreshSendBtn();
            }
        });
    }
}
