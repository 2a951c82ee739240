/*
 * Splits a screen into a view fed user info, wallet data and two sign flags, and a presenter that
 * loads user info and builds a BaseQuickAdapter over Integer items.
 */
package com.gartatix.ml.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.bean.UserWalletBean;

public interface MineContract3 {

	interface IView {

		void showUserInfo();

		void showPurse(UserWalletBean bean);

		void showIsSign(boolean isSign);

		void showSign(boolean isSign);

		void showToast(String msg);
	}

	interface IPresenter {

		void getUserInfo();

		BaseQuickAdapter<Integer, BaseViewHolder> initAdapter();
	}
}
