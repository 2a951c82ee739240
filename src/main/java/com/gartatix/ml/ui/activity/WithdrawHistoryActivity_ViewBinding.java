/*
 * Fills WithdrawHistoryActivity's top bar, title, RecyclerView and SwipeRefreshLayout from a
 * source view, and sends back-icon clicks to the no-argument onViewClicked(). The one-argument
 * constructor looks views up in the activity's decor view. unbind() may be called once: it drops
 * the target, nulls the fields and removes the back icon's listener. A second call throws
 * IllegalStateException.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class WithdrawHistoryActivity_ViewBinding implements Unbinder {
    private WithdrawHistoryActivity target;

    /**
     * The back icon is the only view given a listener here, so it is the only view kept for
     * removal in unbind().
     */
    private View view2131755457;

    @UiThread
    public WithdrawHistoryActivity_ViewBinding(WithdrawHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawHistoryActivity_ViewBinding(final WithdrawHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
        view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
        target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
        view2131755457 = view;
        // Debouncing ignores a tap that comes in before the previous click has been handled, so a
        // double tap calls finish() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on because onViewClicked() takes no argument.
                target.onViewClicked();
            }
        });
        target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawHistoryActivity target = this.target;
        // Nulling target first makes this check stop every call after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.layoutTopbarIvLeft = null;
        target.layoutTopbarTvTitle = null;
        target.rv = null;
        target.srl = null;

        view2131755457.setOnClickListener(null);
        view2131755457 = null;
    }
}
