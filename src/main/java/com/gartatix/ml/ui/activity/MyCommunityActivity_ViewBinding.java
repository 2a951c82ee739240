/*
 * Binds MyCommunityActivity's annotated view fields to views found under a source view and routes
 * clicks on the two top bar icons to onViewClicked; unbind reverses both. The one-argument
 * constructor searches the window's decor view, so it only works once the content view is in
 * place. Each required lookup throws if its view is missing or has the wrong type. The two
 * clickable views are kept in fields so that unbind can detach their listeners.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class MyCommunityActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind and is null afterwards, which is how a second unbind is
     * detected.
     */
    private MyCommunityActivity target;

    /**
     * These fields hold the left and right icon views only so that unbind can clear their click
     * listeners.
     */
    private View view2131755457;
    private View view2131755584;

    @UiThread
    public MyCommunityActivity_ViewBinding(MyCommunityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCommunityActivity_ViewBinding(final MyCommunityActivity target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
        view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
        target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
        view2131755457 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap does not finish the screen twice or open the hint twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view through so that onViewClicked can tell the two icons
                // apart by id.
                target.onViewClicked(clickedView);
            }
        });
        target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_topbar_iv_right, "field 'layoutTopbarIvRight' and method 'onViewClicked'");
        target.layoutTopbarIvRight = Utils.castView(view, R.id.layout_topbar_iv_right, "field 'layoutTopbarIvRight'", ImageView.class);
        view2131755584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layoutTopbarTvRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommunityActivity target = this.target;
        // A second call to unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines, any later use of these fields in the activity meets null.
        target.topbar = null;
        target.layoutTopbarIvLeft = null;
        target.layoutTopbarTvTitle = null;
        target.layoutTopbarIvRight = null;
        target.layoutTopbarTvRight = null;
        target.container = null;

        // Detaching the listeners means the views no longer hold the anonymous listeners, which
        // reference the activity.
        view2131755457.setOnClickListener(null);
        view2131755457 = null;
        view2131755584.setOnClickListener(null);
        view2131755584 = null;
    }
}
