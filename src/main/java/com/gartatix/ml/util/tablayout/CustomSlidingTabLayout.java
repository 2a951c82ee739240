/*
 * Builds one TextView tab per title inside a horizontal scroll view and registers itself as the
 * pager's page listener. Page scrolling updates currentTab and currentOffset, scrolls the strip to
 * follow the tab, and triggers onDraw, which slides a short bar from the current tab toward the
 * next. Page selection and setCurrentTab restyle the titles. setViewPager must come before
 * setCurrentTab or any tab tap, since they use the pager.
 */
package com.gartatix.ml.util.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.util.tablayout.listener.OnTabSelectListener;

/**
 * A row of text tabs over a ViewPager: the indicator under the tabs follows the pager's scroll,
 * a tap on a tab turns the pager to it (or reports a reselect), and the selected title is shown
 * larger and dark.
 */
public class CustomSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    /**
     * Sole child of the scroll view; tab i sits at child index i, which onPageScrolled and onDraw
     * rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;
    /**
     * During a drag this is the page on the left of the visible pair, so it can differ from the
     * selected page.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab to the next page, used to slide the
     * indicator.
     */
    private float currentOffset;

    public CustomSlidingTabLayout(Context context) {
        this(context, null);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        // Makes sure onDraw runs, since the indicator is drawn by this view, not by a child.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#FF5A8C"));
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        // Removing first keeps a repeated call from registering this listener twice on the same
        // pager.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // 15 dp of side padding, e.g. 45 pixels at density 3.
            int padding = (int) (15 * density);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> {
                // Tapping the tab already shown reports a reselect and leaves the pager alone;
                // other taps turn the pager, which also restyles the titles through
                // onPageSelected.
                if (viewPager.getCurrentItem() == position) {
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabReselect(position);
                    }
                } else {
                    viewPager.setCurrentItem(position);
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabSelect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Styles the titles for the pager's current page now, since onPageSelected fires only on a
        // later change.
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab);
        updateTabStyles();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Puts the middle of a tab-width window, shifted by the offset, at the strip's centre:
            // tab left 300, width 200, offset 0.5, strip 1080 gives 300 + 100 - 540 + 100 = -40,
            // which the scroll view clamps to 0.
            smoothScrollTo(tab.getLeft() + (int) (tab.getWidth() * positionOffset) - getWidth() / 2 + tab.getWidth() / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            // Selected title at 17 sp, others at 15 sp.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 17 : 15);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Both ends move linearly toward the next tab's ends: current tab 0 to 200, next 200 to
        // 360, offset 0.5 gives a span of 100 to 280, centred at 190.
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // The bar is a fixed 20 dp wide and 3 dp tall on the bottom edge, so only its centre
        // follows the tabs.
        float width = 20 * density;
        float center = (left + right) / 2;
        float height = 3 * density;
        canvas.drawRect(center - width / 2, getHeight() - height, center + width / 2, getHeight(), indicatorPaint);
    }
}
