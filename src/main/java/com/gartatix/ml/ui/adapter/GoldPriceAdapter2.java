/*
 * Lists GoldPriceBean packages as price and coin tiles. The tile whose row index equals pos gets a
 * solid yellow background, and every other tile gets an outlined one.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.GoldPriceBean;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

public class GoldPriceAdapter2 extends CommonAdapter<GoldPriceBean> {

    public GoldPriceAdapter2(Context context, int layoutId, List<GoldPriceBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Starts at 1, so the second row is highlighted before any choice is made. setPos only stores
     * the index, so the caller must refresh the adapter before the new highlight appears.
     */
    private int pos = 1;

    @Override
    protected void convert(ViewHolder holder, GoldPriceBean goldPriceBean, int position) {
        holder.setText(R.id.tv_price,goldPriceBean.getShowPrice());
        holder.setText(R.id.tv_gold,goldPriceBean.getShowCoin());

        if (pos == position){
            holder.setBackground(R.id.ll_btn,R.drawable.shape_corner5_solid_yellow);
        }else {
            holder.setBackground(R.id.ll_btn,R.drawable.shape_corner5_stroke_f5);
        }
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
