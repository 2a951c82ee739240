/*
 * Binds MessageMainFragment's tab strip, top frame and pager into its fields. It also routes
 * clicks on the search icon to onViewClicked through a debouncing listener. unbind nulls those
 * fields and clears the listener, and it throws if called twice.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartatix.ml.R;

public class MessageMainFragment_ViewBinding implements Unbinder {
    private MessageMainFragment target;

    /**
     * Held only so that unbind can remove its click listener.
     */
    private View ivSearchView;

    @UiThread
    public MessageMainFragment_ViewBinding(final MessageMainFragment target, View source) {
        this.target = target;

        target.tl_message_title = Utils.findRequiredViewAsType(source, R.id.tl_message_title, "field 'tl_message_title'", SlidingTabLayout.class);
        target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
        target.vp_message = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vp_message'", ViewPager.class);

        // The search icon has no field on the target; only its click is bound, and it calls the
        // no-argument onViewClicked.
        View iv = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        ivSearchView = iv;
        iv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated call fails the null check above.
        this.target = null;

        target.tl_message_title = null;
        target.flTop = null;
        target.vp_message = null;

        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
