/*
 * Finds or creates the LoadingFooter among the wrapper's footer views, then sets its state and tap
 * listener; only the first LoadingFooter found is used, so a list holds at most one. The showing
 * calls do nothing when the activity is null or finishing, when the adapter is not a
 * HeaderAndFooterRecyclerViewAdapter, or when the inner list is shorter than pageSize.
 */
package com.gartatix.ml.util.adapter.more;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Sets the LoadingFooter of a list whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewStateUtils {

    /**
     * Shows the footer in the given state, once the list holds at least pageSize items (a short
     * first page needs no footer), and scrolls it into view. listener answers a tap on it.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener listener) {
        LoadingFooter footer = showFooter(instance, recyclerView, pageSize, state, listener);
        if (footer != null) {
            // The footer is the last adapter row, e.g. 1 header, 20 items and the footer put it at
            // row 21.
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        }
    }

    /**
     * As setFooterViewState, but leaves the scroll position alone (the grids call it while the
     * user is already at the bottom).
     */
    public static void setFooterViewState2(Activity instance, RecyclerView recyclerView, int pageSize,
                                           LoadingFooter.State state, View.OnClickListener listener) {
        showFooter(instance, recyclerView, pageSize, state, listener);
    }

    /**
     * Changes the state of a footer that is already there.
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        // Never creates a footer; with none, nothing changes.
        LoadingFooter footer = getFooter(recyclerView);
        if (footer != null) {
            footer.setState(state);
        }
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = getFooter(recyclerView);
        // With no footer, Normal is reported.
        return footer == null ? LoadingFooter.State.Normal : footer.getState();
    }

    private static LoadingFooter showFooter(Activity instance, RecyclerView recyclerView, int pageSize,
                                            LoadingFooter.State state, View.OnClickListener listener) {
        // The footer would be built with this activity as its context, so a finishing one is not
        // used.
        if (instance == null || instance.isFinishing()) {
            return null;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return null;
        }
        HeaderAndFooterRecyclerViewAdapter hfAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
        // Counts inner items only, not headers, e.g. pageSize 20 and 12 items means a short first
        // page and no footer.
        if (hfAdapter.getInnerAdapter().getItemCount() < pageSize) {
            return null;
        }
        LoadingFooter footer = getFooter(recyclerView);
        if (footer == null) {
            // Created once per list; later calls reuse it and only change its state and listener.
            footer = new LoadingFooter(instance);
            hfAdapter.addFooterView(footer);
        }
        footer.setState(state);
        // Replaced on every call; a null listener leaves the footer not clickable.
        footer.setOnClickListener(listener);
        return footer;
    }

    private static LoadingFooter getFooter(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            // Other footer views are skipped.
            for (View footer : ((HeaderAndFooterRecyclerViewAdapter) adapter).getFooterViews()) {
                if (footer instanceof LoadingFooter) {
                    return (LoadingFooter) footer;
                }
            }
        }
        return null;
    }
}
