/*
 * Arranges its children as a fixed-size menu. onMeasure measures every child with the incoming
 * specs but sets its own width and height to the same converted 184 value. onLayout takes the
 * measured size of the child at index 2 and derives every child's bounds from it, so at least
 * three children must be present before layout.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.util.DensityUtil;

public class CircleMenuLayout extends ViewGroup {

    Context context;

    boolean isF = true;

    public CircleMenuLayout(Context context) {
        this(context, null);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The incoming specs are not consulted for this view's own size, so it stays square at the
        // converted 184 size whatever its parent allows.
        int w = DensityUtil.dip2px(184.0F, context);
        int h = DensityUtil.dip2px(184.0F, context);
        setMeasuredDimension(w, h);
    }

    // Places each menu item at a fixed position derived from the size of the child at index 2.
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentWidth = getMeasuredWidth();
        int parentHeight = getMeasuredHeight();
        View child = getChildAt(2);
        int chilWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        AppLog.printDebug("chidcouitn__" + getChildCount());
        AppLog.printDebug("parent widht:" + parentWidth + ", height__" + parentHeight);
        for (int i = 0; i < getChildCount(); i++) {
            int top = 0;
            int left = 0;
            int right = 0;
            int bottom = 0;
            child = getChildAt(i);
            // Only indices 0 to 4 get computed bounds; any further child has all insets 0 and so
            // fills the layout.
            if (i == 0) {
                right = chilWidth / 3;
                top = childHeight / 3;
                left = parentWidth - chilWidth;
                bottom = parentHeight - childHeight;
            } else if (i == 4) {
                // Mirrors index 0 top-to-bottom by swapping its top and bottom insets.
                right = chilWidth / 3;
                bottom = childHeight / 3;
                left = parentWidth - chilWidth;
                top = parentHeight - childHeight;
            } else if (i == 1) {
                // Integer arithmetic runs left to right, so chilWidth * 2/3 is (chilWidth * 2) /
                // 3; with a 60 px child in a 184 px parent this gives insets left 40, top 40,
                // right 124, bottom 124, so bounds (40, 40, 60, 60).
                right = parentWidth - chilWidth * 2/3 - chilWidth / 3;
                bottom = parentHeight - childHeight * 2/3 - childHeight / 3;
                top = childHeight * 2/3;
                left = chilWidth * 2/3;
            } else if (i == 3) {
                right = parentWidth - chilWidth * 2/3 - chilWidth / 3;
                // These are index 1's vertical insets swapped; with a 60 px child in a 184 px
                // parent, top is 124 and bottom 40, placing the child in the lower half at (40,
                // 124, 60, 144).
                top = (parentHeight + 0) - childHeight;
                bottom = childHeight * 2/3;
                left = chilWidth * 2/3;
            } else if (i == 2) {
                // With a 60 px child in a 184 px parent, top and bottom insets are both 62 and
                // right is 124, giving bounds (0, 62, 60, 122), vertically centred against the
                // left edge.
                top = (parentHeight - childHeight) / 2;
                left = 0;
                right = parentWidth - chilWidth;
                bottom = (parentHeight - childHeight) / 2;
            }
            AppLog.printDebug(i + "__top___" + top + ", right__" + right + "__left__" + left);
            // The values above are insets from each parent edge; right and bottom are turned into
            // edges before they go to layout in the order left, top, right, bottom.
            child.layout(left, top, parentWidth - right, parentHeight - bottom);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Events go to the default ViewGroup dispatch unchanged.
        return super.dispatchTouchEvent(ev);
    }
}
