/*
 * Runs the VIP purchase screen. getVipInfo loads the price tiers into a list shared with the
 * adapter from initVipPriceAdapter, then tells the view which position to mark and shows the
 * content. getPayInfo requests order data for the chosen goods id and passes the response to
 * PayUtils with the chosen pay type. getVipPriceBean reads the shared price list by position, so
 * it only returns data once getVipInfo has succeeded.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.VipPowerBean;
import com.gartatix.ml.bean.VipPriceBean;
import com.gartatix.ml.contract.VipCenterContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.adapter.VipPowerAdapter;
import com.gartatix.ml.ui.adapter.VipPriceAdapter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.PayUtils;
import com.gartatix.ml.util.VersionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : VipCenterPresenter
 * <p>
 */
public class VipCenterPresenter extends BasePresenter<VipCenterContract.IView> implements VipCenterContract.IPresenter {
    /**
     * Both lists are handed to their adapters by reference. getVipInfo refills the price list in
     * place, so the existing adapter sees the new tiers.
     */
    private List<VipPriceBean> vipPriceBeanList = new ArrayList<>();
    private List<VipPowerBean> vipPowerBeanList = new ArrayList<>();
    private Activity activity;

    public VipCenterPresenter(Activity activity) {
        this.activity = new WeakReference<>(activity).get();
    }

    @Override
    public void getPayInfo(final int payType, int goodsId) {
        // The app's version name is read from the held activity and sent along with the pay type
        // and goods id.
        ApiManager.getPayInfo(payType, 2, goodsId, VersionUtils.getVersionName(activity), 1, 1, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                if (null == getView()) {
                    return;
                }
                getView().dissmissLoading();
            }

            @Override
            public void onSuccess(String bean) {
                // Success is not gated on the view: the raw response string goes unparsed to
                // PayUtils together with the same payType.
                PayUtils.getInstance().pay(activity, payType, bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (null == getView()) {
                    return;
                }
                getView().showToast(msg);
            }
        });
    }

    @Override
    public void getVipInfo() {
        ApiManager.getVipInfo(new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(String bean) {
                List<VipPriceBean> dataList = GsonUtil.GsonToList(bean, VipPriceBean.class);
                // The list is refilled before the view check, so adapter data stays current even
                // when the view has detached.
                vipPriceBeanList.clear();
                vipPriceBeanList.addAll(dataList);
                if (null == getView()) {
                    return;
                }
                // Passes the index of the second-to-last tier; with four tiers the view receives
                // 2.
                getView().notifyDataset(dataList.size() - 2);
                getView().showContent();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (null == getView()) {
                    return;
                }
                getView().showError();
                getView().showToast(msg);
            }
        });
    }

    @Override
    public VipPriceAdapter initVipPriceAdapter() {
        return new VipPriceAdapter(activity, R.layout.item_rv_vipprice2, vipPriceBeanList);
    }

    @Override
    public VipPowerAdapter initVipPowerAdapter() {
        return new VipPowerAdapter(activity, R.layout.item_rv_vippower, vipPowerBeanList);
    }

    public VipPriceBean getVipPriceBean(int position) {
        // Throws IndexOutOfBoundsException for a position outside the loaded tiers, including any
        // call before getVipInfo succeeds.
        return vipPriceBeanList.get(position);
    }
}
