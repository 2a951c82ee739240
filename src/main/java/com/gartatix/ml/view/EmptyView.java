/*
 * Hands out empty-state views through one lazily created shared instance; every call inflates a
 * fresh view, and a non-empty title replaces the text of its tv_msg view.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gartatix.ml.R;

public class EmptyView {

    private static EmptyView emptyView;

    private EmptyView() {
    }

    /**
     * Created on first call and reused after that.
     */
    public static EmptyView getInstance() {
        if (null == emptyView)
            emptyView = new EmptyView();
        return emptyView;
    }

    public View getView(Context context) {
        return getView(context, null);
    }

    /**
     * A null or empty title leaves the layout's own message text as it is.
     */
    public View getView(Context context, String title) {
        View view = View.inflate(context, R.layout.layout_empty_view, null);
        if (!TextUtils.isEmpty(title)) {
            TextView textView = (TextView) view.findViewById(R.id.tv_msg);
            textView.setText(title);
        }
        return view;
    }

    /**
     * Same as getView with a title, but inflates the second empty-state layout, which also needs a
     * tv_msg view.
     */
    public View getView2(Context context, String title) {
        View view = View.inflate(context, R.layout.layout_empty_view2, null);
        if (!TextUtils.isEmpty(title)) {
            TextView textView = (TextView) view.findViewById(R.id.tv_msg);
            textView.setText(title);
        }
        return view;
    }
}
