/*
 * Callback receiving the clicked view and its position within an adapter.
 */
package com.gartatix.ml.event;

import android.view.View;

public interface OnAdapterItemClickListener {
    void onItemClick(View v, int pos);
}
