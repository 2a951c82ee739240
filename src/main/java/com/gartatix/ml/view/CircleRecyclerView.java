/*
 * Extends RecyclerView with a shaping hook, optional snapping and a one-time jump to the middle.
 * Layout and every scroll hand each attached child to the ItemViewMode. An idle scroll state snaps
 * the nearest child to the middle. Taps are routed by comparing the tapped child with
 * findCenterChild, and both snapping and taps use the same centre test. The setters only store
 * flags, so setNeedLoop must run before the first layout that has adapter items.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical RecyclerView whose items are shaped by an ItemViewMode as they scroll. With center
 * force it settles the nearest item in the middle; with loop it starts in the middle of the
 * adapter's (very large) count. A tap on the middle item goes to the OnCenterItemClickListener,
 * a tap on another item scrolls that item to the middle.
 */
public class CircleRecyclerView extends RecyclerView {

    private ItemViewMode viewMode;
    private boolean needCenterForce;
    private boolean needLoop;
    /**
     * Set once the jump to the middle has run, so later layouts keep the user's scroll position.
     */
    private boolean looped;
    private OnCenterItemClickListener onCenterItemClickListener;

    public CircleRecyclerView(Context context) {
        super(context);
    }

    public CircleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewMode(ItemViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public void setNeedCenterForce(boolean needCenterForce) {
        this.needCenterForce = needCenterForce;
    }

    public void setNeedLoop(boolean needLoop) {
        this.needLoop = needLoop;
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener onCenterItemClickListener) {
        this.onCenterItemClickListener = onCenterItemClickListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The jump waits for a layout with a non-empty adapter. For a count of 1000 it scrolls to
        // position 500.
        if (needLoop && !looped && getAdapter() != null && getAdapter().getItemCount() > 0) {
            looped = true;
            scrollToPosition(getAdapter().getItemCount() / 2);
        }
        // Runs on every layout as well as on scroll, so children placed without any scroll are
        // shaped too.
        applyViewMode();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyViewMode();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // After a snap's smoothScrollBy ends, the state turns idle again, but the centred child
        // then gives dy 0, so the snapping stops there.
        if (state == SCROLL_STATE_IDLE && needCenterForce) {
            View center = findCenterChild();
            if (center != null) {
                scrollToCenter(center);
            }
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Set each time a child attaches, so any click listener the adapter put on the item view
        // is replaced.
        child.setOnClickListener(v -> {
            if (v == findCenterChild()) {
                if (onCenterItemClickListener != null) {
                    onCenterItemClickListener.onCenterItemClick(v);
                }
            } else {
                scrollToCenter(v);
            }
        });
    }

    private void applyViewMode() {
        if (viewMode == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            viewMode.applyToView(getChildAt(i), this);
        }
    }

    /**
     * Returns the visible child whose vertical centre lies closest to half the list height, or
     * null when there are no children. With equal distances the earlier child wins, because the
     * test is strict.
     */
    private View findCenterChild() {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private void scrollToCenter(View child) {
        // A positive dy means the child's centre is below the middle. Example: height 1000, child
        // 600..800, centre 700, dy 200, so the list scrolls 200 pixels down.
        int dy = (child.getTop() + child.getBottom()) / 2 - getHeight() / 2;
        if (dy != 0) {
            smoothScrollBy(0, dy);
        }
    }

    public interface OnCenterItemClickListener {
        void onCenterItemClick(View view);
    }
}
