/*
 * Defines a paged list of SmallSecrekInfo items on IBaseListLoadView2. The presenter reads a
 * Bundle and builds the BaseQuickAdapter, while the view takes new or appended data, row removals,
 * voice playback against an ImageView, a top-up hint toggle and a dialog keyed by user id.
 */
package com.gartatix.ml.contract;

import android.os.Bundle;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.bean.SmallSecrekInfo;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView2;

import java.util.List;

public interface SmallSecretContract {

	interface IView extends IBaseListLoadView2 {

		void bugGold();

		void setNewData(List<SmallSecrekInfo> list);

		void addData(List<SmallSecrekInfo> list);

		void notifyItemRemoved(int position);

		void playVoice(String voiceUrl, ImageView imageView,boolean isPlay);

		void onAskSecrek(int position, String chartId);

		void topUpHintFragment(boolean isShow);

		void showDialog(String toUserId);
	}

	interface IPresenter extends IBaseListLoadPresenter {

		BaseQuickAdapter<SmallSecrekInfo, BaseViewHolder> initAdapter();

		void initExtra(Bundle bundle);

	}

}
