/*
 * Fills Withdraw2Activity's annotated fields with views looked up in a source view, and sends
 * clicks on the back icon and the submit button to onViewClicked. The one-argument constructor
 * uses the activity window's decor view as that source. unbind() works once: it clears the target
 * reference, nulls each bound field and removes both click listeners. A second call throws
 * IllegalStateException.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class Withdraw2Activity_ViewBinding implements Unbinder {
    private Withdraw2Activity target;

    /**
     * The two clickable views are kept here only so unbind() can remove their listeners after the
     * target fields are cleared.
     */
    private View view2131755457;
    private View view2131755730;

    @UiThread
    public Withdraw2Activity_ViewBinding(Withdraw2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Withdraw2Activity_ViewBinding(final Withdraw2Activity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception whose message names the field if the layout
        // lacks the id. A layout change therefore shows up at bind time, not later as a null
        // field.
        target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
        view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
        target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
        view2131755457 = view;
        // A debouncing listener ignores a tap that comes in before the previous click has been
        // handled. This keeps a double tap on submit from sending two withdrawal requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.etAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'etAlipay'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onViewClicked'");
        target.tvTixian = Utils.castView(view, R.id.tv_tixian, "field 'tvTixian'", Button.class);
        view2131755730 = view;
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
        Withdraw2Activity target = this.target;
        // target doubles as the "still bound" flag: it is nulled first, so any later call stops
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.layoutTopbarIvLeft = null;
        target.layoutTopbarTvTitle = null;
        target.tvMoney = null;
        target.etAlipay = null;
        target.etName = null;
        target.tvTixian = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        view2131755457.setOnClickListener(null);
        view2131755457 = null;
        view2131755730.setOnClickListener(null);
        view2131755730 = null;
    }
}
