/*
 * Pairs a presenter that loads VIP info and builds a CommonAdapter of VipInfoBean with a view that
 * shows VipRecord lists and a loading dialog. Of the adapter builders in these contracts, this is
 * the only one that takes an Activity.
 */
package com.gartatix.ml.contract;

import android.app.Activity;

import com.gartatix.ml.bean.VipInfoBean;
import com.gartatix.ml.bean.VipRecord;
import com.gartatix.ml.contract.base.IBaseLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

import java.util.List;

public interface VipListContract {

	interface IView extends IBaseLoadView {

		void showLoadingDialog();

		void showVipRecord(List<VipRecord> list);

		void dissmissLoading();
	}

	interface IPresenter {

		//获取vip相关信息
		void getVipInfo();

		//获取VipListAdapter
		CommonAdapter<VipInfoBean> initAdapter(Activity activity);
	}

}
