/*
 * Gold-coin price list where one package is selected at a time. A row tap calls selected, which
 * unchecks the previously selected row, checks the new one and refreshes only those two rows.
 * convert then styles each row from its checked flag. getSelected finds the checked bean by
 * scanning the data, not by reading prePosition.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.GoldPriceBean;

import java.util.List;

public class BuyGoldAdapter extends BaseQuickAdapter<GoldPriceBean, BaseViewHolder> {
    private final int bgSelected = R.drawable.shape_corner4_solid_red2;
    private final int bgNormal = R.drawable.shape_corner4_stroke_gray;
    private final int selectedColor = android.R.color.white;
    private final int notmalTextColor = R.color.colorAccent;
    /**
     * Index of the row chosen through selected, or -1 before any selection; flags set elsewhere in
     * the data are not tracked here.
     */
    private int prePosition = -1;

    public BuyGoldAdapter(@Nullable List<GoldPriceBean> data) {
        super(R.layout.item_buygold, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selected(position);
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, GoldPriceBean item) {
        // Checked rows get the red filled background and white text; other rows get the gray
        // outline, black coin text, a gray hint and the accent-coloured price.
        boolean isCheck = item.isChecked();
        LinearLayout layout = helper.getView(R.id.ll_bug_gold);
        Context context = layout.getContext();
        layout.setBackground(ContextCompat.getDrawable(context, isCheck ? bgSelected : bgNormal));
        TextView goldTv = helper.getView(R.id.tv_buygold_gold);
        goldTv.setText(item.getShowCoin());
        TextView priceTv = helper.getView(R.id.tv_buygold_money);
        priceTv.setText(item.getShowPrice());
        TextView hintTv = helper.getView(R.id.tv_bug_hint);
        if (isCheck) {
            int color = ContextCompat.getColor(context, selectedColor);
            hintTv.setTextColor(color);
            priceTv.setTextColor(color);
            goldTv.setTextColor(color);
        } else {
            goldTv.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            hintTv.setTextColor(ContextCompat.getColor(context,android.R.color.darker_gray));
            priceTv.setTextColor(ContextCompat.getColor(context, notmalTextColor));
        }
    }

    public void selected(int pos) {
        // Tapping the row that is already selected changes nothing.
        if (prePosition == pos)
            return;
        if (getData() == null)
            return;
        // Only the previous row and the new row are rebound; for example, moving from row 2 to row
        // 5 updates rows 2 and 5 and no others.
        if (prePosition != -1) {
            getData().get(prePosition).setChecked(false);
            notifyItemChanged(prePosition);
        }
        // prePosition is updated here so the next call clears this row.
        prePosition = pos;
        getData().get(pos).setChecked(true);
        notifyItemChanged(pos);
    }

    /**
     * Returns the first checked bean in list order, or null when none is checked, for example
     * before any tap.
     */
    public GoldPriceBean getSelected() {
       List<GoldPriceBean> list =  getData();
       for(int i = 0; i < list.size(); i++) {
            GoldPriceBean bean = list.get(i);
            if(bean.isChecked()) {
                return bean;
            }
        }
       return null;
    }
}
