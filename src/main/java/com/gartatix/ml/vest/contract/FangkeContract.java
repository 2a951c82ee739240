/*
 * Pairs a list view, which adds blur and ranged insert notices to the shared list-load view, with
 * a presenter that builds a FangKeAdapter and returns the visitor bean at a list position.
 */
package com.gartatix.ml.vest.contract;

import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.vest.bean.FangKeBean;
import com.gartatix.ml.vest.ui.adapter.FangKeAdapter;

public interface FangkeContract {
    interface IView extends IBaseListLoadView{
        void blur();

        void notifyItemRangeInserted(int positionStart, int size);
    }

    interface IPresenter extends IBaseListLoadPresenter{

        FangKeAdapter initAdapter();

        FangKeBean getFangKeBean(int position);
    }
}
