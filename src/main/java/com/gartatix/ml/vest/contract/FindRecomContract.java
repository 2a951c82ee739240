/*
 * Pairs a list-load view that takes ranged insert notices with a presenter that builds a
 * CommonAdapter of FindHotBean items and returns the item at a list position.
 */
package com.gartatix.ml.vest.contract;

import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

public interface FindRecomContract {
    interface IView extends IBaseListLoadView{
        void notifyItemRangeInserted(int positionStart, int size);
    }

    interface IPresenter extends IBaseListLoadPresenter {

        CommonAdapter<FindHotBean> initAdapter();

        FindHotBean getFindHotBean(int position);
    }
}
