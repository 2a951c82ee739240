/*
 * Declares the roles for a list of FindCityBean items: the presenter builds the adapter and loads
 * pages, and the view replaces the data or appends a page.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.bean.FindCityBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView2;
import com.gartatix.ml.ui.adapter.FindCityAdapter;

import java.util.List;

public interface FindCityContract {

    interface IView extends IBaseListLoadView2{

        void setNewData(List<FindCityBean> list);

        void addData(List<FindCityBean> list);
    }

    interface IPresenter extends IBaseListLoadPresenter {

        FindCityAdapter initAdapter();
    }

}
