/*
 * Looks up each view that VipListActivity declares with @BindView, stores it in the activity's
 * field, and routes clicks on the two pay buttons to onViewClicked. unbind undoes this: it nulls
 * those fields and removes both click listeners. A second unbind throws, because target is already
 * null.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.CircleImageView;

public class VipListActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind. That null is how a repeated unbind is detected.
     */
    private VipListActivity target;

    /**
     * The pay views are kept so unbind can detach their listeners.
     */
    private View wxPayView;
    private View aliPayView;

    @UiThread
    public VipListActivity_ViewBinding(VipListActivity target) {
        // Searches the window's decor view, so the content layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipListActivity_ViewBinding(VipListActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.recycler_view = Utils.findRequiredViewAsType(view, R.id.vc_card_rlv, "field 'recycler_view'", RecyclerView.class);
        target.backImg = Utils.findRequiredViewAsType(view, R.id.vc_back_img, "field 'backImg'", ImageView.class);
        target.avatarImg = Utils.findRequiredViewAsType(view, R.id.vp_avatar_img, "field 'avatarImg'", CircleImageView.class);
        target.nickNameTv = Utils.findRequiredViewAsType(view, R.id.vc_nickname_tv, "field 'nickNameTv'", TextView.class);
        target.vipZImg = Utils.findRequiredViewAsType(view, R.id.vc_vip_z, "field 'vipZImg'", ImageView.class);
        target.vipBImg = Utils.findRequiredViewAsType(view, R.id.vc_vip_b, "field 'vipBImg'", ImageView.class);
        target.vipImg = Utils.findRequiredViewAsType(view, R.id.vc_vip_v, "field 'vipImg'", ImageView.class);
        target.vipRecordTv = Utils.findRequiredViewAsType(view, R.id.vip_record_tv, "field 'vipRecordTv'", TextView.class);
        target.itemGl = Utils.findRequiredViewAsType(view, R.id.vip_item_gl, "field 'itemGl'", GridLayout.class);


        View payView = Utils.findRequiredView(view, R.id.vc_wx_pay, "method 'onViewClicked'");
        wxPayView = payView;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onViewClicked once.
        payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // payView is reused for the second button. Each button still gets its own listener.
        payView = Utils.findRequiredView(view, R.id.vc_ali_pay, "method 'onViewClicked'");
        aliPayView = payView;
        payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        VipListActivity obj = this.target;
        if (obj == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later call hits the exception above.
        this.target = null;

        obj.recycler_view = null;
        obj.backImg = null;
        obj.avatarImg = null;
        obj.nickNameTv = null;
        obj.vipZImg = null;
        obj.vipBImg = null;
        obj.vipImg = null;
        obj.vipRecordTv = null;
        obj.itemGl = null;


        // Clearing the listeners stops the views from calling back into the activity after
        // unbinding.
        wxPayView.setOnClickListener(null);
        wxPayView = null;
        aliPayView.setOnClickListener(null);
        aliPayView = null;

    }
}
