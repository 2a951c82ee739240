/*
 * Declares the roles for a host list with a banner slider. The presenter builds a CommonAdapter of
 * HostItemBean, loads banners and reads Bundle arguments. The view inserts rows by range and is
 * told whether a location is available.
 */
package com.gartatix.ml.contract;

import android.os.Bundle;

import com.gartatix.ml.bean.FindBannerBean;
import com.gartatix.ml.bean.HostItemBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

import java.util.List;

public interface FindHotContract {

    interface IView extends IBaseListLoadView{

        void updateImageSlider(List<FindBannerBean> list);

        void notifyItemRangeInserted(int start, int itemCount);

        void hasLocation();

        void noLocation();
    }

    interface IPresenter extends IBaseListLoadPresenter{

        void loadBanner();

        CommonAdapter<HostItemBean> initAdapter();

        void initExtra(Bundle arguments);
    }
}
