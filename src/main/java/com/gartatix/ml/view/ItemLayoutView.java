/*
 * Arranges children in rows, left to right, starting a new row when the next child would run past
 * the measured width. Children come from a ViewListAdapter, which inflates one layout per position
 * and lets a subclass fill it through convert. Setting the adapter or calling notfiDataChanged
 * removes every child and rebuilds the list. onMeasure and onLayout use the same wrapping rule, so
 * the measured height matches the placed rows. The next row is lowered only by the height of the
 * child that wrapped, not by the tallest child in the row.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemLayoutView extends ViewGroup {

    public static abstract class ViewListAdapter {
        private int layoutId;
        private Context context;
        private ItemLayoutView itemLayoutView;

        /**
         * The adapter must first be attached through setViewListAdapter, which sets
         * itemLayoutView; before that the parent is null.
         */
        public void notfiDataChanged() {
            reInitView(itemLayoutView);
        }

        public abstract int getSize();
        public abstract void convert(ViewGroup parent, View view, int position);


        public ViewListAdapter(int layoutId, Context context) {
            this.layoutId = layoutId;
            this.context = context;
        }

        private void initView(ItemLayoutView parent) {
            itemLayoutView = parent;
            LayoutInflater inflater = LayoutInflater.from(context);
            int size = getSize();
            // For each position, convert runs before addView, so the item is filled in while it
            // has no parent.
            for (int i = 0; i < size; i++) {
                // Inflating with no root means the item's own layout_ attributes are not applied.
                // addView then gives it this class's default WRAP_CONTENT params.
                View temp = inflater.inflate(layoutId, null);
                convert(parent,temp,i);
                parent.addView(temp,i);
            }
        }

        private void reInitView(ItemLayoutView parent) {
            parent.removeAllViews();
            initView(parent);
        }
    }

    ViewListAdapter viewListAdapter;

    public ItemLayoutView(Context context) {
        super(context);
    }

    public ItemLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // First pass sets the width so getMeasuredWidth below gives the wrap limit. The height set
        // here is replaced at the end.
        setMeasuredDimension(resolveSizeAndState(-1, widthMeasureSpec, 0), heightMeasureSpec);
        int width = getMeasuredWidth();
        int mtmpw = 0, mwidth = 0, mheight = 0, mtmph = 0, mtop = 0;
        // 遍历所有子视图
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            // The cast relies on children carrying this class's LayoutParams, which the
            // generateLayoutParams overrides supply.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // 测量每一个child的宽和高
            int childWidth = 0;
            int childHeight = 0;
            // 子视图的左右内边距
            childWidth = child.getPaddingLeft() + child.getPaddingRight();
            // 子视图的上下内边距
            childHeight = child.getPaddingTop() + child.getPaddingBottom();
            // 这个方法会调用子视图的onMeasure
            child.measure(getChildMeasureSpec(widthMeasureSpec, childWidth, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, childHeight, lp.height));
            // 测量出来的子视图真正的MeasuredWidth
            mtmpw = child.getMeasuredWidth();
            // The row resets before a child that would go past the width, as in onLayout, and
            // the next row starts lower by that child's height.
            if (mwidth + mtmpw > width) {
                mtop += child.getMeasuredHeight();
                mwidth = 0;
            }
            if (mtmph < mtop + child.getMeasuredHeight()) {
                mtmph = mtop + child.getMeasuredHeight();
            }
            //不断的累加宽的高
            mwidth += mtmpw;
            // Despite its name, mheight tracks the widest row reached so far, and that becomes the
            // final measured width.
            if (mheight < mwidth) {
                mheight = mwidth;
            }
        }
        // Height is the lowest child bottom as placed by onLayout. The raw pixel value is
        // passed as the height, not a measure spec.
        setMeasuredDimension(resolveSizeAndState(mheight, widthMeasureSpec, 0), mtmph);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int width = getMeasuredWidth();
        int itemLeft = 0;
        int itemTop = 0;
        int itemRight = 0;
        int itemBottom = 0;
        int childHeight = 0;
        int childWidth = 0;
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            childHeight = child.getMeasuredHeight();
            childWidth = child.getMeasuredWidth();
            // Example at a width of 300 with three 120x50 children: the first two sit at x 0 and
            // 120. The third would end at 360, so it drops to top 50 at x 0, and onMeasure reports
            // a height of 100.
            if (itemRight + childWidth > width) {
                itemTop += childHeight;
                itemLeft = 0;
            }
            itemRight = itemLeft + childWidth;
            itemBottom = itemTop + childHeight;
            child.layout(itemLeft, itemTop, itemRight, itemBottom);
            itemLeft += childWidth;
            // Keeping itemRight equal to the next left edge makes the wrap test above measure from
            // the end of the last child.
            itemRight = itemLeft;
        }
    }

    public void setViewListAdapter(ViewListAdapter viewListAdapter) {
        this.viewListAdapter = viewListAdapter;
        if (viewListAdapter!=null){
            // Passing null keeps the current children; a non-null adapter replaces them.
            viewListAdapter.reInitView(this);
        }
    }


    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // 自定义一个LayoutParams 区控制子视图的layout_xx 布局参数
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Adds no fields, so a child's layout_ XML attributes reduce to width and height only.
     */
    public static class LayoutParams extends android.view.ViewGroup.LayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public ViewListAdapter getViewListAdapter() {
        return viewListAdapter;
    }
}
