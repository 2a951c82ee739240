/*
 * Both helpers do nothing unless the list's adapter is a HeaderAndFooterRecyclerViewAdapter.
 * setHeaderView adds only when no header exists, keeping at most one, and removeHeaderView takes
 * off the first header.
 */
package com.gartatix.ml.util.adapter.more;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts one header view on a list whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewUtils {

    /**
     * Sets view as the list's header, unless it already has one.
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // While a header is present, a new view is ignored rather than swapped in.
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderViewsCount() == 0) {
            ((HeaderAndFooterRecyclerViewAdapter) adapter).addHeaderView(view);
        }
    }

    public static void removeHeaderView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter hfAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            View header = hfAdapter.getHeaderView();
            // With no header there is nothing to remove and no refresh is sent.
            if (header != null) {
                hfAdapter.removeHeaderView(header);
            }
        }
    }
}
