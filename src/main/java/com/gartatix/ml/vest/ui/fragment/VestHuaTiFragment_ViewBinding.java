/*
 * Wires VestHuaTiFragment to its layout. Each annotated field is looked up in source by id and
 * cast to its declared type, and clicks on ll_city and ll_city_1 are forwarded to onViewClicked.
 * unbind reverses every assignment and listener, and can succeed only once per binding.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.banner.UserInfoBanner;

public class VestHuaTiFragment_ViewBinding implements Unbinder {
    private VestHuaTiFragment target;

    /**
     * Kept so that unbind can detach the click listeners. ll_city_1 has no field on the fragment,
     * so viewLlCity1 is its only reference.
     */
    private View viewLlCity;
    private View viewLlCity1;

    @UiThread
    public VestHuaTiFragment_ViewBinding(final VestHuaTiFragment target, View source) {
        this.target = target;

        // findRequiredView and its typed forms throw IllegalStateException naming the quoted field
        // when the id is missing from source, so the layout and the field declarations must stay
        // in step.
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvCity1 = Utils.findRequiredViewAsType(source, R.id.tv_city_1, "field 'tvCity1'", TextView.class);
        target.viewCity1 = Utils.findRequiredView(source, R.id.view_city_1, "field 'viewCity1'");
        target.viewCity2 = Utils.findRequiredView(source, R.id.view_city_2, "field 'viewCity2'");
        View view;
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        viewLlCity = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
        target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
        target.vest_top_vp_banner = Utils.findRequiredViewAsType(source, R.id.vest_top_vp_banner, "field 'vest_top_vp_banner'", UserInfoBanner.class);
        view = Utils.findRequiredView(source, R.id.ll_city_1, "method 'onViewClicked'");
        viewLlCity1 = view;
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
        VestHuaTiFragment target = this.target;
        // target is cleared before the fields are nulled, so a second unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCity = null;
        target.tvCity1 = null;
        target.viewCity1 = null;
        target.viewCity2 = null;
        target.llCity = null;
        target.vpContainer = null;
        target.topbar = null;
        target.vest_top_vp_banner = null;

        // Removing the listeners stops clicks from calling into a fragment whose fields are now
        // null.
        viewLlCity.setOnClickListener(null);
        viewLlCity = null;
        viewLlCity1.setOnClickListener(null);
        viewLlCity1 = null;
    }
}
