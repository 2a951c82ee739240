/*
 * Pairs a presenter that sends and validates phone codes with a view that resets its buttons and
 * starts a timer.
 */
package com.gartatix.ml.contract;

public interface RegisterContract {

	interface IView {

		void showToast(String msg);

		void refreshSendBtn();

		void refreshCodeBtn();

		void startTime();
	}

	interface IPresenter {

		void sendPhoneCode(String phone);

		void validatePhoneCode(String phone, String code);
	}

}
