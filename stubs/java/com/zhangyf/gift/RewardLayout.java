// Stand-in for RewardLayout (com.zhangyf gift library, not served by any registry): a vertical
// list of gift rows. The row layout and the row limit come from the view's XML attributes
// gift_item_layout (a layout reference) and max_gift (default 3), which the app's res declares.
// A row stays for 3 s after its last update; gifts beyond the limit wait for a free row.
package com.zhangyf.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardLayout<T> extends LinearLayout {

    private static final long STAY_MS = 3000;
    private int itemLayout;
    private int maxGift = 3;
    private GiftAdapter<T> adapter;
    private final List<T> waiting = new ArrayList<>();
    private final Map<View, Runnable> timers = new HashMap<>();

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("gift_item_layout".equals(attrs.getAttributeName(i))) {
                itemLayout = attrs.getAttributeResourceValue(i, 0);
            } else if ("max_gift".equals(attrs.getAttributeName(i))) {
                maxGift = attrs.getAttributeIntValue(i, maxGift);
            }
        }
    }

    public void setGiftAdapter(GiftAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * A gift the adapter finds equal to a shown one updates that row; otherwise it gets a new row.
     */
    @SuppressWarnings("unchecked")
    public void put(T bean) {
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            T shown = (T) row.getTag();
            if (adapter.checkUnique(shown, bean)) {
                adapter.onUpdate(row, shown);
                row.setTag(shown);
                schedule(row);
                return;
            }
        }
        if (getChildCount() >= maxGift) {
            waiting.add(bean);
            return;
        }
        T copy = adapter.generateBean(bean);
        View row = adapter.onInit(LayoutInflater.from(getContext()).inflate(itemLayout, this, false), copy);
        row.setTag(copy);
        addView(row);
        adapter.addAnim(row);
        schedule(row);
    }

    private void schedule(final View row) {
        Runnable old = timers.get(row);
        if (old != null) {
            removeCallbacks(old);
        }
        Runnable leave = new Runnable() {
            @Override
            public void run() {
                timers.remove(row);
                AnimationSet out = adapter.outAnim();
                if (out == null) {
                    remove(row);
                    return;
                }
                out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                remove(row);
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                row.startAnimation(out);
            }
        };
        timers.put(row, leave);
        postDelayed(leave, STAY_MS);
    }

    private void remove(View row) {
        removeView(row);
        if (!waiting.isEmpty()) {
            put(waiting.remove(0));
        }
    }

    public void onDestroy() {
        for (Runnable timer : timers.values()) {
            removeCallbacks(timer);
        }
        timers.clear();
        waiting.clear();
        removeAllViews();
    }

    public interface GiftAdapter<T> {
        View onInit(View view, T bean);

        View onUpdate(View view, T bean);

        void addAnim(View view);

        AnimationSet outAnim();

        boolean checkUnique(T shown, T bean);

        T generateBean(T bean);
    }
}
