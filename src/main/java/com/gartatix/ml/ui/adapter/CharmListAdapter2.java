/*
 * Charm grade list that paints the row at adapter position 0 light gray and every other row white.
 * Both the grade cell and the amount cell are recoloured on each bind, so a recycled row loses any
 * earlier colour.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.Grade;

import java.util.List;

public class CharmListAdapter2 extends BaseQuickAdapter<Grade, BaseViewHolder> {
    public CharmListAdapter2(@Nullable List<Grade> data) {
        super(R.layout.item_charm_value2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Grade item) {
        // Only position 0 gets the gray style; for example, rows 1, 2 and up are all white.
        int pos = helper.getAdapterPosition();
        TextView gradeTv = helper.getView(R.id.tv_grade);
        TextView valueTv = helper.getView(R.id.tv_amount);
        if (pos == 0) {
            int colorGray = ContextCompat.getColor(gradeTv.getContext(), R.color.gray_D7);
            gradeTv.setBackgroundColor(colorGray);
            valueTv.setBackgroundColor(colorGray);
        } else {
            int colorWhite = ContextCompat.getColor(gradeTv.getContext(), android.R.color.white);
            gradeTv.setBackgroundColor(colorWhite);
            valueTv.setBackgroundColor(colorWhite);
        }
        // Unlike CharmListAdapter, the grade and sum are passed as given, without replacing null
        // with empty text.
        helper.setText(R.id.tv_grade,item.getGrade());
        helper.setText(R.id.tv_amount,item.getSum());

    }
}
