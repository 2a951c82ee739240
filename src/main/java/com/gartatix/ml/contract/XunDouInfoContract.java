/*
 * Pairs an empty IBaseLoadView extension with a presenter whose only call is getXunDouInfo.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.contract.base.IBaseLoadView;

public interface XunDouInfoContract {

	interface IView extends IBaseLoadView {

	}

	interface IPresenter {

		//获取用户购买钻石的列表
		void getXunDouInfo();
	}

}
