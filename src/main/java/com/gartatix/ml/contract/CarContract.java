/*
 * Declares the view and presenter roles for a car list. The presenter builds a CommonAdapter of
 * CarBean, loads cars and selects one by id. The view is told when loading succeeds, gets the
 * selection result with a message and supplies a click listener.
 */
package com.gartatix.ml.contract;

import android.app.Activity;
import android.view.View;

import com.gartatix.ml.bean.CarBean;
import com.gartatix.ml.contract.base.IBaseLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

public interface CarContract {

    interface IView extends IBaseLoadView {

        void getCarsSuccess();
        void selectCarResult(boolean success, String msg);
        View.OnClickListener getOnClickListener();
    }

    interface IPresenter {

        CommonAdapter<CarBean> initAdapter(Activity context);

        void getCars();

        void selectCar(int carId);

    }
}
