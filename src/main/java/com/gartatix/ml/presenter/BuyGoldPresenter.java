/*
 * Backs the gold top-up screen: loads the price list, shows the wallet balance and turns a chosen
 * price into a payment. The adapter from initAdapter holds the same priceList instance, so
 * getGoldPrice refills it in place before asking the view to refresh; assigning a new list would
 * leave the adapter showing the old one.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.GoldPriceBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.contract.BuyGoldContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.adapter.GoldPriceAdapter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.PayUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.VersionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币充值：价格列表、余额、下单支付
 */
public class BuyGoldPresenter extends BasePresenter<BuyGoldContract.IView> implements BuyGoldContract.IPresenter {

    private Activity mContext;
    private List<GoldPriceBean> priceList = new ArrayList<>();

    public BuyGoldPresenter(Activity context) {
        this.mContext = context;
    }

    @Override
    public GoldPriceAdapter initAdapter() {
        return new GoldPriceAdapter(mContext, R.layout.item_rv_goldprice, priceList);
    }

    @Override
    public void getGoldPrice() {
        ApiManager.getGoldPrice(new Callback() {
            @Override
            public void onSuccess(String data) {
                if (getView() == null) return;
                priceList.clear();
                priceList.addAll(GsonUtil.GsonToList(data, GoldPriceBean.class));
                getView().notifyDataset();
                getView().showContent();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() != null) getView().showError();
            }
        });
    }

    /**
     * payType：1 支付宝，2 微信
     */
    @Override
    public void getPayInfo(int payType, int goldId) {
        // Sends the pay type, price id and app version name with fixed values of 1, and passes the
        // response unchanged to PayUtils.
        ApiManager.getPayInfo(payType, 1, goldId, VersionUtils.getVersionName(mContext), 1, 1, new Callback() {
            @Override
            public void onSuccess(String data) {
                // No view check here, since payment uses the activity kept at construction rather
                // than the weak view.
                PayUtils.getInstance().pay(mContext, payType, data);
            }
        });
    }

    @Override
    public void getMoney() {
        ApiManager.getUserWallet(UserUtils.getUserInfo().getUserId(), new Callback() {
            @Override
            public void onSuccess(String data) {
                if (getView() != null)
                    getView().showMoney(GsonUtil.GsonToBean(data, UserWalletBean.class).getDeposit());
            }
        });
    }

    /**
     * Inner class so its defaults can reach getView(): failures toast the server message, and
     * every request ends by dismissing the loading view.
     */
    private abstract class Callback implements SimpleCallback {
        @Override
        public void onBefore() {
        }

        @Override
        public void onFailed(int code, String msg) {
            if (getView() != null) getView().showToast(msg);
        }

        @Override
        public void onAfter() {
            if (getView() != null) getView().dissmissLoading();
        }
    }
}
