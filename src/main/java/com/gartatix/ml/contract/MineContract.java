package com.gartatix.ml.contract;

/**
 * Contract for a mine screen that also toggles call and video availability.
 */
public interface MineContract {

	interface IView {

		void showUserInfo();

		void showToast(String msg);

		void updateCallOrVideo(int type,int status);
	}

	interface IPresenter {

		void getUserInfo();

		/**
		 * The view hears back through updateCallOrVideo, which carries the type and its new state.
		 */
		void isCallOrVideo(int type);
	}
}
