/*
 * Shows a row of oval indicator images, each drawn as selected or unselected from its item's
 * checked flag. selected(pos) checks only the item at pos, clears all others and redraws the whole
 * list.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.base.CheckedObject;
import com.gartatix.ml.common.GlideUtils;

import java.util.List;

public class OvalAdapter extends BaseQuickAdapter<CheckedObject<String>, BaseViewHolder> {
    public OvalAdapter(@Nullable List<CheckedObject<String>> data) {
        super(R.layout.item_oval, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckedObject<String> item) {
        ImageView imageView = helper.getView(R.id.iv_oval);
        boolean isckecked = item.isIsckecked();
        GlideUtils.getInstance().loadImg( isckecked?R.mipmap.oval_selected:R.mipmap.oval_unselected,imageView);
    }

    /**
     * A pos outside the list leaves every item unchecked.
     */
    public void selected(int pos){
        List<CheckedObject<String>> data = getData();
        for (int i = 0; i < data.size(); i++) {
            CheckedObject<String> item = data.get(i);
            if(i == pos){
                item.setIsckecked(true);
                continue;
            }
            item.setIsckecked(false);
        }
        notifyDataSetChanged();
    }
}
