/*
 * Adds spacing around items in a staggered grid. Every item gets a top gap, and the horizontal
 * space is split by whether the item's span index is even or odd.
 */
package com.gartatix.ml.util.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int columnCount;
    public StaggeredDividerItemDecoration(int space, int columnCount) {
        this.space = space;
        this.columnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.top = space;

        // The cast throws ClassCastException unless the RecyclerView uses
        // StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        //i对于瀑布流在哪一列
        int i = layoutParams.getSpanIndex();
        // With space 20, even spans get 20 left and 10 right and odd spans get 10 left and 20
        // right, so two columns meet with a 20 gap.
        if (i % 2 == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
    }
}
