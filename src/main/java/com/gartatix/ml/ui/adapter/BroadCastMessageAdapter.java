/*
 * Displays broadcast messages in the system-message row layout. Each row shows the content text, a
 * time formatted by TimeUtil and the notification icon, and its "more" indicator is hidden.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.util.BrocastMsgUtil;
import com.gartatix.ml.util.TimeUtil;

import java.util.List;

public class BroadCastMessageAdapter extends BaseQuickAdapter<BrocastMsgUtil.MyBroadcastMessage, BaseViewHolder> {
    private RequestManager manager;

    public BroadCastMessageAdapter(@Nullable List<BrocastMsgUtil.MyBroadcastMessage> data) {
        super(R.layout.item_system_message, data);
    }

    /**
     * Null content is shown as empty text; the raw time value is passed to
     * TimeUtil.getTimeFormatText for display.
     */
    @Override
    protected void convert(BaseViewHolder helper, BrocastMsgUtil.MyBroadcastMessage item) {
        ((TextView) helper.getView(R.id.tv_system_content)).setText(item.getContent() == null ? "" : item.getContent());
        ((TextView) helper.getView(R.id.tv_system_time)).setText(TimeUtil.getTimeFormatText(item.getTime()));
        // The indicator is hidden on every bind, so a recycled row never shows it.
        helper.getView(R.id.tv_start_more).setVisibility(View.GONE);
        ((ImageView) helper.getView(R.id.iv_system_message_icon)).setBackgroundResource(R.mipmap.notify_icon);
    }
}
