/*
 * Adds nothing to LinearLayoutManager; the single constructor gives the library's default
 * vertical, non-reversed layout and its own measuring.
 */
package com.gartatix.ml.vest.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for a list inside a scroll view; with wrap_content the list is
 * measured to the full height of its items (the support library's auto-measure).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
