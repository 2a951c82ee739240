/*
 * Declares the roles for binding a phone by SMS code: the presenter sends and checks the code, and
 * the view runs the countdown and refreshes its buttons.
 */
package com.gartatix.ml.contract;

public interface CloseUnderAageContract {

    interface IView{

        void showToast(String msg);

        void refreshCodeBtn();

        void refreshSendBtn();

        void startTime();

        void bindPhoneResult(boolean isSuccessful);

    }

    interface IPresenter{

        void sendPhoneCode(String phone);

        void validatePhoneCode(String phone, String verCode);
    }
}
