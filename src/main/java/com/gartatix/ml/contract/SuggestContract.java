/*
 * Pairs a presenter holding a CommonAdapter of String items, which it can shrink by position and
 * submit with a description and contact, with a view that reports list changes and success.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.contract.base.IBaseView;
import com.gartatix.ml.util.adapter.CommonAdapter;

public interface SuggestContract {

	interface IView extends IBaseView {

		void notifyDataSetChanged();

		void notifyItemInserted(int position);

		void notifyItemRemoved(int position);

		void notifyItemRangeInserted(int startPosition, int itemCount);

		void setFooterShow(boolean isShow);

		void successed();
	}

	interface IPresenter {


		void submit(String description, String contact);

		CommonAdapter<String> initAdapter();

		void removePic(int position);
	}
}
