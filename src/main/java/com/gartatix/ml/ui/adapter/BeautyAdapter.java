/*
 * List adapter for beauty types. A tap clears every checked flag, checks the tapped item, redraws
 * the list, tells the subclass through selectedItem, and stores the choice twice: as the Beauty
 * object through IMPreferences and as its position under the "beauty" key. After any tap, exactly
 * one item is checked.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.Beauty;
import com.gartatix.ml.im.IMPreferences;
import com.gartatix.ml.util.SPUtils;

import java.util.List;

public abstract class BeautyAdapter extends BaseQuickAdapter<Beauty,BaseViewHolder> {
    public BeautyAdapter(@Nullable List<Beauty> data) {
        super(R.layout.item_beauty, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flags are updated before the subclass callback, so the callback sees the new
                // selection.
                setSelected(position);
                Beauty beauty = getData().get(position);
                selectedItem(position,beauty);
                IMPreferences.saveBeautyType(beauty);
                SPUtils.setParam("beauty", position);
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, Beauty item) {
        TextView textView = helper.getView(R.id.tv_type_name);
        String name = item.getTypeName();
        // A null type name is shown as empty text.
        textView.setText(name == null ? "":name );
        // The check mark follows the item's own flag, so setSelected must change the flags before
        // it redraws.
        helper.setVisible(R.id.iv_filter_checked,item.isChecked());
        helper.setImageResource(R.id.iv_filter_icon, item.getImgRec());
    }

    public abstract void selectedItem(int position, Beauty bean);

    private void initData() {
        List<Beauty> list = getData();
        for(int i = 0;i < list.size();i++) {
            list.get(i).setChecked(false);
        }
    }

    public void setSelected(int position) {
        // Clears every flag, then checks only the given position; notifyDataSetChanged redraws all
        // rows because any row may have been checked before. A position out of range throws from
        // List.get.
        initData();
        getData().get(position).setChecked(true);
        notifyDataSetChanged();
    }
}
