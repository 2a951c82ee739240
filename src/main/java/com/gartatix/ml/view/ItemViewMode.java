/*
 * Declares one callback that receives an item view and its parent RecyclerView.
 */
package com.gartatix.ml.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ItemViewMode {
	void applyToView(View itemView, RecyclerView parent);
}
