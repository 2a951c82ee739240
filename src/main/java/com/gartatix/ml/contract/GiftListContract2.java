/*
 * Declares the roles for a gift list: the presenter builds a GiftsAdapter from Bundle arguments,
 * and the view is also given an int total to show.
 */
package com.gartatix.ml.contract;

import android.os.Bundle;

import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.ui.adapter.GiftsAdapter;

public interface GiftListContract2 {

    interface IView extends IBaseListLoadView{

        void updateZhufu(int sum);
    }

    interface IPresenter extends IBaseListLoadPresenter {

       GiftsAdapter initAdapter();

       void initExtra(Bundle bundle);
    }
}
