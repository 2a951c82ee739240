/*
 * Turns a LinearLayoutManager into a pager: a PagerSnapHelper settles scrolling on one item, and
 * an OnViewPagerListener hears about the first child attached, each child that detaches and the
 * item the list settles on. The scroll methods record the last delta in drift, which the detach
 * callback reads to tell the direction of travel. The snap helper and the child listener are
 * attached and removed together with the RecyclerView's window.
 */
package com.gartatix.ml.view.viewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A LinearLayoutManager that pages one full-size item at a time (PagerSnapHelper) and tells its
 * OnViewPagerListener when the first page is laid out, when a page leaves the screen and which
 * page the list settled on.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    /**
     * Last scroll direction: positive means towards the next page.
     */
    private int drift;
    /**
     * Makes onInitComplete fire once; it is set only when a listener is present, so a child
     * attached before setOnViewPagerListener does not use it up.
     */
    private boolean initialized;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (onViewPagerListener != null && !initialized) {
                initialized = true;
                onViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (onViewPagerListener != null) {
                // A drift of zero counts as forward, as does any positive delta.
                onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
        snapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && onViewPagerListener != null) {
            // Only when scrolling has stopped: the snapped view's adapter position is reported,
            // and with 5 items position 4 is flagged as the last.
            View snap = snapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before delegating, so a child detached during this scroll sees the new direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
