/*
 * Assigns VestHuatiFragment1's rvRecom, srl and emptyLayout from source by id. It throws
 * IllegalStateException if an id is missing or the view has the wrong type.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class VestHuatiFragment1_ViewBinding implements Unbinder {
    private VestHuatiFragment1 target;

    @UiThread
    public VestHuatiFragment1_ViewBinding(VestHuatiFragment1 target, View source) {
        this.target = target;

        target.rvRecom = Utils.findRequiredViewAsType(source, R.id.rv_recom, "field 'rvRecom'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VestHuatiFragment1 target = this.target;
        // A second unbind throws here, because target is cleared before the three fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecom = null;
        target.srl = null;
        target.emptyLayout = null;
    }
}
