/*
 * Shows saved messages as a numbered list with a delete button on each row. Deleting removes the
 * row from the adapter and calls the item's own delete.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.CollectMessage;
import com.gartatix.ml.common.ObjectUtils;

import java.util.List;

public class CollectMessageAdapter extends BaseQuickAdapter<CollectMessage, BaseViewHolder> {

    /**
     * Rebuilt on every bind and set back to null right after use, so no text carries over between
     * rows.
     */
    StringBuilder stringBuilder;

    public CollectMessageAdapter(@Nullable List<CollectMessage> data) {
        super(R.layout.adapter_collect_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectMessage item) {
        final  int position = helper.getAdapterPosition();
        TextView tvCollectContent = helper.getView(R.id.tv_collect_content);
        stringBuilder = new StringBuilder(50);
        // Numbers rows from 1, e.g. position 0 with content "hi" shows "1、hi"; null content goes
        // through getNoNullString before it is appended.
        stringBuilder.append(position+1).append("、").append(ObjectUtils.Instace().getNoNullString(item.getContent()));
        tvCollectContent.setText(stringBuilder.toString());
        if(stringBuilder!=null){
            stringBuilder = null;
        }
        helper.getView(R.id.iv_delete_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, removes that adapter entry
                // and then deletes the item itself.
                remove(position);
                item.delete();
            }
        });
    }
}
