/*
 * Connects RedPacketFragment's six @BindView fields to views in a given layout: the constructor
 * looks each one up by id and casts it, and ButterKnife's findRequiredViewAsType throws if a view
 * is missing or of the wrong type. unbind nulls the same fields again so the fragment holds no
 * views after the layout is gone.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class RedPacketFragment_ViewBinding implements Unbinder {
    private RedPacketFragment target;

    @UiThread
    public RedPacketFragment_ViewBinding(RedPacketFragment target, View source) {
        this.target = target;

        // The quoted names only appear in the exception message when a lookup fails.
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        target.ivRedPacketClose = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_close, "field 'ivRedPacketClose'", ImageView.class);
        target.tvRedPacketReceiver = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_receiver, "field 'tvRedPacketReceiver'", TextView.class);
        target.etRedPacketNumber = Utils.findRequiredViewAsType(source, R.id.et_red_packet_number, "field 'etRedPacketNumber'", EditText.class);
        target.btSendRedPacket = Utils.findRequiredViewAsType(source, R.id.bt_send_red_packet, "field 'btSendRedPacket'", Button.class);
        target.flRedPacket = Utils.findRequiredViewAsType(source, R.id.fl_red_packet, "field 'flRedPacket'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserIcon = null;
        target.ivRedPacketClose = null;
        target.tvRedPacketReceiver = null;
        target.etRedPacketNumber = null;
        target.btSendRedPacket = null;
        target.flRedPacket = null;
    }
}
