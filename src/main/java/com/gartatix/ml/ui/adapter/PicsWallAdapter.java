/*
 * Fills a photo wall with image URLs through CommonAdapter and loads each cell's image with Glide.
 * A cell's delete button posts an EditInfoAddPicsEvent with that cell's position on the default
 * EventBus, and the subscriber does the removal.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;
import android.view.View;

import com.gartatix.ml.R;
import com.gartatix.ml.event.EditInfoAddPicsEvent;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:修改资料
 */

public class PicsWallAdapter extends CommonAdapter<String> {

    public PicsWallAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final String url, final int position) {
        holder.setImageByGlide(R.id.iv_img, url);
        holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time instead of using the bind-time position, so
                // it follows any shifts after earlier removals.
                EventBus.getDefault().post(new EditInfoAddPicsEvent(holder.getAdapterPosition()));
            }
        });
    }

}
