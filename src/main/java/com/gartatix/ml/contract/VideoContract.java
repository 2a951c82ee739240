/*
 * Drives a VideoBean list on IBaseListLoadView2, set up from a Bundle: the presenter builds the
 * BaseQuickAdapter and deletes a video by id and position, and the view replaces, appends or
 * removes rows.
 */
package com.gartatix.ml.contract;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.bean.VideoBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView2;

import java.util.List;

public interface VideoContract {

	interface IView extends IBaseListLoadView2 {

		void addData(List<VideoBean> list);

		void setNewData(List<VideoBean> list);

		void notifyItemRemoved(int position);
	}

	interface IPresenter extends IBaseListLoadPresenter {

		BaseQuickAdapter<VideoBean, BaseViewHolder> initAdapter();

		void initExtra(Bundle bundle);

		void deleteVideo(String videoId, int position);
	}

}
