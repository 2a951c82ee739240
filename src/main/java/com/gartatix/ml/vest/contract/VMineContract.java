/*
 * Lets the profile presenter load user info and toggle call or video settings, and lets the view
 * show, hide, refresh or report on them.
 */
package com.gartatix.ml.vest.contract;

public interface VMineContract {
    interface IView {

        void hideView();

        void showView();

        void showUserInfo();

        void updateCallOrVideo(int type,int status);

        void showToast(String string);
    }

    interface IPresenter {

        void getUserInfo();

        void isCallOrVideo(int type);
    }
}
