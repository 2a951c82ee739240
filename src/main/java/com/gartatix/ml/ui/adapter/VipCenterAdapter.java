/*
 * Renders the VIP plans as selectable cards, with a single selection kept both in each item's
 * checked flag and in prePosition. A tap on an item calls selected, which unchecks the previous
 * item, checks the new one and refreshes both rows, so convert redraws their backgrounds. Badges
 * and the daily-price line are chosen by adapter position, so the order of plans in the data
 * decides which card gets the lifetime and discount markers. getSelected reads the checked flags
 * back for the caller.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.VipInfo;

import java.math.BigDecimal;
import java.util.List;

public class VipCenterAdapter extends BaseQuickAdapter<VipInfo, BaseViewHolder> {
    /**
     * Drawable ids for the checked and unchecked card backgrounds.
     */
    private final int bgSelected;
    private final int bgNormal;
    /**
     * Index of the last item checked through selected; it starts at -1, so the first call unchecks
     * nothing.
     */
    private int prePosition = -1;

    public VipCenterAdapter(@Nullable List<VipInfo> data) {
        super(R.layout.item_vipcenter, data);
        bgSelected = R.drawable.shape_corner_solid_red2;
        bgNormal = R.drawable.shape_corner10_stroke_gray;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VipCenterAdapter.this.selected(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, VipInfo item) {
        boolean checked = item.isChecked();

        FrameLayout ll_vip = helper.getView(R.id.ll_vip);
        ll_vip.setBackground(ContextCompat.getDrawable(ll_vip.getContext(), checked ? bgSelected : bgNormal));


        // Position rules: 0 hides the daily price, 1 shows the discount hint but not the discount
        // image, and 2 adds the lifetime badge and hint.
        int itemPosition = helper.getAdapterPosition();


        boolean isShowTimeLimit = false;
        boolean isShowDiscounts = false;
        boolean isShowLifeLong = false;

        if (itemPosition == 2) {//终身会员
            isShowLifeLong = true;
            isShowDiscounts = true;
        }

        if (itemPosition == 1) {//年会员
            isShowDiscounts = true;
        }


        helper.setVisible(R.id.iv_vip_time_limit, isShowLifeLong);
        helper.setVisible(R.id.tv_vip_lifelong_hint, isShowLifeLong);
        helper.setVisible(R.id.iv_vip_hint_discounts, isShowDiscounts || isShowLifeLong);

        TextView tv_vip_price = helper.getView(R.id.tv_vip_showprice);
        TextView tv_showDesc = helper.getView(R.id.tv_showDesc);

        String showprice = item.getShowPrice();
        showprice = showprice == null ? "" : showprice;
        tv_vip_price.setText(showprice);


        String showDesc = item.getShowDesc();
        showDesc = showDesc == null ? "" : showDesc;

        if (showDesc != null) {
            // Only the text before the first comma is shown, so "Yearly,best value" displays
            // "Yearly".
            if (showDesc.contains(",")) {
                tv_showDesc.setText(showDesc.split(",")[0]);
            } else {
                tv_showDesc.setText(showDesc);
            }
        }


        //日均价
        float fPriceDaily = item.getValidTime();

        TextView tv_price_day = helper.getView(R.id.tv_price_day);
        // A valid time of -1 shows zero per day; otherwise the price is divided by the valid time
        // and rounded up to two decimals, so 365 over 360 gives 1.0138… and shows 1.02.
        if (fPriceDaily == -1) {
            tv_price_day.setText("0元/天");
        } else {
            float price_daily = item.getPrice() / fPriceDaily;
            StringBuilder sbPriceDaily = new StringBuilder();
            // BigDecimal throws on a NaN or infinite quotient, such as a valid time of 0; the
            // builder then stays empty and the view shows blank text.
            try {
                sbPriceDaily.append(new BigDecimal(price_daily).setScale(2, BigDecimal.ROUND_UP).floatValue())
                        .append("元/天");
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_price_day.setText(sbPriceDaily.toString());
        }


        tv_price_day.setVisibility(itemPosition == 0 ? View.GONE : View.VISIBLE);
        ImageView iv_vip_discounts = helper.getView(R.id.iv_vip_discounts);
        // Position 1 hides the discount image; other positions show the discount image for the
        // lifetime card and the non-discount image for the rest.
        if (itemPosition == 1) {
            iv_vip_discounts.setVisibility(View.GONE);
        } else {
            iv_vip_discounts.setVisibility(View.VISIBLE);
            if (isShowLifeLong) {
                iv_vip_discounts.setImageResource(R.mipmap.vip_discounts);
            } else {
                iv_vip_discounts.setImageResource(R.mipmap.vip_undiscounts);
            }
        }
    }

    /**
     * A tap on the item already selected and a position at or past the end are ignored; a previous
     * index outside the list is not unchecked.
     */
    public void selected(int position) {
        if (prePosition != position) {
            if (getData() != null) {
                int size = getData().size();
                if (position >= size) return;

                if (prePosition >= 0 && prePosition < size) {
                    getData().get(prePosition).setChecked(false);
                    notifyItemChanged(prePosition);
                }
                prePosition = position;
                getData().get(position).setChecked(true);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Returns the first checked item in list order, or null if none is checked; it reads the
     * flags, not prePosition, so flags already set in the data also count.
     */
    public VipInfo getSelected() {
        List<VipInfo> data = getData();
        for (int i = 0; i < data.size(); i++) {
            VipInfo vipInfo = data.get(i);
            if (vipInfo.isChecked()) {
                return vipInfo;
            }
        }
        return null;
    }
}
