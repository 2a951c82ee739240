/*
 * Watches scroll state and fires onLoadNextPage once the list stops with its last adapter item
 * visible; subclasses override that hook to fetch more.
 */
package com.gartatix.ml.util.adapter.more;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Calls onLoadNextPage when a list comes to rest with its last item on screen.
 * (GridLayoutManager is a LinearLayoutManager.)
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only the idle state is checked, so a fling reports once when it settles; an empty list
        // or one without a layout manager never asks.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || manager == null || manager.getChildCount() == 0) {
            return;
        }
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            last = 0;
            // Staggered grids report one last position per span; the largest counts, e.g. spans
            // ending at 17 and 19 give 19.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        } else {
            return;
        }
        // Counts every adapter row, headers and footers included, e.g. with 20 rows last must
        // reach 19.
        if (last >= manager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * Empty by default. It runs again on every idle stop at the bottom, so an override sees
     * repeated calls.
     */
    public void onLoadNextPage(View view) {
    }
}
