/*
 * Binds each UserGiftBean row to its icon, its gift name and its count, with the count prefixed by
 * "x ", so 3 shows as "x 3".
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.UserGiftBean;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

public class GiftListAdapter extends CommonAdapter<UserGiftBean> {

    public GiftListAdapter(Context context, int layoutId, List<UserGiftBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder helper, UserGiftBean item, int position) {
        // Glide's dontAnimate shows the icon without a transition animation, including on recycled
        // rows.
        Glide.with(helper.getConvertView().getContext()).load(item.getIcon()).dontAnimate().into((ImageView) helper.getViewById(R.id.iv_pic));
        helper.setText(R.id.tv_name, item.getGiftName());
        helper.setText(R.id.tv_num, "x " + item.getNum());
    }
}
