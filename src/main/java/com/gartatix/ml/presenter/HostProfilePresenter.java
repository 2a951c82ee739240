/*
 * Adds nothing to BasePresenter and gives it no view type argument.
 */
package com.gartatix.ml.presenter;

import com.gartatix.ml.presenter.base.BasePresenter;

public class HostProfilePresenter extends BasePresenter {
}
