/*
 * Callback for tab clicks that separates a new selection from a click on the current tab.
 */
package com.gartatix.ml.util.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
