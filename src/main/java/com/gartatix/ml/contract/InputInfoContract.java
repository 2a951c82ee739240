/*
 * Declares the roles for the profile-input step. The presenter reads Intent extras, uploads an
 * avatar file and submits sex, nick name and password. The view shows loading states and moves to
 * the guide or main screen.
 */
package com.gartatix.ml.contract;

import android.content.Intent;

import java.io.File;

public interface InputInfoContract {

    interface IView{

        void showToast(String msg);

        void showLoadingDialog();

        void hideLoadingDialog();

        void buttonLoading();

        void buttonRefresh();

        void goGuide();

        void goMain();

        void updateHeader(String url);

    }

    interface IPresenter{

        void uploadFile(File file);

        /**
         * sex is an int code; nickName and password are strings.
         */
        void submit(int sex,String nickName,String password);

        void initExtra(Intent intent);
    }

}
