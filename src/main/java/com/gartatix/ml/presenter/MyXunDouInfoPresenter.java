/*
 * Presenter for the XunDou info contract. Its getXunDouInfo has an empty body, so calling it does
 * nothing.
 */
package com.gartatix.ml.presenter;

import com.gartatix.ml.contract.XunDouInfoContract;
import com.gartatix.ml.presenter.base.BasePresenter;

public class MyXunDouInfoPresenter extends BasePresenter<XunDouInfoContract.IView> implements XunDouInfoContract.IPresenter {
    @Override
    public void getXunDouInfo() {
    }
}
