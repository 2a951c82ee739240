/*
 * Shows charm grades as rows of a grade label and an amount. The grade sits in a purple rounded
 * badge, and the amount and row frame get a white background. Every row gets the same styling, and
 * a null grade or sum is displayed as empty text.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.Grade;

import java.util.List;

public class CharmListAdapter extends BaseQuickAdapter<Grade, BaseViewHolder> {
    public CharmListAdapter(@Nullable List<Grade> data) {
        super(R.layout.item_charm_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Grade item) {
        TextView gradeTv = helper.getView(R.id.tv_grade);
        TextView valueTv = helper.getView(R.id.tv_amount);
        FrameLayout frameLayout = helper.getView(R.id.fl_grade);
        // Backgrounds are set on every bind, so a recycled row never keeps earlier styling.
        int colorWhite = ContextCompat.getColor(gradeTv.getContext(),R.color.white);
        gradeTv.setBackgroundResource(R.drawable.shape_corner_solid_purple);
        valueTv.setBackgroundColor(colorWhite);
        frameLayout.setBackgroundColor(colorWhite);
        gradeTv.setText(item.getGrade() == null ? "" : item.getGrade());
        valueTv.setText(item.getSum() == null ? "" : item.getSum());
    }
}
