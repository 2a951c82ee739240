/*
 * Fills WithdrawActivity's fields with views looked up in a source view: the top bar, the title,
 * both balance labels, the submit button and the loading/empty layout. Clicks on the back icon and
 * the submit button go to onViewClicked. The one-argument constructor looks the views up in the
 * activity's decor view. unbind() may run once; it nulls the target and every bound field, then
 * removes both click listeners. Calling it again throws IllegalStateException.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    /**
     * Only the clickable views are kept, so that unbind() can detach their listeners.
     */
    private View view2131755457;
    private View view2131755730;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
        // The lookup text names both the field and the click method, so a missing id explains
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
        target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
        view2131755457 = view;
        // Debouncing drops a tap that comes in before the previous click has been handled, so one
        // press opens the next step or the dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onViewClicked'");
        target.tvTixian = Utils.castView(view, R.id.tv_tixian, "field 'tvTixian'", Button.class);
        view2131755730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        // The nulled target marks the binding as cleared; a repeat call throws here before
        // touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.layoutTopbarIvLeft = null;
        target.layoutTopbarTvTitle = null;
        target.tvDiamond = null;
        target.tvMoney = null;
        target.tvTixian = null;
        target.emptyLayout = null;

        // Detaching the listeners ends the anonymous classes' hold on the cleared activity.
        view2131755457.setOnClickListener(null);
        view2131755457 = null;
        view2131755730.setOnClickListener(null);
        view2131755730 = null;
    }
}
