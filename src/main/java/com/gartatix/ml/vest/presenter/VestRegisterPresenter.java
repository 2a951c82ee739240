/*
 * Runs the two steps of phone registration against ApiManager. sendPhoneCode asks the server for a
 * code: on success the view's timer starts, and on failure the code button is reset and the server
 * message is shown. validatePhoneCode checks the typed code and, if the server accepts it, opens
 * VInputInfoActivity with the phone number to continue registration.
 */
package com.gartatix.ml.vest.presenter;

import android.app.Activity;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.contract.RegisterContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.vest.ui.VInputInfoActivity;

import java.lang.ref.WeakReference;

public class VestRegisterPresenter extends BasePresenter<RegisterContract.IView> implements
        RegisterContract.IPresenter {

    /**
     * Activity used to start the next screen.
     */
    private Activity mContext;

    public VestRegisterPresenter(Activity context){
        mContext = new WeakReference<Activity>(context).get();
    }


    @Override
    public void sendPhoneCode(String phone) {
        ApiManager.getPhoneCode(phone, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // The view may be gone by the time the response arrives, so the countdown is only
                // started while it is attached.
                if(getView()!=null){
                    getView().startTime();
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if(getView()!=null){
                    // Re-enables the code button so the user can ask again after a failure.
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
    public void validatePhoneCode(final String phoneNum, String inputCode) {
        ApiManager.validatePhoneCode(phoneNum, inputCode, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if(getView()!=null){
                    // getView is only checked here as a sign the screen is still alive; the launch
                    // itself uses mContext.
                    VInputInfoActivity.start(mContext,phoneNum);
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if(getView()!=null){
                    getView().showToast(msg);
                }
            }

            @Override
            public void onAfter() {
                // The send button is restored from onAfter rather than from the success or failure
                // branch.
                if(getView()!=null){
                    getView().refreshSendBtn();
                }
            }
        });
    }
}
