/*
 * Defines a paged list screen of MyCoverBean items: the presenter extends IBaseListLoadPresenter,
 * builds the CommonAdapter and handles uploading, submitting and deleting pictures. The view
 * reports each change back as item-level notifications, a loading dialog and a footer toggle.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.bean.MyCoverBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

import java.util.List;

public interface MyCoverContract {

	interface IPresenter extends IBaseListLoadPresenter {

		/**
		 * 		上传封面图
		 * @param pathList
		 */
		void uploadPics(List<String> pathList);

		/**
		 * 		头像回调
		 * @param pathList
		 */
		void submitPics(List<String> pathList);

		/**
		 * Removal is by list index, the same kind of index the view's notifyItemRemoved takes.
		 */
		void deletePic(int position);

		CommonAdapter<MyCoverBean> initAdapter();
	}

	interface IView extends IBaseLoadView {

		void showLoadingDialog(String msg);

		void dismissLoadingDialog();

		void notifyItemRemoved(int position);

		void notifyItemAdd(int position);

		void notifyDataSetChange();

		void notifyItemRangeInserted(int startPosition, int itemCount);

		void setFooterShow(boolean isShow);

	}
}
