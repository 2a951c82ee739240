/*
 * Declares the roles for a gift list: the presenter builds a GiftListAdapter and reads its setup
 * from an Intent, and the view keeps the base list callbacks.
 */
package com.gartatix.ml.contract;

import android.content.Intent;

import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.ui.adapter.GiftListAdapter;

public interface GiftListContract {

    interface IView extends IBaseListLoadView{

    }

    interface IPresenter extends IBaseListLoadPresenter {

       GiftListAdapter initAdapter();

       void initExtra(Intent intent);
    }
}
