/*
 * Declares the refresh, initial-load and load-more calls a list presenter offers.
 */
package com.gartatix.ml.contract.base;

/**
 * 带下拉刷新，上拉加载的列表Presenter
 */

public interface IBaseListLoadPresenter {

    void onRefresh();

    void loadData(boolean showLoading);

    void loadMoreData();

}
