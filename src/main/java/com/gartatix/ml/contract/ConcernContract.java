/*
 * Declares the roles for a list of followed users. The presenter builds a ConcernAdapter, returns
 * the ConcernBean at a position and reads Bundle arguments. The view inserts new rows by range and
 * handles the call and video actions for a bean.
 */
package com.gartatix.ml.contract;

import android.os.Bundle;

import com.gartatix.ml.bean.ConcernBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.ui.adapter.ConcernAdapter;

public interface ConcernContract {
    interface IPresenter extends IBaseListLoadPresenter {

        ConcernAdapter initAdapter();

        ConcernBean getConcernBean(int position);

        void initExtra(Bundle arguments);
    }

    interface IView extends IBaseListLoadView{

        void notifyItemRangeInserted(int positionStart, int itemCount);

        void call(ConcernBean bean);

        void video(ConcernBean bean);
    }
}
