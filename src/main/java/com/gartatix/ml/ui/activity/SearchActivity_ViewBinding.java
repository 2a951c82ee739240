/*
 * Binds SearchActivity's view fields by resource id and sends clicks on the back, search and close
 * icons to onViewClicked. The constructor finds each required view in source and casts it to the
 * field's type; a missing or wrongly typed view fails right there, with the field name in the
 * message. unbind reverses the binding once: it nulls every field and removes the three click
 * listeners, and a second call throws.
 */
package com.gartatix.ml.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.WordWrapView;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View layoutTopbarIvLeftView;
    private View ivSearchView;
    private View ivCloseView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the activity's decor view as the root, so every id is looked up in the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Views that have both a field and a click handler use findRequiredView followed by
        // castView; the description names both so an error message can point at either.
        view = Utils.findRequiredView(source, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft' and method 'onViewClicked'");
        target.layoutTopbarIvLeft = Utils.castView(view, R.id.layout_topbar_iv_left, "field 'layoutTopbarIvLeft'", ImageView.class);
        layoutTopbarIvLeftView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, then forwards
        // the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are found and cast in one step with
        // findRequiredViewAsType.
        target.layoutTopbarTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_title, "field 'layoutTopbarTvTitle'", TextView.class);
        target.layoutTopbarTvRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_tv_right, "field 'layoutTopbarTvRight'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.wwvLabel = Utils.findRequiredViewAsType(source, R.id.wwv_label, "field 'wwvLabel'", WordWrapView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingEmptyLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // target doubles as the bound flag: it is cleared on the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTopbarIvLeft = null;
        target.layoutTopbarTvTitle = null;
        target.layoutTopbarTvRight = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.wwvLabel = null;
        target.tvLabel = null;
        target.ivClose = null;
        target.rv = null;
        target.srl = null;
        target.llLabel = null;
        target.loading = null;

        // Removing the listeners drops their references to target, so the views no longer keep the
        // activity reachable.
        layoutTopbarIvLeftView.setOnClickListener(null);
        layoutTopbarIvLeftView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
