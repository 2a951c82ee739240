/*
 * Builds on the shared list-load interfaces for a VideoBean list: the presenter adds deletion by
 * video id and position, and the view adds range-insert and removal notices.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.bean.VideoBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

public interface MyVideoContract {

	interface IView extends IBaseListLoadView {

		void notifyItemRangeInserted(int startPosition, int itemCount);

		void notifyItemRemoved(int position);
	}

	interface IPresenter extends IBaseListLoadPresenter {

		CommonAdapter<VideoBean> initAdapter();

		void deleteVideo(String videoId, int position);
	}
}
