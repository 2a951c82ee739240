/*
 * Pairs a presenter that loads UserTypeBean data into a CommonAdapter and has a no-argument submit
 * with a view that refreshes the list or calls goRadar.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.bean.UserTypeBean;
import com.gartatix.ml.contract.base.IBaseView;
import com.gartatix.ml.util.adapter.CommonAdapter;

public interface UserTypeContract {

	interface IView extends IBaseView {

		void goRadar();

		void notifyData();
	}

	interface IPresenter {

		/**
		 * 		加载用户数据
		 */
		void loadData();

		CommonAdapter<UserTypeBean> initAdapter();

		void submit();
	}

}
