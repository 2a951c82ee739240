/*
 * Builds its own layout in code: a centered row 48dp tall holding a spinner half that height and a
 * grey label padded away from it. setState drives both: it stores the state, hides the whole
 * footer for Normal, shows the spinner only while Loading and sets the label text for each state.
 */
package com.gartatix.ml.util.adapter.more;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The footer of a paged list: a spinner while the next page loads, a line at the end of the list,
 * a tap-to-refresh line at the bottom of the find lists, nothing when Normal.
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, BOTTOM_REFRESH
    }

    private final ProgressBar progressBar;
    private final TextView textView;
    private State state = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // dp to px, e.g. density 2 gives a 96 px row, a 48 px spinner and 24 px of label padding.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        progressBar = new ProgressBar(context);
        int size = height / 2;
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setPadding(size / 2, 0, 0, 0);
        addView(textView);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // GONE rather than INVISIBLE, so a Normal footer takes no room in the list.
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        progressBar.setVisibility(state == State.Loading ? VISIBLE : GONE);
        switch (state) {
            case Loading:
                textView.setText("正在加载...");
                break;
            case TheEnd:
                textView.setText("没有更多了");
                break;
            case BOTTOM_REFRESH:
                textView.setText("点击刷新");
                break;
            default:
                textView.setText("");
                break;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        // Ties clickability to having a listener: passing null makes the footer non-clickable
        // again.
        setClickable(l != null);
    }
}
