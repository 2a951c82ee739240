/*
 * Declares the roles for a FollowBean list with a banner slider. The presenter builds a
 * FollowAdapter, loads banners and reads Bundle arguments. The view updates the slider and
 * replaces the data or appends a page.
 */
package com.gartatix.ml.contract;

import android.os.Bundle;

import com.gartatix.ml.bean.FindBannerBean;
import com.gartatix.ml.bean.FollowBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView2;
import com.gartatix.ml.ui.adapter.FollowAdapter;

import java.util.List;

public interface FindNewContract {

    interface IView extends IBaseListLoadView2{

        void updateImageSlider(List<FindBannerBean> list);

        void addData(List<FollowBean> list);

        void setNewData(List<FollowBean> list);
    }

    interface IPresenter extends IBaseListLoadPresenter{

        FollowAdapter initAdapter();

        void loadBanner();

        void initExtra(Bundle arguments);
    }

}
