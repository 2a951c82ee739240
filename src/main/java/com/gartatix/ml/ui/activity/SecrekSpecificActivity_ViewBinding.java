/*
 * Connects SecrekSpecificActivity's annotated view fields to views found under a root view and
 * routes clicks on the share and back views to its onViewClicked, with unbind reversing all of it.
 * The one-argument constructor uses the window's decor view as that root. Every lookup is a
 * required one, so a missing id or a view of the wrong type throws while the binding is built.
 * unbind can run once only; a second call throws because the target reference is cleared first.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.gartatix.ml.R;
import com.gartatix.ml.util.audio.ChatAudioRecorderButton;
import com.gartatix.ml.view.CircleImageView;

public class SecrekSpecificActivity_ViewBinding implements Unbinder {
    private SecrekSpecificActivity target;

    /**
     * Kept so unbind can detach the listeners; the back view is not stored in any activity field.
     */
    private View ivShareView;
    private View tvChatBackView;

    @UiThread
    public SecrekSpecificActivity_ViewBinding(SecrekSpecificActivity target) {
        // Looks up views in the whole window, so the content layout must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecrekSpecificActivity_ViewBinding(final SecrekSpecificActivity target, View source) {
        this.target = target;

        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
        target.ivOfficialIcon = Utils.findRequiredViewAsType(source, R.id.iv_official_icon, "field 'ivOfficialIcon'", ImageView.class);
        target.rcySecrekSpecific = Utils.findRequiredViewAsType(source, R.id.rcy_secrek_specific, "field 'rcySecrekSpecific'", RecyclerView.class);

        // Fetched as a plain View because the same view both fills ivShare and receives a
        // listener; castView then checks it is an ImageView.
        View ivShareView = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");

        target.ivShare = Utils.castView(ivShareView, R.id.iv_share, "field 'ivShare'", ImageView.class);

        this.ivShareView = ivShareView;

        // The debouncing listener ignores a click that arrives while the previous one is still
        // being debounced, so a quick double tap reaches onViewClicked once.
        ivShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvOfficialTitle = Utils.findRequiredViewAsType(source, R.id.tv_official_title, "field 'tvOfficialTitle'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.btSereckRecord = Utils.findRequiredViewAsType(source, R.id.bt_sereck_record, "field 'btSereckRecord'", ChatAudioRecorderButton.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", EasyRefreshLayout.class);

        // Only a listener is attached here; the activity holds no field for the back view.
        View tvChatBackView = Utils.findRequiredView(source, R.id.tv_chat_back, "method 'onViewClicked'");

        this.tvChatBackView = tvChatBackView;

        tvChatBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SecrekSpecificActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else so a repeated unbind hits the guard above instead of
        // running twice.
        this.target = null;

        target.ivUserIcon = null;
        target.ivOfficialIcon = null;
        target.rcySecrekSpecific = null;
        target.ivShare = null;
        target.tvOfficialTitle = null;
        target.tvQuestion = null;
        target.btSereckRecord = null;
        target.chronometer = null;
        target.refreshLayout = null;

        // Removing the listeners drops the anonymous objects that still refer to the activity.
        this.ivShareView.setOnClickListener(null);

        this.ivShareView = null;

        this.tvChatBackView.setOnClickListener(null);

        this.tvChatBackView = null;
    }
}
