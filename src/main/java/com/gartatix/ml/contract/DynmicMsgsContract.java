/*
 * Declares the roles for a list of DynamicChatInfo messages. The presenter builds a CommonAdapter
 * from the data, a layout id and an Activity. The view gets item taps and delete taps, each with
 * the tapped view, item and position.
 */
package com.gartatix.ml.contract;

import android.app.Activity;
import android.view.View;

import com.gartatix.ml.bean.DynamicChatInfo;
import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

import java.util.List;

public class DynmicMsgsContract {
    public interface IPresenter extends IBaseListLoadPresenter{



        CommonAdapter<DynamicChatInfo> initAdapter(List<DynamicChatInfo> data, int layoutResId, Activity activity);
    }
    public interface IView extends IBaseLoadView{

        void onItemClickListener(View v, DynamicChatInfo dynamicChatInfo, int position);

        void onDeleteClickListener(View v, DynamicChatInfo dynamicChatInfo, int position);
    }
}
