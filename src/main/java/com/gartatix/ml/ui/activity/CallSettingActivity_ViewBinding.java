/*
 * Connects CallSettingActivity's annotated fields and its onViewClicked handler to the views of
 * its layout. The constructor looks up each view by id under a root, casts it to the field's type
 * and assigns it. The five clickable views also get a debouncing listener that forwards the tapped
 * view to onViewClicked, which tells them apart by id. Each of those five views is kept in its own
 * field so that unbind can later remove its listener and drop every reference, after which the
 * binding cannot be used again.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class CallSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks the binding as already cleared.
     */
    private CallSettingActivity target;

    /**
     * One field per clickable view, kept only so that unbind can detach that view's listener.
     */
    private View view7f0802ac;
    private View view7f080179;
    private View view7f080181;
    private View view7f080353;
    private View view7f0802e7;

    @UiThread
    public CallSettingActivity_ViewBinding(CallSettingActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallSettingActivity_ViewBinding(final CallSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent from the layout,
        // so a renamed or removed view fails here rather than later as a null field.
        target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
        view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the description on a
        // mismatch.
        target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
        view7f0802ac = view;
        // DebouncingOnClickListener shares one static enabled flag across all such listeners and
        // turns it back on through a message posted to the view. A second tap in the same instant,
        // on this or any other bound view, is therefore dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view, whose id onViewClicked switches on.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for fields that have no
        // click handler.
        target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
        target.layoutTopbarTvRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
        target.tvCallprice = Utils.findRequiredViewAsType(source, R.id.tv_callprice, "field 'tvCallprice'", TextView.class);
        target.ivCallbtn = Utils.findRequiredViewAsType(source, R.id.iv_callbtn, "field 'ivCallbtn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_iscall, "field 'llIscall' and method 'onViewClicked'");
        target.llIscall = Utils.castView(view, R.id.ll_iscall, "field 'llIscall'", LinearLayout.class);
        view7f080179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVideoprice = Utils.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoprice'", TextView.class);
        target.ivVideobtn = Utils.findRequiredViewAsType(source, R.id.iv_videobtn, "field 'ivVideobtn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_isvideo, "field 'llIsvideo' and method 'onViewClicked'");
        target.llIsvideo = Utils.castView(view, R.id.ll_isvideo, "field 'llIsvideo'", LinearLayout.class);
        view7f080181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
        target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
        view7f080353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
        target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        view7f0802e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CallSettingActivity target = this.target;
        // A second call to unbind stops here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds views from its layout.
        target.topbar = null;
        target.layoutTopbarIvLeft = null;
        target.layoutTopbarTvTitle = null;
        target.layoutTopbarTvRight = null;
        target.tvCallprice = null;
        target.ivCallbtn = null;
        target.llIscall = null;
        target.tvVideoprice = null;
        target.ivVideobtn = null;
        target.llIsvideo = null;
        target.tvCall = null;
        target.ivCall = null;
        target.llCall = null;
        target.tvVideo = null;
        target.ivVideo = null;
        target.llVideo = null;

        // Each listener is removed before its field is cleared. The listeners capture target, so
        // leaving them set would keep the activity reachable from its views.
        view7f0802ac.setOnClickListener(null);
        view7f0802ac = null;
        view7f080179.setOnClickListener(null);
        view7f080179 = null;
        view7f080181.setOnClickListener(null);
        view7f080181 = null;
        view7f080353.setOnClickListener(null);
        view7f080353 = null;
        view7f0802e7.setOnClickListener(null);
        view7f0802e7 = null;
    }
}
