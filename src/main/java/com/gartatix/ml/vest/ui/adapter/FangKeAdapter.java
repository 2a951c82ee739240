/*
 * Binds each FangKeBean to one list row: the avatar through GlideUtil, then the nickname, an age
 * label whose background follows sex, a status icon chosen from isLine, the signature, the visit
 * time and a VIP mark with its nickname colour. Every conditional view gets a value in both
 * branches, so a recycled row never keeps the previous bean's icon, background or colour.
 */
package com.gartatix.ml.vest.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.FangKeBean;

import java.util.List;

public class FangKeAdapter extends CommonAdapter<FangKeBean> {

    public FangKeAdapter(Context context, int layoutId, List<FangKeBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, FangKeBean bean, int position) {
        ImageView header = holder.getViewById(R.id.civ_header);
        GlideUtil.loadUserHeaderImage(bean.getIcon(), holder.getConvertView().getContext(), header);
        holder.setText(R.id.tv_nickname, bean.getNickName());
        // A sex value of 1 gets the boy background. Every other value, including 0 or an unset
        // field, gets the girl background.
        if (bean.getSex() == 1) {
            holder.setBackgroundRes(R.id.tv_sexage, R.mipmap.sex_boy);
        } else {
            holder.setBackgroundRes(R.id.tv_sexage, R.mipmap.sex_girl);
        }
        // Concatenating with "" turns the int age into text, so an age of 25 is shown as "25".
        holder.setText(R.id.tv_sexage, "" + bean.getAge());
        // isLine values 0, 1 and 2 each map to their own icon. Any other value, such as 3 or -1,
        // falls through to state_wurao.
        if (bean.getIsLine() == 0) {
            holder.setImageResource(R.id.iv_state, com.gartatix.ml.R.mipmap.state_leave);
        } else if (bean.getIsLine() == 1) {// 在线
            holder.setImageResource(R.id.iv_state, com.gartatix.ml.R.mipmap.state_free);
        } else if (bean.getIsLine() == 2 ) {  // 忙碌
            holder.setImageResource(R.id.iv_state, com.gartatix.ml.R.mipmap.state_busy);
        } else {
            holder.setImageResource(R.id.iv_state, com.gartatix.ml.R.mipmap.state_wurao);
        }
        holder.setText(R.id.tv_sign, bean.getSignature());
        holder.setText(R.id.tv_time, bean.getVisitorTime());
        // Only isVip == 1 shows the VIP icon and the red nickname. Other values hide the icon and
        // reset the colour to gray, which undoes a VIP style left on a reused row.
        if (bean.getIsVip() == 1) {
            holder.setVisible(R.id.iv_vip, true);
            holder.setTextColorRes(R.id.tv_nickname, com.gartatix.ml.R.color.red_vip);
        } else {
            holder.setVisible(R.id.iv_vip, false);
            holder.setTextColorRes(R.id.tv_nickname, R.color.gray_33);
        }


    }
}
