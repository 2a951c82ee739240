package com.gartatix.ml.contract;

public interface FindPwdContract {

    interface IView{

        void showToast(String msg);

        void refreshCodeBtn();

        void startTime();

        void btnLoading();

        void btnRefresh();

        void goMain();

    }

    interface IPresenter{

        void sendPhoneCode(String phone);

        /**
         * Sends the received code, the phone and the new password together.
         */
        void send(String code,String phone,String password);

    }

}
