/*
 * Declares the roles for a GiftRankBean ranking list. The presenter builds a BaseQuickAdapter and
 * uploads a picture by url. The view replaces the data or appends a page.
 */
package com.gartatix.ml.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.bean.GiftRankBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView2;

import java.util.List;

public interface GiftRankContract {

    interface IView extends IBaseListLoadView2{

        void setNewData(List<GiftRankBean> list);

        void addData(List<GiftRankBean> list);
    }

    interface IPresenter extends IBaseListLoadPresenter {

       BaseQuickAdapter<GiftRankBean, BaseViewHolder> initAdapter();

       void uploadPic(String url);
    }
}
