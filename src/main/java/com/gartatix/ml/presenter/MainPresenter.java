/*
 * Holds two plain values for the main screen: a long exitTime, starting at 0, and an int index
 * current, also starting at 0. Callers read and set them through getters and setters.
 * getConcernList has an empty body, so the class makes no requests.
 */
package com.gartatix.ml.presenter;

import android.content.Context;

import com.gartatix.ml.contract.MainContract;
import com.gartatix.ml.presenter.base.BasePresenter;

import java.lang.ref.WeakReference;

public class MainPresenter extends BasePresenter<MainContract.IView> implements MainContract.IPresenter {


    private Context mContext;
    private long exitTime = 0;

    private int current = 0;

    public long getExitTime() {
        return exitTime;
    }

    public void setExitTime(long exitTime) {
        this.exitTime = exitTime;
    }

    public MainPresenter(Context context) {
        this.mContext = new WeakReference<Context>(context).get();

    }


    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }


    @Override
    public void getConcernList() {

    }
}
