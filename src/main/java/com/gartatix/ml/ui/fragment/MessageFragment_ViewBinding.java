/*
 * Binds MessageFragment's views with ButterKnife. The constructor finds each required view in the
 * source layout and casts it into the target's fields. It also hooks two layout rows to the
 * target's onViewClicked through debouncing click listeners. unbind reverses this by nulling the
 * target's fields and clearing both listeners, and it may run only once.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class MessageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here means the bindings are already
     * cleared.
     */
    private MessageFragment target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View viewSystemMessage, viewMessageInfo;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        target.rcyMessage = Utils.findRequiredViewAsType(source, R.id.rcy_message, "field 'rcyMessage'", RecyclerView.class);
        // This view is both a field and a click source, so it is looked up once and then cast for
        // the field.
        View view = Utils.findRequiredView(source, R.id.ll_system_message, "field 'llSystemMessage' and method 'onViewClicked'");
        target.llSystemMessage = Utils.castView(view, R.id.ll_system_message, "field 'llSystemMessage'", LinearLayout.class);
        viewSystemMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.srlMessage = Utils.findRequiredViewAsType(source, R.id.srl_message, "field 'srlMessage'", SwipeRefreshLayout.class);
        target.cbVisitor = Utils.findRequiredViewAsType(source, R.id.cb_visitor, "field 'cbVisitor'", CheckBox.class);
        target.rcyVisitor = Utils.findRequiredViewAsType(source, R.id.rcy_visitor, "field 'rcyVisitor'", RecyclerView.class);
        // Bound only for its click; the target has no field for this row.
        view = Utils.findRequiredView(source, R.id.ll_message_info, "method 'onViewClicked'");
        viewMessageInfo = view;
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
        MessageFragment target = this.target;
        // A second unbind call fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyMessage = null;
        target.llSystemMessage = null;
        target.srlMessage = null;
        target.cbVisitor = null;
        target.rcyVisitor = null;

        // Listeners are removed from the held views, since the target's fields for them are
        // already null.
        viewSystemMessage.setOnClickListener(null);
        viewSystemMessage = null;
        viewMessageInfo.setOnClickListener(null);
        viewMessageInfo = null;
    }
}
