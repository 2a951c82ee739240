/*
 * Binds a list of chat tool labels to item_select_chat rows and loads an icon from imgs by adapter
 * position, using a lazily created Glide manager. imgs holds one drawable, so only row 0 gets an
 * icon. Rows past the array get no load and keep whatever image their view already had.
 */
package com.gartatix.ml.vest.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;

import java.util.List;

public class VestChatSelecteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private RequestManager manager;

    /**
     * Icons are matched to rows by index, and a row index at or past the array length gets no icon
     * load.
     */
    private int[] imgs={R.mipmap.chat_img};

    public VestChatSelecteAdapter(@Nullable List<String> data) {
        super(R.layout.item_select_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int adapterPosition = helper.getAdapterPosition();
        ImageView chat_tool = helper.getView(R.id.iv_chat_tool);
        if (manager == null) {
            manager = Glide.with(chat_tool.getContext());
        }
        if (adapterPosition<imgs.length){
            manager.load(imgs[adapterPosition]).into(chat_tool);
        }
        helper.setText(R.id.tv_chat_tool,item);
    }
}
