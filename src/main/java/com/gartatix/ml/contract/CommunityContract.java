/*
 * Declares the roles for a post feed with a header strip of FindHotBean items. The presenter
 * builds the feed adapter and the header adapter, reads its setup from a Bundle, and follows or
 * unfollows users by id. The view replaces or appends posts, refreshes a range of items, shows or
 * hides an empty state for followed users and is told whether a location is available.
 */
package com.gartatix.ml.contract;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.bean.DynamicListBean;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView2;

import java.util.List;

public interface CommunityContract {

    interface IView extends IBaseListLoadView2{

        void hideConcernEmpty();

        void showConcernEmpty();

        void setNewHeaderData(List<FindHotBean> list);

        void setNewData(List<DynamicListBean.ListBean> list);

        void notifyDataSetChanged(int start, int end);

        void addData(List<DynamicListBean.ListBean> list);

        void hasLocation();

        void noLocation();
    }

    interface IPresenter extends IBaseListLoadPresenter {

        BaseQuickAdapter<DynamicListBean.ListBean, BaseViewHolder> initAdapter();

        BaseQuickAdapter<FindHotBean, BaseViewHolder> initHeaderAdapter();

        void addConcern(String userId);

        void deleteConcern(String userId);

        void initExtra(Bundle arguments);
    }
}
