/*
 * Handles the phone-code steps of registration. sendPhoneCode requests a code and, on failure,
 * tells the view to reset its code button. validatePhoneCode checks the code and then opens
 * InputInfoActivity with the same phone number. Each result is forwarded to the view only while
 * one is attached.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.contract.RegisterContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.activity.InputInfoActivity;

import java.lang.ref.WeakReference;

/**
 * 注册页面的presenter
 */

public class RegisterPresenter extends BasePresenter<RegisterContract.IView> implements RegisterContract.IPresenter{
    private Activity mContext;

    public RegisterPresenter(Activity mContext) {
        WeakReference<Activity> weakReference = new WeakReference<>(mContext);
        this.mContext = weakReference.get();
    }

    @Override
    public void sendPhoneCode(String phoneNum) {
        // On success the view starts its timer; on failure it gets refreshCodeBtn plus the server
        // message.
        ApiManager.getPhoneCode(phoneNum, new SimpleCallback() {

            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                if (getView() != null) getView().startTime();
            }

            @Override
            public void onFailed(int code, String msg) {
                if(getView() != null) {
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
    public void validatePhoneCode(final String phoneNum, String code) {
        // phoneNum is final so that the success callback can pass it on to the next screen.
        ApiManager.validatePhoneCode(phoneNum, code, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                // The next activity is started from the stored Activity, and only when a view is
                // still attached.
                if (getView() != null)
                    InputInfoActivity.start(mContext, phoneNum);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() != null)
                    getView().showToast(msg);
            }

            @Override
            public void onAfter() {
                // refreshSendBtn is called from onAfter, not from onSuccess or onFailed.
                if (getView() != null)
                    getView().refreshSendBtn();
            }
        });
    }
}
