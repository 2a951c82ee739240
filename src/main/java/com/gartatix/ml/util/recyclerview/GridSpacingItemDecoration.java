/*
 * Computes per-item offsets that give a grid RecyclerView even gaps between columns. The column is
 * the adapter position modulo spanCount, and the horizontal spacing is split so that one item's
 * right inset plus its neighbour's left inset always make one spacing. includeEdge decides whether
 * the outer edges and the first row also get spacing.
 */
package com.gartatix.ml.util.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    /**
     * spacingV is read only in the non-edge branch; with includeEdge the vertical gaps use
     * spacing.
     */
    private int spacingV;
    private boolean includeEdge;
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.spacingV = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, int spacingV, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.spacingV = spacingV;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the columns get left/right 30/10, 20/20 and
            // 10/30, so inner gaps and outer edges are all 30. Integer division can drop a pixel
            // when spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            //column * ((1f / spanCount) * spacing) 为当前view的左间距
            //(spacing-(column + 1) * ((1f / spanCount) * spacing))为当前view的右间距
            outRect.left = column * spacing / spanCount;
            // Same example without edges: 0/20, 10/10 and 20/0, so inner gaps stay 30 and the
            // outer sides get nothing.
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            // Only rows after the first get a top gap, so the first row sits flush with the top.
            if (position >= spanCount) {
                outRect.top = spacingV; // item top
            }
        }
    }
}
