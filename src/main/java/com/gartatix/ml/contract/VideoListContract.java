/*
 * The presenter here does not extend IBaseListLoadPresenter; it declares its own refresh,
 * load-more and loadData calls, plus Bundle setup and zan, concern and wallet calls keyed by row
 * position. The view answers with per-row success and state callbacks and starts or stops video.
 */
package com.gartatix.ml.contract;

import android.os.Bundle;

import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.ui.adapter.VideoListAdapter;

public interface VideoListContract {

	interface IView extends IBaseListLoadView {

		void zanSuccess(int position, boolean isZan);

		void concernSuccess(int position);

		void notifyData(int position, int state);

		void startVideo(boolean isPlay);
	}

	interface IPresenter {

		void loadState();

		VideoListAdapter initAdapter();

		void loadData(boolean isRefresh);

		void onRefresh();

		void loadMoreData();

		void initExtra(Bundle bundle);

		/**
		 * The video id is an int here, while addConcern takes custId as a string.
		 */
		void addZan(int videoId, int position);

		void addConcern(String custId, int position);

		void loadWallet(int position, String custId);
	}

}
