/*
 * Declares toast and loading-dialog feedback that every view implementation must provide.
 */
package com.gartatix.ml.contract.base;

public interface IBaseView {

    // 显示Toast
    void showToast(String text);

    // 显示加载对话框
    void showLoadingDialog(String tips);

    // 隐藏加载对话框
    void dismissLoadingDialog();

}
