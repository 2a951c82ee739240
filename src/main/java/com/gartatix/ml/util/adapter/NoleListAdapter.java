/*
 * Binds each VipInfoBean of the list to one row through BaseQuickAdapter: convert fills the
 * description and price text views and stores the bean on the row view itself, so a click handler
 * can read the bean back from the clicked view.
 */
package com.gartatix.ml.util.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.VipInfoBean;

import java.util.List;

/**
 * The noble packages of the upgrade pop. Each item view carries its VipInfoBean as tag, which
 * the pop hands on to the pay button when the item is tapped.
 */
public class NoleListAdapter extends BaseQuickAdapter<VipInfoBean, BaseViewHolder> {

    public NoleListAdapter(int layoutResId, @Nullable List<VipInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipInfoBean item) {
        // Set on every bind, because a recycled row would otherwise still carry the bean of the
        // item it showed before.
        helper.getConvertView().setTag(item);
        helper.setText(R.id.tv_showDesc, item.getShowDesc());
        helper.setText(R.id.tv_vip_showprice, item.getShowPrice());
    }
}
