/*
 * Declares the roles for a HaoBean list: the presenter builds a CommonAdapter and returns the item
 * at a position, and the view inserts rows by range.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.bean.HaoBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

public interface HaoContract {

    interface IView extends IBaseListLoadView{

        void notifyItemRangeInserted(int positionStart, int itemCount);
    }

    interface IPresenter extends IBaseListLoadPresenter {

        CommonAdapter<HaoBean> initAdapter();

        HaoBean getHaoBean(int position);
    }
}
