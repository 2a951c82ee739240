/*
 * Shows VIP price options with an icon per row and highlights the row whose position equals pos.
 * setPos only stores the index without notifying, so callers must refresh the list for the
 * highlight to move.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.VipPriceBean;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

public class VipPriceAdapter extends CommonAdapter<VipPriceBean> {

    public VipPriceAdapter(Context context, int layoutId, List<VipPriceBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VipPriceBean bean, int position) {
        holder.setText(R.id.tv_name,bean.getShowDesc());
        holder.setText(R.id.tv_price,bean.getShowPrice());
        holder.setText(R.id.tv_price_old,bean.getShowOriginalPrice());
        holder.setText(R.id.tv_preprice,bean.getShowDailyPrice());
        holder.setText(R.id.tv_discount,bean.getVipDiscount());

        TextView tv = holder.getViewById(R.id.tv_price_old);
        // Sets the paint's flags to anti-aliasing plus strike-through, crossing out the original
        // price.
        tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // The first three positions get icons 1 to 3; every later position shares icon 4.
        if (position==0){
            holder.setImageResource(R.id.iv_icon,R.mipmap.vip_user_icon1);
        }else if(position==1){
            holder.setImageResource(R.id.iv_icon,R.mipmap.vip_user_icon2);
        }else if(position==2){
            holder.setImageResource(R.id.iv_icon,R.mipmap.vip_user_icon3);
        }else{
            holder.setImageResource(R.id.iv_icon,R.mipmap.vip_user_icon4);
        }

        // The selected row gets the highlight background, and every other row has its background
        // cleared, so a recycled row loses an old highlight.
        if (pos==position){
            holder.setBackground(R.id.ll,R.mipmap.vip_selected);
        }else {
            LinearLayout ll = holder.getViewById(R.id.ll);
            ll.setBackground(null);
        }
    }

    /**
     * Selected row index; the default 0 highlights the first row before any call to setPos.
     */
    private int pos = 0;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
