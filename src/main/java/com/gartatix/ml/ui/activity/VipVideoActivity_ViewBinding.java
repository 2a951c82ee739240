/*
 * Wires VipVideoActivity to its layout: the constructor looks up each annotated view by ID and
 * stores it in the activity's field, and for the six clickable views it installs a ButterKnife
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps the target and those six
 * views so that unbind can null every field and detach every listener. The views must already
 * exist under the given root, and unbind can run once only.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.util.player.CustomView.MyStandardGSYVideoPlayer;
import com.gartatix.ml.view.CircleImageView;

public class VipVideoActivity_ViewBinding implements Unbinder {


    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeat unbind is
     * detected.
     */
    private VipVideoActivity target;

    /**
     * The six views that got click listeners, kept only so that unbind can remove those listeners.
     */
    private View civHeaderClick;
    private View ivConcernClick;
    private View llZanClick;
    private View llCommentClick;
    private View ivVideoClick;
    private View layoutTopbarIvLeftClick;

    @UiThread
    public VipVideoActivity_ViewBinding(VipVideoActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // content layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipVideoActivity_ViewBinding(VipVideoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the ID is missing or the
        // view has another type, so a layout change shows up here, when binding runs.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyStandardGSYVideoPlayer.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.ivIconStart = Utils.findRequiredViewAsType(source, R.id.iv_icon_start, "field 'ivIconStart'", ImageView.class);
        // A clickable view is found once and then cast into its field, kept for unbind and given a
        // listener; the text names both the field and the method for the error message.
        View view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onViewClicked'");
        target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
        civHeaderClick = view;
        // The debouncing listener drops quick repeat clicks, so a fast double tap reaches
        // onViewClicked once; each listener passes the clicked view so the switch can pick the
        // case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_concern, "field 'ivConcern' and method 'onViewClicked'");
        target.ivConcern = Utils.castView(view, R.id.iv_concern, "field 'ivConcern'", ImageView.class);
        ivConcernClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
        target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onViewClicked'");
        target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
        llZanClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
        target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        llCommentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        ivVideoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
        target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
        layoutTopbarIvLeftClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipVideoActivity target = this.target;
        // A second call throws because the first has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the activity's references to its views, so any code that uses
        // them after unbind gets a NullPointerException.
        target.videoPlayer = null;
        target.ivPic = null;
        target.ivIconStart = null;
        target.civHeader = null;
        target.ivConcern = null;
        target.ivZan = null;
        target.tvZanNum = null;
        target.llZan = null;
        target.tvComment = null;
        target.llComment = null;
        target.tvCity = null;
        target.tvNickname = null;
        target.ivState = null;
        target.tvState = null;
        target.llState = null;
        target.tvPrice = null;
        target.tvDesc = null;
        target.ivVideo = null;
        target.llBottom = null;
        target.layoutTopbarIvLeft = null;

        // Each listener is detached before its view reference is dropped, so those views can no
        // longer call into the activity.
        civHeaderClick.setOnClickListener(null);
        civHeaderClick = null;
        ivConcernClick.setOnClickListener(null);
        ivConcernClick = null;
        llZanClick.setOnClickListener(null);
        llZanClick = null;
        llCommentClick.setOnClickListener(null);
        llCommentClick = null;
        ivVideoClick.setOnClickListener(null);
        ivVideoClick = null;
        layoutTopbarIvLeftClick.setOnClickListener(null);
        layoutTopbarIvLeftClick = null;
    }
}
