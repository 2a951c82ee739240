/*
 * Drives a paged PrivatePicBean list set up from an Intent: the presenter builds the
 * CommonAdapter, buys a picture by position and returns the bean at a position. The view can show
 * a purchase-money dialog and refresh one row.
 */
package com.gartatix.ml.contract;

import android.content.Intent;

import com.gartatix.ml.bean.PrivatePicBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

public interface UserPrivatePicContract {

	interface IView extends IBaseListLoadView {

		void notifyItemRangeInserted(int startPosition, int itemCount);

		void showBuyMoneyDialog();

		void notifyItemChanged(int position);
	}

	interface IPresenter extends IBaseListLoadPresenter {

		void initExtra(Intent intent);

		CommonAdapter<PrivatePicBean> initAdapter();

		/**
		 * 		购买私照
		 * @param position
		 */
		void buyPrivatePic(int position);

		PrivatePicBean getPrivatePicBean(int position);
	}

}
