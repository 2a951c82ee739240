/*
 * Sizes and fills a MsgView badge from an unread count. Zero or below shows a small empty dot, 1
 * to 99 show the number, and larger counts show a capped label. Both methods cast the badge's
 * layout params, so its parent must be a RelativeLayout.
 */
package com.gartatix.ml.util.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.gartatix.ml.util.tablayout.widget.MsgView;

public class UnreadMsgUtils {
    /*
     * 提供了一种简洁的方法去设置消息提示View的显示信息
     * 主要针对具有未读消息（提示）数量信息的场景
     */
    public static void show(MsgView msgView, int num) {
        if (msgView == null) return;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();

        // Sizes are dp values multiplied by density. At density 2.0 the dot is 10px, and the badge
        // is 36px tall with 12px side padding.
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();

        msgView.setVisibility(View.VISIBLE);

        // The visibility is set before branching, so even a count of zero or less leaves a visible
        // dot, not a hidden view.
        if (num <= 0) {//圆点,设置默认宽高
            msgView.setStrokeWidth(0);
            msgView.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            msgView.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * dm.density);
            if (0 < num && num < 10) {//圆
                lp.width = (int) (18 * dm.density);
                msgView.setText(num + "");
            } else if (9 < num && num < 100) {//椭圆
                // -2 is WRAP_CONTENT, so two-digit text widens the badge into an oval.
                lp.width = -2;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(num + "");
            } else {//超过99，显示99+
				lp.width = -2;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99" + "+");
            }
            msgView.setLayoutParams(lp);
        }
    }

    /**
     * size is applied in raw pixels to both width and height, with no density scaling.
     */
    public static void setSize(MsgView rtv, int size) {
        if (rtv == null) return;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        lp.width = size;
        lp.height = size;
        rtv.setLayoutParams(lp);
    }
}
