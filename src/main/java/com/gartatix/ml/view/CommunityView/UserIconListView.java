/*
 * Adds nothing to RecyclerView: the constructors pass straight through, so layout manager and
 * adapter come from whoever uses it.
 */
package com.gartatix.ml.view.CommunityView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The row of user icons on a post's page (a RecyclerView).
 */
public class UserIconListView extends RecyclerView {

    public UserIconListView(Context context) {
        super(context);
    }

    public UserIconListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
