/*
 * Pairs an empty IBaseView extension with a presenter that only exposes getConcernList.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.contract.base.IBaseView;

public interface MainContract {

	interface IView extends IBaseView {

	}

	interface IPresenter {

		/**
		 * 		我关注的直播页面
		 */
		void getConcernList();

	}
}
