/*
 * Links LocalFragment's seven bound view fields to views in fragment_local. No listeners are set,
 * since LocalFragment wires its clicks in initView, so unbind only clears the fields.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class LocalFragment_ViewBinding implements Unbinder {
    private LocalFragment target;


    @UiThread
    public LocalFragment_ViewBinding(LocalFragment target, View source) {
        this.target = target;

         // Each lookup throws if the id is missing or the view has another type, so all seven
         // views must be in the layout passed to ButterKnife.bind.
         target.vCloseContainer = Utils.findRequiredViewAsType(source, R.id.vip_close_container, "field 'vCloseContainer'", FrameLayout.class);
         target.vOpenContainer = Utils.findRequiredViewAsType(source, R.id.vip_open_container, "field 'vOpenContainer'", LinearLayout.class);
         target.vipBtn = Utils.findRequiredViewAsType(source, R.id.loca_vip_btn, "field 'vipBtn'", Button.class);
        target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
        // start_local is looked up as a plain View, so any view type with that id works.
        target.start_local = Utils.findRequiredView(source, R.id.start_local, "field 'start_local'");

    }

    @Override
    @CallSuper
    public void unbind() {
        LocalFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment's views be freed after onDestroyView; listeners
        // set in initView stay on the views themselves.
        target.vCloseContainer  = null;
        target.vOpenContainer = null;
        target.vipBtn = null;
        target.rvHot = null;
        target.srl = null;
        target.emptyLayout = null;
        target.start_local = null;


    }
}
