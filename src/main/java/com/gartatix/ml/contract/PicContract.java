package com.gartatix.ml.contract;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.bean.PrivatePicBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView2;

import java.util.List;

/**
 * Contract for a picture list that supports deleting and buying pictures.
 */
public interface PicContract {

	/**
	 * setNewData replaces the list on refresh; addData appends the next page.
	 */
	interface IView extends IBaseListLoadView2 {

		void notifyItemChanged(int position);

		void addData(List<PrivatePicBean> list);

		void setNewData(List<PrivatePicBean> list);

		void showBuyMoneyDialog();

		void notifyItemRemoved(int position);

		/**
		 * Updates the bought flag of one picture, found by its id rather than its position.
		 */
		void updatePicState(int picId, int isBuy);
	}

	interface IPresenter extends IBaseListLoadPresenter {

		BaseQuickAdapter<PrivatePicBean, BaseViewHolder> initAdapter();

		void initExtra(Bundle bundle);

		/**
		 * privateId names the picture on the server; position drives the list update.
		 */
		void deletePic(int privateId, int position);

		/**
		 * picId is passed as a string and sent as the ids of the photos to buy.
		 */
		void buyPrivatePic(int position, String picId);
	}
}
