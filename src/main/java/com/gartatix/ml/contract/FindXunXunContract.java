/*
 * Declares the roles for a FindHotBean list with a banner slider. The presenter loads banners,
 * reads Bundle arguments and builds a CommonAdapter. The view updates the slider and refreshes the
 * whole list.
 */
package com.gartatix.ml.contract;

import android.os.Bundle;

import com.gartatix.ml.bean.FindBannerBean;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

import java.util.List;

public interface FindXunXunContract {

    interface IView extends IBaseListLoadView{

        void notifyChanged();

        void updateImageSlider(List<FindBannerBean> list);
    }

    interface IPresenter extends IBaseListLoadPresenter{


        void loadBanner();

        void initExtra(Bundle arguments);

        CommonAdapter<FindHotBean> initAdapter();
    }
}
