/*
 * A banner pager that stacks a ViewPager with a row of dot indicators pinned to its bottom edge.
 * Sizes and the dot drawable are read from XML attributes at construction. The pages come later
 * from a ViewPagerItemBuilder passed to builder(), which the adapter reads for the page count, the
 * layout and the item binding. A page-change listener moves the selected state from the old dot to
 * the new one, so the row needs one dot per page.
 */
package com.gartatix.ml.view.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gartatix.ml.R;

import java.util.List;

public class LoopViewPager extends RelativeLayout {

    private int viewPagerHeight;
    private int indicatorHeight;
    private int indicatorWidth;
    private int indicatorMargin;
    private int indicatorGroupHeight;
    private Context context;
    private int indicatorSelectDrawable;
    private PagerAdapter pagerAdapter;
    /**
     * Index of the page whose dot is selected. It starts at 0 and is updated after each page
     * change.
     */
    private int currentItemPosition;
    /**
     * Upper limit on the number of pages. The default of -1 means no limit.
     */
    private int maxPager;

    /**
     * Supplies the data and views for the pages. It is null until builder() is called, and the
     * adapter reports zero pages while it is null.
     */
    ViewPagerItemBuilder builder;

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this.context = context;

        float density = context.getResources().getDisplayMetrics().density;

        // attribute indices within R.styleable.loopViewPager
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.loopViewPager, defStyleAttr, 0);
        indicatorSelectDrawable = array.getResourceId(0, 0);
        // Dots default to 8dp by 8dp with 3dp margins, converted with the screen density. At
        // density 2.0 that gives 16px dots and 6px margins.
        indicatorHeight = (int) array.getDimension(4, 8 * density);
        indicatorWidth = (int) array.getDimension(3, 8 * density);
        indicatorMargin = (int) array.getDimension(5, 3 * density);
        viewPagerHeight = (int) array.getDimension(1, 0);
        maxPager = array.getInt(6, -1);

        // A missing or zero height attribute makes the pager fill its parent.
        if (viewPagerHeight == 0) {
            viewPagerHeight = LayoutParams.MATCH_PARENT;
        }


        array.recycle();

        addContentView();

    }

    private void addContentView() {
        viewPager = new ViewPager(getContext());
        // The pager is added before the indicator row, so the row is drawn above it at the bottom.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, viewPagerHeight));

        indicatorGroup = new LinearLayout(getContext());
        indicatorGroup.setGravity(Gravity.CENTER);
        indicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(indicatorGroup, params);

        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // At construction the builder is still null, so the adapter count is 0 and no dots are
        // added here.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            addIndicatorItem();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The old position must be passed before currentItemPosition is overwritten.
                // Otherwise the old dot would never be deselected.
                onPageChanged(currentItemPosition, position);
                currentItemPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    protected void onPageChanged(int currentItem, int newItem) {
        indicatorGroup.getChildAt(currentItem).setSelected(false);
        indicatorGroup.getChildAt(newItem).setSelected(true);

    }

    private void updateIndicator() {
        // Removing all dots drops their selected state. After one dot per page is rebuilt, the
        // current one is selected again.
        indicatorGroup.removeAllViews();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            addIndicatorItem();
        }
        if (indicatorGroup.getChildCount() > 0) {
            // currentItemPosition is kept below the new count so getChildAt finds a dot.
            currentItemPosition = Math.min(currentItemPosition, indicatorGroup.getChildCount() - 1);
            indicatorGroup.getChildAt(currentItemPosition).setSelected(true);
        }
    }

    protected void addIndicatorItem() {
        View indicator = createIndicatorItem();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (indicatorWidth, indicatorHeight);
        params.leftMargin = indicatorMargin;
        params.topMargin = indicatorMargin;
        params.bottomMargin = indicatorMargin;
        params.rightMargin = indicatorMargin;
        indicator.setLayoutParams(params);
        indicator.setBackgroundResource(indicatorSelectDrawable);
        indicatorGroup.addView(indicator);
    }

    protected View createIndicatorItem() {
        return new View(context);
    }

    protected PagerAdapter createPagerAdapter() {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                if (builder == null) return 0;
                // Example: with maxPager 3 and five data items the count is 3. With maxPager -1 it
                // is 5.
                if (maxPager != -1 && builder.getDatas().size() > maxPager) return maxPager;
                return builder.getDatas().size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The item is inflated without being attached so that it can be bound first. The
                // view itself is returned as the page key, which isViewFromObject compares by
                // identity.
                View item = LayoutInflater.from(context).inflate(builder.getItemLayoutId(), container, false);
                builder.initItemView(item, builder.getDatas().get(position), position);
                container.addView(item);
                return item;
            }

            // Destroyed pages are removed from the container.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

        };
    }

    /**
     * Sets the data source and refreshes the pager. The dots are rebuilt only when the new count
     * is above 1.
     */
    public void builder(ViewPagerItemBuilder builder1) {
        this.builder = builder1;
        pagerAdapter.notifyDataSetChanged();
        if (pagerAdapter.getCount() > 1)
            updateIndicator();
    }

    /**
     * Provides the page list, the layout inflated for every page, and the binding of each view to
     * its list item by position.
     */
    public interface ViewPagerItemBuilder {
        List<?> getDatas();

        int getItemLayoutId();

        void initItemView(View view, Object o, int position);
    }

    ViewPager viewPager;
    LinearLayout indicatorGroup;
}
