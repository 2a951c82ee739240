/*
 * Counts started activities to tell when the app moves between foreground and background. When the
 * count drops to zero, it turns NIM notifications on, and the next start turns them off. If that
 * start takes the count to 1 while an AVChatData is held, it opens the audio or video chat
 * receiving screen for that call. Each resume also clears the app-wide background flag and records
 * the current activity.
 */
package com.gartatix.ml.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.helper.MAcitvityManager;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.util.log.Log;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class MyActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Set when the last started activity stops; read and cleared by the next start.
     */
    private boolean isBG;

    /**
     * Balanced by onActivityStarted and onActivityStopped; reaching 1 on an increment means the
     * count came up from zero. For example, A starts (1), B starts (2), and A stops (1), which
     * does not count as a return.
     */
    private int startCount = 0;
    /**
     * Pending call data. It is kept after the screen is launched, so it is handed over again on
     * each return to the foreground; setData is the only way this class changes it.
     */
    private AVChatData data;

    public AVChatData getData() {
        return data;
    }

    public void setData(AVChatData data) {
        this.data = data;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isBG) {
            isBG = false;
            //取消通知
            NIMClient.toggleNotification(false);
        }

        startCount++;


        if (startCount == 1) {
            if (data != null) {

                // Chat types other than audio and video launch nothing.
                if (data.getChatType() == AVChatType.AUDIO) {
                    VAChatActivity.received(MyApplication.getContext(), data, 0);
                }else if (data.getChatType() == AVChatType.VIDEO){
                    VideoChatActivity.received(MyApplication.getContext(), data, 0);
                }
            }
        }


    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This class only clears this shared flag, never sets it.
        if (MyApplication.isBackGround) {
            MyApplication.isBackGround = false;
            Log.e("APP回到了前台");

        }
        MAcitvityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startCount--;
        if (startCount <= 0) {
            isBG = true;
            //展示通知
            NIMClient.toggleNotification(true);
        }
    }

    public int getStartCount() {
        return startCount;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }



}
