/*
 * Binds each comment's avatar, nickname and text into a row of the shared CommonAdapter, with the
 * avatar loaded by URL through the holder's Glide helper.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.CommentBean;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

public class CommentAdapter extends CommonAdapter<CommentBean> {
    public CommentAdapter(Context context, int layoutId, List<CommentBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CommentBean commentBean, int position) {
        holder.setImageByGlide(R.id.civ_header,commentBean.getIcon());
        holder.setText(R.id.tv_nickname,commentBean.getNickname());
        holder.setText(R.id.tv_msg,commentBean.getContent());
    }
}
