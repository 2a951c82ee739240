/*
 * Shows private photos, loading each picUrl with Glide. The delete button and the image tap are
 * both routed to one PicDeleteListener registered through setPicDeleteListener. While no listener
 * is set, both taps are ignored.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;
import android.view.View;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.PrivatePicBean;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

public class PrivatePicAdapter extends CommonAdapter<PrivatePicBean> {
    private PicDeleteListener picDeleteListener;

    public PrivatePicAdapter(Context context, int layoutId, List<PrivatePicBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final PrivatePicBean privatePicBean, int position) {
        holder.setImageByGlide(R.id.iv_img, privatePicBean.getPicUrl());
        holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picDeleteListener != null) {
                    // Passes the picture's private id plus its current adapter position, so the
                    // listener can delete it on the server and remove the right row.
                    picDeleteListener.onDelete(privatePicBean.getPrivateId(),holder.getAdapterPosition());
                }

            }
        });
        holder.setOnClickListener(R.id.iv_img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (picDeleteListener!=null){
                    picDeleteListener.onOpen(privatePicBean.getPicUrl());
                }
            }
        });
    }

    /**
     * Replaces any previous listener. Passing null disables both the delete and open callbacks.
     */
    public void setPicDeleteListener(PicDeleteListener picDeleteListener) {
        this.picDeleteListener = picDeleteListener;
    }

    /**
     * onDelete receives the private picture id and its list position. onOpen receives the URL of
     * the tapped image.
     */
    public interface PicDeleteListener {
        void onDelete(int PrivateId,int pos);
        void onOpen(String url);
    }
}
