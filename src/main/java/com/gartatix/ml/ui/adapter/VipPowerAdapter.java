/*
 * Fills each VIP benefit row with the bean's title and description text.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.VipPowerBean;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

public class VipPowerAdapter extends CommonAdapter<VipPowerBean> {

    /**
     * The layout given here must contain the tv_title and tv_info views that convert fills.
     */
    public VipPowerAdapter(Context context, int layoutId, List<VipPowerBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VipPowerBean bean, int position) {
        holder.setText(R.id.tv_title,bean.getTitle());
        holder.setText(R.id.tv_info,bean.getDesc());
    }
}
