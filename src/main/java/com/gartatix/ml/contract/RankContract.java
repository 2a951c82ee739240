/*
 * Drives a RankBean list on IBaseListLoadView2: the presenter reads its setup from a Bundle,
 * builds the BaseQuickAdapter and toggles concern per row. The view replaces, appends or adds a
 * header to the list.
 */
package com.gartatix.ml.contract;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.bean.RankBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView2;

import java.util.List;

public interface RankContract {

	interface IView extends IBaseListLoadView2 {

		void addData(List<RankBean> list);

		void setNewData(List<RankBean> list);

		void addHeader(List<RankBean> list);

		/**
		 * isFocus is an int here, not a boolean, and position is the row index that addConcern and
		 * deleteConcern also take.
		 */
		void setConcern(int position,int isFocus);
	}

	interface IPresenter extends IBaseListLoadPresenter {

		BaseQuickAdapter<RankBean, BaseViewHolder> initAdapter();

		void initExtra(Bundle bundle);

		void addConcern(String custId,int position);

		void deleteConcern(String custId,int position);
	}

}
