/*
 * Splits a picture upload screen: the presenter keeps a CommonAdapter of String items, grows it
 * with addPic or addPics, shrinks it with deletePic, and uploads and submits path lists. The view
 * mirrors each list change and signals upLoadSuccess.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.contract.base.IBaseLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

import java.util.List;

public interface UploadPicContract {

	interface IView extends IBaseLoadView {

		void upLoadSuccess();

		void showLoadingDialog(String msg);

		void dismissLoadingDialog();

		void notifyItemRemoved(int position);

		void notifyItemAdd(int position);

		void notifyDataSetChange();

		void notifyItemRangeInserted(int startPosition, int itemCount);

		void setFooterShow(boolean isShow);

	}

	interface IPresenter {

		/**
		 * 		向服务器上传头像
		 * @param pathList
		 */
		void uploadPics(List<String> pathList);

		/**
		 * 		头像回调
		 * @param pathList
		 */
		void submitPics(List<String> pathList);

		CommonAdapter<String> initAdapter();

		void deletePic(int position);

		void addPics(List<String> pathList);

		void addPic(String path);
	}
}
