/*
 * Declares the creation and destruction lifecycle hooks a presenter implements.
 */
package com.gartatix.ml.contract.base;

/**
 * 逻辑层
 */

public interface IBasePresenter {

    void onCreate();

    void onDestory();

}
