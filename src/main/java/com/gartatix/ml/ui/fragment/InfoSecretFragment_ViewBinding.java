/*
 * Links InfoSecretFragment's bound fields to views in its layout and sends taps on tv_quest to
 * onViewClicked. ButterKnife.bind runs the constructor, and unbind undoes it exactly once.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class InfoSecretFragment_ViewBinding implements Unbinder {
    private InfoSecretFragment target;

    private View tvQuestView;

    @UiThread
    public InfoSecretFragment_ViewBinding(final InfoSecretFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so a layout
        // mismatch fails at bind time.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_quest, "field 'tvQuest' and method 'onViewClicked'");
        target.tvQuest = Utils.castView(view, R.id.tv_quest, "field 'tvQuest'", TextView.class);
        tvQuestView = view;
        // DebouncingOnClickListener ignores further taps until the first one has been handled, so
        // a quick double tap opens the ask screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoSecretFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.srl = null;
        target.tvQuest = null;

        // Removing the listener stops the view from keeping a reference to the fragment.
        tvQuestView.setOnClickListener(null);
        tvQuestView = null;
    }
}
