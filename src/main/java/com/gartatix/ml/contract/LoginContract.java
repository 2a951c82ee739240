package com.gartatix.ml.contract;

public interface LoginContract {

    interface IView{

        void showToast(String msg);

        void goGuide();

        void goMain();

        void dismissDialog();

    }

    interface IPresenter{

        void youkeLogin(String mobile, String code);

        /**
         * Third-party token and openId plus profile fields used for the login.
         */
        void thirdLogin(String accessToken,String openId, int sex, String nickname);

    }

}
