/*
 * Shows each Grade row in item_hao_specific as its grade text on an orange rounded background,
 * next to its amount on white.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.Grade;

import java.util.List;

public class HaoListAdapter extends BaseQuickAdapter<Grade, BaseViewHolder> {
    public HaoListAdapter(@Nullable List<Grade> data) {
        super(R.layout.item_hao_specific, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Grade item) {
        TextView grade = helper.getView(R.id.tv_grade);
        TextView amount = helper.getView(R.id.tv_amount);
        FrameLayout fl = helper.getView(R.id.fl_grade);

        Context context = grade.getContext();
        int white = ContextCompat.getColor(context, R.color.white);
        // The backgrounds are set on every bind, so each row looks the same whichever item its
        // recycled view held before.
        grade.setBackgroundResource(R.drawable.shape_corner_solid_orange);

        amount.setBackgroundColor(white);
        fl.setBackgroundColor(white);

        // A null grade or sum is shown as an empty string, which also clears any text left over
        // from the view's previous item.
        grade.setText(item.getGrade() == null ? "" : item.getGrade());
        amount.setText(item.getSum() == null ? "" : item.getSum());
    }
}
