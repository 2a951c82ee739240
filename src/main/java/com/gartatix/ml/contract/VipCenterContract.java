/*
 * Pairs a presenter that builds the VIP power and price adapters, loads VIP info and fetches pay
 * info for a pay type and VIP id with a view that refreshes one row.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.contract.base.IBaseLoadView;
import com.gartatix.ml.ui.adapter.VipPowerAdapter;
import com.gartatix.ml.ui.adapter.VipPriceAdapter;

public interface VipCenterContract {

	interface IView extends IBaseLoadView {

		void notifyDataset(int position);

		void dissmissLoading();

	}

	interface IPresenter {

		//初始化vip特权列表
		VipPowerAdapter initVipPowerAdapter();

		//初始化vip价格选择列表
		VipPriceAdapter initVipPriceAdapter();

		//获取VIP相关信息
		void getVipInfo();

		//获取支付相关信息
		void getPayInfo(int payType,int vipId);
	}

}
