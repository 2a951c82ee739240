/*
 * Declares the roles for a detail list: the presenter builds a CommonAdapter of plain Objects for
 * a datatype and loads them, and the view has only the base load callbacks.
 */
package com.gartatix.ml.contract;

import android.app.Activity;

import com.gartatix.ml.contract.base.IBaseLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

public class DetailedContract {
    public interface IPresent {

        CommonAdapter<Object> initAdapter(Activity context, int datatype) ;

        void getDetailed();
    }

    public interface IView extends IBaseLoadView {

    }
}
