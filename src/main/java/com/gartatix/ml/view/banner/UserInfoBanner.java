/*
 * The constructor builds a ViewPager and a CircleIndicator in code and links them with a page
 * listener. start copies the slides and gives the pager an adapter over that copy. A self-posting
 * Runnable then advances the page every AUTO_PLAY_DELAY milliseconds. autoPlay remembers whether
 * playing was on, so detaching only pauses the timer and attaching again resumes it.
 */
package com.gartatix.ml.view.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages its slides, turns to the next one every few seconds (back to the first after
 * the last) and shows a dot indicator at the bottom. While the user drags it, the pull-to-refresh
 * layout given by setSrl is held off.
 */
public class UserInfoBanner extends RelativeLayout {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    private final CircleIndicator indicator;
    private final List<BaseSliderView> sliders = new ArrayList<>();
    private SwipeRefreshLayout srl;
    /**
     * Still true after a detach, which is what lets onAttachedToWindow resume the timer.
     */
    private boolean autoPlay;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (sliders.size() > 1) {
                // Wraps around: with 3 slides, page 2 goes to (2+1)%3 = 0. With one slide or none
                // the page stays, but the timer keeps running.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % sliders.size());
            }
            postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public UserInfoBanner(Context context) {
        this(context, null);
    }

    public UserInfoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new CircleIndicator(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (srl != null) {
                    // Pull-to-refresh is enabled only while the pager is idle, so it stays off
                    // while the user drags or the page settles.
                    srl.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });
    }

    /**
     * The list is copied into sliders, so later changes to the caller's list do not reach the
     * adapter. A new adapter is set on every call.
     */
    public void start(List<BaseSliderView> list) {
        sliders.clear();
        sliders.addAll(list);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return sliders.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same cached view of a slide is added back when the pager needs that page
                // again.
                View view = sliders.get(position).getView();
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // A single slide, or none, gets a count of 0, which means no dots and zero width.
        indicator.setCount(sliders.size() > 1 ? sliders.size() : 0);
        indicator.setCurrent(0);
        startAutoPlay();
    }

    public void startAutoPlay() {
        // Removes any pending turn first, so repeated calls never run two timers.
        stopAutoPlay();
        autoPlay = true;
        postDelayed(nextPage, AUTO_PLAY_DELAY);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(nextPage);
    }

    public void setSrl(SwipeRefreshLayout srl) {
        this.srl = srl;
    }

    public CircleIndicator getIndicator() {
        return indicator;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer without clearing autoPlay.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }
}
