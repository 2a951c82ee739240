/*
 * Binds CallSettingDetailActivity's four annotated fields to views found by id under a root, and
 * routes taps on the back icon to onViewClicked, which takes no argument. The back icon is kept in
 * its own field so that unbind can remove its listener; unbind then clears every field and throws
 * if called a second time.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class CallSettingDetailActivity_ViewBinding implements Unbinder {
    private CallSettingDetailActivity target;

    private View view7f0802ac;

    @UiThread
    public CallSettingDetailActivity_ViewBinding(CallSettingDetailActivity target) {
        // Looks up views under the window's decor view, so any view in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallSettingDetailActivity_ViewBinding(final CallSettingDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the given description if the id is missing or the view has the
        // wrong type.
        target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
        view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
        target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
        view7f0802ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view, so the tapped view p0 is not passed on.
                target.onViewClicked();
            }
        });
        target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallSettingDetailActivity target = this.target;
        // A second call to unbind stops here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.layoutTopbarIvLeft = null;
        target.layoutTopbarTvTitle = null;
        target.rv = null;

        // The listener captures target, so it is removed before the field is dropped.
        view7f0802ac.setOnClickListener(null);
        view7f0802ac = null;
    }
}
