/*
 * Adds empty, error and content page states to the base view contract.
 */
package com.gartatix.ml.contract.base;

public interface IBaseLoadView extends IBaseView {

    // 显示空视图
    void showEmpty();

    // 显示加载错误页面
    void showError();

    // 显示内容
    void showContent();

}
