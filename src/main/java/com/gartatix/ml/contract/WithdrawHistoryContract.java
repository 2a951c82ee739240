/*
 * Drives a paged WithdrawHistoryBean list on IBaseListLoadView2: the presenter adds only adapter
 * construction to the shared list-load calls, and the view replaces the list with setNewData or
 * extends it with addData.
 */
package com.gartatix.ml.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.bean.WithdrawHistoryBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView2;

import java.util.List;

public interface WithdrawHistoryContract {

	interface IView extends IBaseListLoadView2 {

		void setNewData(List<WithdrawHistoryBean> list);

		void addData(List<WithdrawHistoryBean> list);
	}

	interface IPresenter extends IBaseListLoadPresenter {

		BaseQuickAdapter<WithdrawHistoryBean, BaseViewHolder> initAdapter();
	}
}
