/*
 * Splits a screen into a presenter whose only call is getUserInfo and a view that takes host
 * lists, wallet data, loading-dialog state, toasts and three separate contact strings.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.bean.HostItemBean;
import com.gartatix.ml.bean.UserWalletBean;

import java.util.List;

public interface Mine4Contract {

	interface IView {

		void showUserInfo();

		void showLikeHost(List<HostItemBean> list);

		void showPurse(UserWalletBean bean);

		void showLoadingDialog();

		void hideLoadingDialog();

		void showToast(String msg);

		void showQQ(String msg);

		void showWx(String msg);

		void showPhone(String msg);
	}

	interface IPresenter {

		void getUserInfo();

	}
}
