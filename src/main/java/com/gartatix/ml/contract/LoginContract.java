package com.gartatix.ml.contract;

public interface LoginContract {

    interface IView{

        void showToast(String msg);

        void goGuide();

        void goMain();

        void dismissDialog();

    }

    interface IPresenter{

        void youkeLogin(String deviceId, String channel);

        /**
         * Third-party token and openId plus the login type and the app channel used for the login.
         */
        void thirdLogin(String accessToken,String openId, int loginType, String channel);

    }

}
