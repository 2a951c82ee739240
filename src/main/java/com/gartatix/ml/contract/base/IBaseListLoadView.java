package com.gartatix.ml.contract.base;

/**
 * 带下拉刷新，上拉加载的列表View
 */

public interface IBaseListLoadView extends IBaseLoadView {

    // 显示加载中进度条
    void showLoading();

    // 隐藏加载中进度条
    void hideLoading();

    // 显示底部加载View
    void showFooterLoadingView();

    // 显示底部加载完毕View
    void showFooterEndView();

    // 移除底部View
    void removeFooterView();

    // 通知数据发生变化
    void notifyData();

}
