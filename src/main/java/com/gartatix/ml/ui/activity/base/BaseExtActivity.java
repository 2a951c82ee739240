/*
 * Root activity that registers each screen with the default EventBus from onCreate until onDestroy
 * and marks its window secure. While the screen is registered, a posted global gift event is shown
 * as a popup through PopManager.
 */
package com.gartatix.ml.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.gartatix.ml.bean.GloabalGfitMessage;
import com.gartatix.ml.helper.PopManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseExtActivity extends AppCompatActivity {


    private android.widget.PopupWindow mRobotWindow;
    protected boolean isRobotU;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A showing robot popup is hidden when the screen loses the foreground.
        if (mRobotWindow != null && mRobotWindow.isShowing()) {
            mRobotWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void showRobootRecWindow(Boolean show) {
    }

    /**
     * 全局礼物消息通知
     */
    @Subscribe
    public void showGlobalGift(GloabalGfitMessage bean) {
        // With no thread mode given, EventBus calls this on the posting thread, so the popup is
        // shown from whichever thread posted the event.
        PopManager.showGift(this, bean);
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

    }
}
