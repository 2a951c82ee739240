/*
 * Lets the user pick up to three type labels from a server-loaded list, saves them, then reports
 * the device location and moves on to the radar screen. loadData fills labelList, which the
 * adapter shows. selectPos toggles positions in selected, and convert styles each row by whether
 * its position is in that list. submit turns the selected positions into label ids, and after a
 * successful save setLocation sends coordinates and then calls goRadar.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.location.Location;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserTypeBean;
import com.gartatix.ml.contract.UserTypeContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.LocationUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.log.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserTypePresenter extends BasePresenter<UserTypeContract.IView> implements UserTypeContract.IPresenter {

    /**
     * Holds adapter positions, not label ids, in the order they were picked. They index into
     * labelList, so labelList has to keep its order once a selection exists.
     */
    private List<Integer> selected;

    private List<UserTypeBean> labelList;

    private Activity activity;

    public UserTypePresenter(Activity activity) {
        selected = new ArrayList<>();
        labelList = new ArrayList<>();
        this.activity = new WeakReference<>(activity).get();
    }

    /**
     * Because pos is an Integer, selected.remove(pos) calls remove(Object) and removes that value,
     * not the element at index pos. Returns false only when a fourth new position is tried. With
     * [0,2,5] selected, selectPos(7) returns false and changes nothing, while selectPos(2) removes
     * 2 and returns true.
     */
    public boolean selectPos(Integer pos) {
        if (selected.contains(pos)) {
            selected.remove(pos);
        } else {
            if (selected.size() >= 3) {
                return false;
            }
            selected.add(pos);
        }
        return true;
    }

    @Override
    public CommonAdapter<UserTypeBean> initAdapter() {
        return new CommonAdapter<UserTypeBean>(activity, R.layout.item_rv_usertype, labelList) {
            @Override
            protected void convert(ViewHolder holder, UserTypeBean item, final int position) {
                holder.setText(R.id.tv_type, item.getName());
                // contains boxes position, so it matches the Integer values stored by selectPos.
                if (selected.contains(position)) {
                    holder.setBackground(R.id.tv_type, R.drawable.shape_corner30_solid_red2);
                    holder.setTextColorRes(R.id.tv_type, R.color.white);
                } else {
                    holder.setBackground(R.id.tv_type, R.drawable.shape_corner30_stroke_gray99);
                    holder.setTextColorRes(R.id.tv_type, R.color.gray_99);
                }
            }
        };
    }

    @Override
    public void loadData() {
        ApiManager.getTypeLike(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                List<UserTypeBean> list = GsonUtil.GsonToList(result, UserTypeBean.class);
                // A null or empty reply leaves labelList unchanged and the view is not notified.
                if (list == null || list.size() <= 0) return;
                // Labels are added before the view check, so the data is kept even when no view is
                // attached.
                labelList.addAll(list);
                if (getView() == null) return;
                getView().notifyData();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null) return;
                getView().showToast(msg);
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void submit() {
        if (getView() == null) return;
        // With nothing selected, the user gets a toast and no request is sent.
        if (selected == null || selected.size() <= 0) {
            getView().showToast("至少选择一个类型");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the label ids in pick order with commas and no trailing comma. For example,
        // selected [2,0] with ids 7 and 3 at those positions gives "7,3".
        for (int i = 0; i < selected.size(); i++) {
            stringBuilder.append(labelList.get(selected.get(i)).getId());
            if (i != selected.size() - 1) {
                stringBuilder.append(",");
            }
        }
        ApiManager.setTypeLike(stringBuilder.toString(), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // Only a successful save moves on, so a failed save stays on this screen.
                setLocation();
            }

            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * 上传坐标,跳转到雷达界面
     */
    private void setLocation() {
        // The location may be null, and both branches end in goRadar.
        Location location = LocationUtils.getInstance(activity).showLocation();
        if (location != null) {
            Log.e("维度" + location.getLatitude());
            Log.e("经度" + location.getLongitude());
            // Longitude is passed first, then latitude.
            ApiManager.setLocation(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onFailed(int code, String msg) {
                }

                @Override
                public void onBefore() {
                }

                @Override
                public void onAfter() {
                    // goRadar runs in onAfter, so navigation happens whether the location upload
                    // succeeds or fails.
                    if (getView() == null) return;
                    getView().goRadar();
                }
            });
        } else {
            Log.e("location == null");
            if (getView() == null) return;
            getView().goRadar();
        }
    }
}
