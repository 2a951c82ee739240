/*
 * Overlays a RewardLayout gift animation layer on an activity's content frame and feeds it
 * SendGiftBean items. It drops a repeated item when its timestamp equals the previous one. getView
 * must run first: setData does nothing until getView has built rewardLayout, and onDestroy
 * releases it. Activities that are instances of the three classes checked in isAddView get no
 * overlay.
 */
package com.gartatix.ml.im.MessageHelp;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseAVActivity;
import com.gartatix.ml.bean.SendGiftBean;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.adapter.SendGiftAdapter;
import com.orhanobut.logger.Logger;
import com.zhangyf.gift.RewardLayout;

public class GiftMessageShowUtils {

    private RewardLayout rewardLayout;

    private long perTime = 0;

    /**
     * 获取View
     */
    public void getView(Activity activity) {
        // The duplicate filter is reset on every getView, even when no view ends up being added.
        perTime = 0;
        if (activity == null)
            return;

        if (!isAddView(activity))
            return;

        View view = View.inflate(activity, R.layout.layout_gift, null);
        rewardLayout = (RewardLayout) view.findViewById(R.id.rl_layout_gift);
        rewardLayout.setGiftAdapter(new SendGiftAdapter(activity));

        // Expects the content container to be a FrameLayout. Each call adds another overlay layer.
        FrameLayout contentFrameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        contentFrameLayout.addView(view);
    }

    /**
     * Returns false for instances of any of the three listed activity classes, including
     * subclasses.
     */
    private boolean isAddView(Activity activity) {

        if (activity instanceof WCBaseAVActivity)
            return false;

        if (activity instanceof VAChatActivity)
            return false;

        if (activity instanceof VideoChatActivity)
            return false;

        return true;
    }

    public void setData(SendGiftBean sendGiftBean) {
        if (sendGiftBean == null)
            return;

        if (rewardLayout == null)
            return;

        long nowTime = sendGiftBean.getTime();

        // Only consecutive items with the same non-zero time are dropped. For example, times 1000
        // then 1000 drop the second, while 0 then 0 show both.
        if (nowTime > 0 && perTime == nowTime)
            return;

        perTime = nowTime;

        Logger.i(" gifit :" + sendGiftBean.getTheGiftCount());

        rewardLayout.put(sendGiftBean);
    }

    public void onDestroy() {
        if (rewardLayout != null) {
            rewardLayout.onDestroy();
        }
    }
}
