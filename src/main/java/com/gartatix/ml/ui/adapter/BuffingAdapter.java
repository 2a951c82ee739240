/*
 * Adapter of check boxes labelled with integer values, where clicking one makes it the only
 * checked entry. convert attaches a click listener that calls setChecked and then selectedItem
 * with the row's position. The subclass therefore learns the choice only after the flags have
 * changed and a full redraw has been requested.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.base.CheckedObject;

import java.util.List;

public abstract class BuffingAdapter extends BaseQuickAdapter<CheckedObject<Integer>,BaseViewHolder> {
    public BuffingAdapter(@Nullable List<CheckedObject<Integer>> data) {
        super(R.layout.item_buffing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckedObject<Integer> item) {
        // The position is captured at bind time; notifyDataSetChanged rebinds every row, which
        // refreshes the captured value.
        int pos = helper.getAdapterPosition();
        CheckBox checkBox = helper.getView(R.id.cb_buffing);
        checkBox.setText(String.valueOf(item.getObject()));
        // The box mirrors the model flag, so the toggle a click makes on its own is overwritten by
        // the full redraw that setChecked triggers.
        checkBox.setChecked(item.isIsckecked());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(pos);
                selectedItem(pos);
            }
        });
    }

    private void initData() {
        List<CheckedObject<Integer>> list = getData();
        for(int i = 0;i< list.size();i++) {
            list.get(i).setIsckecked(false);
        }
    }

    public void setChecked(int position) {
        // Clears every flag, then sets only the clicked one before redrawing all rows.
        initData();
        getData().get(position).setIsckecked(true);
        notifyDataSetChanged();
    }

    public abstract void selectedItem(int position);
}
