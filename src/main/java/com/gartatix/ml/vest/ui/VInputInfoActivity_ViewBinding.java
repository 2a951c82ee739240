/*
 * Connects an already inflated VInputInfoActivity layout to the activity. Each required view is
 * looked up by id, cast, and stored in a field of the target. Five of them get a click listener
 * that forwards to target.onViewClicked: the two top-bar left controls, the header image, the sex
 * row and the confirm text. Those five views are also kept in this object's own fields so unbind
 * can detach the listeners later. The object is meant to be created once after the content view is
 * set and unbound once; a second unbind throws.
 */
package com.gartatix.ml.vest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.CircleImageView;

public class VInputInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private VInputInfoActivity target;

    /**
     * Only views that received a click listener are kept here, so unbind can remove the listener
     * without holding every bound view.
     */
    private View layoutTopbarIvLeftView;
    private View layoutTopbarTvLeftView;
    private View inputinfoHeaderView;
    private View inputinfoLlSexView;
    private View inputinfoTvOkView;

    @UiThread
    public VInputInfoActivity_ViewBinding(VInputInfoActivity target) {
        // Uses the window's decor view as the search root, so every id below must be somewhere in
        // the activity's current window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VInputInfoActivity_ViewBinding(final VInputInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent, so a layout missing
        // one of these ids fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
        target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
        layoutTopbarIvLeftView = view;
        // All clickable views share one handler method, and the activity tells them apart by view
        // id. The debouncing wrapper drops a click that arrives while an earlier one is still
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft' and method 'onViewClicked'");
        target.layoutTopbarTvLeft = Utils.castView(view, R.id.layout_topbar_tv_left, "field 'layoutTopbarTvLeft'", TextView.class);
        layoutTopbarTvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.inputinfo_header, "field 'inputinfoHeader' and method 'onViewClicked'");
        target.inputinfoHeader = Utils.castView(view, R.id.inputinfo_header, "field 'inputinfoHeader'", CircleImageView.class);
        inputinfoHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.inputinfo_ll_sex, "field 'inputinfoLlSex' and method 'onViewClicked'");
        target.inputinfoLlSex = Utils.castView(view, R.id.inputinfo_ll_sex, "field 'inputinfoLlSex'", LinearLayout.class);
        inputinfoLlSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inputinfoEtNickname = Utils.findRequiredViewAsType(source, R.id.inputinfo_et_nickname, "field 'inputinfoEtNickname'", EditText.class);
        target.inputinfoEtPwd = Utils.findRequiredViewAsType(source, R.id.inputinfo_et_pwd, "field 'inputinfoEtPwd'", EditText.class);
        target.inputinfoEtConfirmpwd = Utils.findRequiredViewAsType(source, R.id.inputinfo_et_confirmpwd, "field 'inputinfoEtConfirmpwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.inputinfo_tv_ok, "field 'inputinfoTvOk' and method 'onViewClicked'");
        target.inputinfoTvOk = Utils.castView(view, R.id.inputinfo_tv_ok, "field 'inputinfoTvOk'", TextView.class);
        inputinfoTvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // topbar is kept as a plain View, so no cast is made and any view type with this id is
        // accepted.
        target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
        target.inputinfoTvSex = Utils.findRequiredViewAsType(source, R.id.inputinfo_tv_sex, "field 'inputinfoTvSex'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VInputInfoActivity target = this.target;
        // Clearing target before anything else makes a second call throw here rather than null out
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTopbarIvLeft = null;
        target.layoutTopbarTvLeft = null;
        target.layoutTopbarTvTitle = null;
        target.inputinfoHeader = null;
        target.inputinfoLlSex = null;
        target.inputinfoEtNickname = null;
        target.inputinfoEtPwd = null;
        target.inputinfoEtConfirmpwd = null;
        target.inputinfoTvOk = null;
        target.topbar = null;
        target.inputinfoTvSex = null;

        // Removing the listeners drops the anonymous classes' reference to the activity, so views
        // that outlive it do not keep it reachable.
        layoutTopbarIvLeftView.setOnClickListener(null);
        layoutTopbarIvLeftView = null;
        layoutTopbarTvLeftView.setOnClickListener(null);
        layoutTopbarTvLeftView = null;
        inputinfoHeaderView.setOnClickListener(null);
        inputinfoHeaderView = null;
        inputinfoLlSexView.setOnClickListener(null);
        inputinfoLlSexView = null;
        inputinfoTvOkView.setOnClickListener(null);
        inputinfoTvOkView = null;
    }
}
