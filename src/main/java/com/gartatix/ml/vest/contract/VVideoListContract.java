/*
 * Joins a list-load view of VideoListBean items with a presenter that first reads its setup from a
 * Bundle, then builds the adapter and returns items by position.
 */
package com.gartatix.ml.vest.contract;

import android.os.Bundle;

import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

public interface VVideoListContract {
    interface IView extends IBaseListLoadView {
        void notifyItemRangeInserted(int curPos, int itemCount);
    }

    interface IPresenter extends IBaseListLoadPresenter {
        /**
         * Takes the Bundle that the presenter reads its settings from.
         */
        void initExtra(Bundle bundle);

        CommonAdapter<VideoListBean> initAdapter();

        VideoListBean getVideoListBean(int position);
    }
}
