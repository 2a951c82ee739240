/*
 * onMeasure and onLayout walk the visible children with the same wrapping rule, so the measured
 * height matches where the children are placed. Children are measured unconstrained at their
 * natural size, and GONE children are skipped in both passes. The padding from setParams is put on
 * children as they are added, so setParams must be called before children are added.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (labels) out left to right and wraps to a new line when a row is full.
 * setParams gives each child its inner padding and the gaps between children and rows (pixels).
 */
public class WordWrapView extends ViewGroup {

    private int paddingHor;
    private int paddingVer;
    private int spaceHor;
    private int spaceVer;

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParams(int paddingHor, int paddingVer, int spaceHor, int spaceVer) {
        this.paddingHor = paddingHor;
        this.paddingVer = paddingVer;
        this.spaceHor = spaceHor;
        this.spaceVer = spaceVer;
        requestLayout();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only children added after setParams get this padding; the gaps, however, apply on the
        // next layout.
        if (paddingHor > 0 || paddingVer > 0) {
            child.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A child wraps only when it is not the first in its row, so a child wider than the
            // row sits alone on its row rather than leaving an empty row. Example: width 200, no
            // padding, children 80 wide, gap 10: x goes 0, 90, 180, and 180+80 > 200 sends the
            // third child to the next row.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + spaceVer;
                rowHeight = 0;
            }
            // x keeps the trailing gap, so the overflow test also counts the gap after the
            // previous child.
            x += child.getMeasuredWidth() + spaceHor;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The width is always the spec's size. The height is the bottom of the last row plus
        // bottom padding, limited by the spec.
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width instead of the spec width, so the rows match the measure pass as
        // long as the two are equal.
        int width = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + spaceVer;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spaceHor;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
