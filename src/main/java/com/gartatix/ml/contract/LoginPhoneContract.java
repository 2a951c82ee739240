package com.gartatix.ml.contract;

/**
 * Contract between the phone login screen and its presenter; the view only reacts, the presenter
 * decides what to show.
 */
public interface LoginPhoneContract {

	interface IView {

		void showToast(String msg);

		void refreshCodeBtn();

		void startTime();

		void buttonLoading();

		void buttonRefresh();

		void goMain();

		void goGuide();
	}

	/**
	 * Two login entry points exist: login takes the phone number and the password, loginCode the
	 * phone number and the code, as entered.
	 */
	interface IPresenter {

		void sendPhoneCode(String phone);

		void login(String phone, String password);

		void loginCode(String phone,String code);
	}

}
