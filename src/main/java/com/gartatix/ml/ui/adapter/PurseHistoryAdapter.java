/*
 * Renders wallet history rows, each showing the record's message, a signed and colored amount with
 * its unit, and the creation time.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.PurseHistoryBean;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

public class PurseHistoryAdapter extends CommonAdapter<PurseHistoryBean> {
    public PurseHistoryAdapter(Context context, int layoutId, List<PurseHistoryBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PurseHistoryBean purseHistoryBean, int position) {
        holder.setText(R.id.tv_title, purseHistoryBean.getMessage());

        // Type 1 shows a green "+N钻石". Type 2 shows a red "-N寻币". Any other type shows a green
        // "+N寻币". For example, type 2 with a bill of 30 shows "-30寻币".
        if (purseHistoryBean.getType() == 1) {
            holder.setTextColor(R.id.tv_money, Color.parseColor("#11C15F"));
            holder.setText(R.id.tv_money, "+" + purseHistoryBean.getBill() + "钻石");
        } else if(purseHistoryBean.getType() == 2) {
            holder.setTextColor(R.id.tv_money, Color.parseColor("#FF6A6C"));
            holder.setText(R.id.tv_money, "-" + purseHistoryBean.getBill() + "寻币");
        } else {
            holder.setTextColor(R.id.tv_money, Color.parseColor("#11C15F"));
            holder.setText(R.id.tv_money, "+" + purseHistoryBean.getBill() + "寻币");
        }

        // The creation time is shown exactly as the server supplied it.
        holder.setText(R.id.tv_time, purseHistoryBean.getCreateTime());
    }
}
