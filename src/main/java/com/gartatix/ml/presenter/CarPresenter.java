/*
 * Backs the car screen: fetches the user's cars into a list the adapter shares, renders each row's
 * state and sends a car selection. getCars refills the same list and tells the view whether it is
 * empty; selectCar only reports success or the server message, leaving any reload to the view.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.CarBean;
import com.gartatix.ml.contract.CarContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的座驾：座驾列表与切换
 */
public class CarPresenter extends BasePresenter<CarContract.IView> implements CarContract.IPresenter {

    private List<CarBean> cars = new ArrayList<>();

    @Override
    public CommonAdapter<CarBean> initAdapter(Activity context) {
        return new CommonAdapter<CarBean>(context, R.layout.item_rv_car, cars) {
            @Override
            protected void convert(ViewHolder holder, CarBean carBean, int position) {
                holder.setImageByGlide(R.id.iv_car, carBean.getVehiclePic());
                holder.setText(R.id.tv_car_name, carBean.getVehicleName());
                // 已选中的座驾标记；未解锁的显示解锁等级
                holder.setVisible(R.id.iv_car_selected, carBean.isSelect());
                // Three states: usable and selected shows 使用中, usable but not selected shows 使用,
                // locked shows the unlock level, e.g. level 5 gives 5级解锁.
                holder.setText(R.id.tv_car_state, carBean.isOptions() ? (carBean.isSelect() ? "使用中" : "使用") : carBean.getLockLevel() + "级解锁");
                // The bean is stored as a tag so the view's shared click listener can tell which
                // car was tapped.
                holder.setTag(R.id.tv_car_state, carBean);
                // Only a usable car that is not yet selected gets the listener, and only while the
                // view is attached.
                if (carBean.isOptions() && !carBean.isSelect() && getView() != null) {
                    holder.setOnClickListener(R.id.tv_car_state, getView().getOnClickListener());
                } else {
                    // Cleared explicitly because a recycled holder would otherwise keep the
                    // listener from an earlier selectable row.
                    holder.setOnClickListener(R.id.tv_car_state, null);
                }
            }
        };
    }

    @Override
    public void getCars() {
        ApiManager.getCars(new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String data) {
                // Returns before touching the list when the view is gone, so the previous data
                // stays as it was.
                if (getView() == null) return;
                cars.clear();
                cars.addAll(GsonUtil.GsonToList(data, CarBean.class));
                if (cars.isEmpty()) {
                    getView().showEmpty();
                } else {
                    getView().getCarsSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() != null) getView().showError();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void selectCar(int carId) {
        ApiManager.setSelectCar(carId, new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String data) {
                if (getView() != null) getView().selectCarResult(true, null);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() != null) getView().selectCarResult(false, msg);
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
