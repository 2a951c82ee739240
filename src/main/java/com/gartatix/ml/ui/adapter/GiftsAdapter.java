/*
 * Splits GiftBean items across two row layouts by their isTop flag. Items with isTop 1 use the top
 * layout and are bound by topConvert; items with isTop 0 use the normal layout and are bound by
 * convert. Subclasses supply both binding methods, and the constructor supplies both layout ids.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;

import com.gartatix.ml.bean.GiftBean;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.base.ItemViewDelegate;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

public abstract class GiftsAdapter extends MultiItemTypeAdapter<GiftBean>{

    public GiftsAdapter(Context context,final int topLayoutId, final int layoutId, List<GiftBean> datas) {
        super(context,datas);
        // View type 1 is registered for top items, and its delegate only forwards to topConvert.
        addItemViewDelegate(1, new ItemViewDelegate<GiftBean>() {
            @Override
            public int getItemViewLayoutId() {
                return topLayoutId;
            }

            @Override
            public boolean isForViewType(GiftBean item, int position) {
                return item.getIsTop() == 1;
            }

            @Override
            public void convert(ViewHolder holder, GiftBean giftBean, int position) {
                topConvert(holder, giftBean, position);
            }
        });
        // View type 2 covers isTop 0; an item whose isTop is neither 0 nor 1 matches neither
        // delegate.
        addItemViewDelegate(2, new ItemViewDelegate<GiftBean>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(GiftBean item, int position) {
                return item.getIsTop() == 0;
            }

            @Override
            public void convert(ViewHolder holder, GiftBean giftBean, int position) {
                // The call is qualified with GiftsAdapter.this because a bare convert call here
                // would resolve to the delegate's own convert and call itself again.
                GiftsAdapter.this.convert(holder, giftBean,position);
            }
        });
    }
    protected abstract void convert(ViewHolder holder, GiftBean giftBean, int position);

    protected abstract void topConvert(ViewHolder holder, GiftBean giftBean, int position);
}
