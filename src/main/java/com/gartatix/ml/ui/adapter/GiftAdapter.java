/*
 * Renders a gift picker in which each GiftListInfo row is either a red-packet cell or a priced
 * gift, with selection kept as a checked flag on the data items. Tapping an unchecked gift clears
 * every flag, checks that gift and rebinds all rows. Tapping the checked gift moves its quantity
 * to the next preset step in items and rebinds only that row. Gift taps end in the abstract
 * selectedGift callback, and red-packet taps call sendRedPacket; subclasses supply both.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.SVGANormalUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.logger.Logger;

import java.util.List;

public abstract class GiftAdapter extends BaseQuickAdapter<GiftListInfo, BaseViewHolder> {

    /**
     * These are the quantity steps for a checked gift. getNumber moves to the next entry and wraps
     * from the last entry back to the first.
     */
    final int[] items = {1, 9, 18, 66, 99, 520, 1314};
    /**
     * Not used for binding; it is passed unchanged to selectedGift on every gift tap.
     */
    private int page;

    public GiftAdapter(@Nullable List<GiftListInfo> dataList, int page) {
        super(R.layout.item_send_gift, dataList);
        this.page = page;
    }


    @Override
    protected void convert(BaseViewHolder helper, GiftListInfo item) {
        SVGAImageView giftImg = helper.getView(R.id.iv_gift);
        View giftNumber = helper.getView(R.id.ll_gift_number);
        View vipLayout = helper.getView(R.id.ll_vip_price);
        LinearLayout giftLayout = helper.getView(R.id.ll_gift);

        boolean giftRedPacket = item.isRedPacket();
        // The red-packet cell shows the fixed red_packet image on a transparent background. The
        // quantity badge is hidden but keeps its space, and the price and VIP price rows are
        // removed.
        if (giftRedPacket) {

            //红包
            GlideUtils.getInstance().loadImg(R.mipmap.red_packet, giftImg);
            giftNumber.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.ll_price, false);
            vipLayout.setVisibility(View.GONE);

            giftLayout.setBackgroundColor(ContextCompat.getColor(giftLayout.getContext(), android.R.color.transparent));
            giftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRedPacket();
                }
            });
        } else {
            // The position is captured at bind time, and the click listener below uses it to look
            // the item up again in getData().
            int adapterPosition = helper.getAdapterPosition();

            giftNumber.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.ll_price, true);
            helper.setText(R.id.tv_gift_name, item.getGiftName());
            int price = item.getPrice();
            helper.setText(R.id.tv_gift_price, String.valueOf(price));
            boolean checked = item.isChecked();
            if (checked) {
                giftLayout.setBackground(ContextCompat.getDrawable(giftLayout.getContext(), R.drawable.shape_stoke_red));
                GlideUtils.getInstance().loadImg(item.getIcon(), giftImg);

                // The icon is loaded first, then the SVGA effect is tried in the same view; if
                // loadUrl returns false, the icon is loaded again.
                boolean b = SVGANormalUtils.getInstance().loadUrl(item.getEffect(), giftImg);
                if (!b) {
                    GlideUtils.getInstance().loadImg(item.getIcon(), giftImg);
                }

                giftNumber.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_gift_number, String.valueOf(item.getNumber()));
            } else {

                // Unchecked rows reset their quantity to 1, so a gift that is chosen again starts
                // from 1. This happens to every other row when a new selection rebinds the list.
                item.setNumber(1);
                giftNumber.setVisibility(View.INVISIBLE);
                giftLayout.setBackgroundColor(ContextCompat.getColor(giftLayout.getContext(), android.R.color.transparent));
                GlideUtils.getInstance().loadImg(item.getIcon(), giftImg);
            }
            giftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GiftListInfo listInfo = getData().get(adapterPosition);
                    boolean flag = listInfo.isChecked();
                    if (flag) {
                        //礼物数量
                        int number = listInfo.getNumber();
                        number = getNumber(number);
                        listInfo.setNumber(number);
                        notifyItemChanged(adapterPosition);
                    } else {
                        // Clears the flag on all items before checking this one.
                        // notifyDataSetChanged then rebinds every row, which resets the other
                        // rows' borders and quantities.
                        changData();
                        listInfo.setChecked(!flag);
                        Logger.i("okgo :   id :" + listInfo.getGiftId() + " name :" + listInfo.getGiftName());
                        notifyDataSetChanged();
                    }
                    selectedGift(listInfo, adapterPosition, page);
                }
            });
            int vipPrice = item.getVipPrice();

            // When the VIP price equals the normal price, the VIP row is made invisible but keeps
            // its space; otherwise it shows the VIP amount.
            if (vipPrice == price) {
                vipLayout.setVisibility(View.INVISIBLE);
            } else {
                vipLayout.setVisibility(View.VISIBLE);
                TextView vipPriceTv = helper.getView(R.id.tv_vip_price);
                vipPriceTv.setText(String.valueOf(vipPrice));
            }
        }
    }

    /**
     * Sets checked to false on each item in place without notifying the adapter, so callers must
     * refresh the views, as clearSelected does.
     */
    private void changData() {
        List<GiftListInfo> data = getData();
        for (int i = 0; i < data.size(); i++) {
            GiftListInfo itemMark = data.get(i);
            itemMark.setChecked(false);
        }
    }

    public void clearSelected() {
        changData();
        notifyDataSetChanged();
    }

    /**
     * A linear scan that returns the first checked item, or null when nothing is checked or the
     * list is empty.
     */
    public GiftListInfo getSelected() {
        GiftListInfo listInfo = null;
        List<GiftListInfo> data = getData();
        for (int i = 0; i < data.size(); i++) {
            listInfo = data.get(i);
            boolean isSelected = listInfo.isChecked();
            if (isSelected) {
                return listInfo;
            }
        }
        return null;
    }

    /**
     * 根据 items 数组取出选中要显示的 item
     */
    private int getNumber(int number) {
        // Traced through the loop, 9 becomes 18, 99 becomes 520 and 1314 wraps to 1. A value not
        // in items, such as 5, comes back unchanged. The wrap test on the last entry runs first in
        // each pass.
        int tempNumber = number;
        int length = items.length - 1;
        for (int i = 0; i < items.length; i++) {
            if (tempNumber == items[length]) {
                tempNumber = items[0];
                break;
            }
            if (tempNumber == items[i]) {
                if (++i <= length) {
                    tempNumber = items[i];
                }
                break;
            }
        }
        return tempNumber;
    }

    public abstract void selectedGift(GiftListInfo listInfo, int position,int page);

    public abstract void sendRedPacket();

}
