/*
 * Drives a paged VideoBean list set up from an Intent: the presenter builds the CommonAdapter and
 * returns the bean at a given position, and the view adds range-insert notices.
 */
package com.gartatix.ml.contract;

import android.content.Intent;

import com.gartatix.ml.bean.VideoBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

public interface UserVideoContract {

	interface IView extends IBaseListLoadView {

		void notifyItemRangeInserted(int startPosition, int itemCount);
	}

	interface IPresenter extends IBaseListLoadPresenter {

		CommonAdapter<VideoBean> initAdapter();

		void initExtra(Intent intent);

		VideoBean getVideoBean(int position);
	}

}
