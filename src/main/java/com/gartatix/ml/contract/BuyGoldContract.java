package com.gartatix.ml.contract;

import com.gartatix.ml.contract.base.IBaseLoadView;
import com.gartatix.ml.ui.adapter.GoldPriceAdapter;

public interface BuyGoldContract {

    interface IView extends IBaseLoadView{

        void notifyDataset();

        void showMoney(int money);
        void dissmissLoading();

    }


    interface IPresenter{

        GoldPriceAdapter initAdapter();

        void getGoldPrice();

        /**
         * The pay type and the gold package id go together for one purchase.
         */
        void getPayInfo(int payType,int goldId);
        void getMoney();
    }


}
