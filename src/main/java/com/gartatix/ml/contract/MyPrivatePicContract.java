/*
 * Pairs a presenter that loads, adds, replaces and deletes private pictures through a
 * PrivatePicAdapter with a view that mirrors each change as a list notification and shows a
 * loading dialog.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.contract.base.IBaseLoadView;
import com.gartatix.ml.ui.adapter.PrivatePicAdapter;

import java.util.List;

public interface MyPrivatePicContract {
	interface IPresenter {

		void getPrivatePic();

		PrivatePicAdapter initAdapter();

		/**
		 * Takes a list of paths, while updatePic and submitPic each take a single path.
		 */
		void updatePics(List<String> pathList);

		/**
		 * Takes the picture's id on the server and, separately, its list position.
		 */
		void deletePic(int privateId, int position);

		void updatePic(String path);

		void submitPic(String path);

		void submitPics(List<String> pathList);
	}

	interface IView extends IBaseLoadView {
		void notifyItemRemoved(int position);

		void showLoadingDialog(String msg);

		void dismissLoadingDialog();

		void notifyItemAdd(int position);

		void notifyDataSetChange();

		void notifyItemRangeInserted(int startPosition, int itemCount);
	}
}
