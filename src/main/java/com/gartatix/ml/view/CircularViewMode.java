/*
 * Maps an item's distance from the list centre to a point on a circle whose radius is half the
 * list height, then scales the item by the same distance.
 */
package com.gartatix.ml.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the items of a vertical list on an arc: the farther an item is from the list's centre,
 * the more it is pushed right and shrunk.
 */
public class CircularViewMode implements ItemViewMode {

    @Override
    public void applyToView(View itemView, RecyclerView parent) {
        float half = parent.getHeight() / 2f;
        // Before the list has a height there is nothing to measure against, and this also avoids
        // dividing by zero.
        if (half <= 0) {
            return;
        }
        float center = (itemView.getTop() + itemView.getBottom()) / 2f;
        // Normalised distance from 0 (centred) to 1, clamped at 1 for items beyond the edge.
        float d = Math.min(Math.abs(center - half) / half, 1f);
        // Example: height 1000, half 500, item centre 800, d 0.6, sqrt(1-0.36) 0.8, shift 100 px,
        // scale 0.82. A centred item gets shift 0 and scale 1.
        itemView.setTranslationX(half * (1f - (float) Math.sqrt(1f - d * d)));
        float scale = 1f - 0.3f * d;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }
}
