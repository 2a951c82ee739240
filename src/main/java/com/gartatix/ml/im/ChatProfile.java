/*
 * Opens the incoming audio or video call screen once the main task has finished launching, and
 * clears the shared AVChatting flag 3 seconds after setting it. launchActivity checks on the
 * shared handler every 200 ms. When the task is ready, it arms the reset, sets the flag and starts
 * the activity that matches the call type.
 */
package com.gartatix.ml.im;

import android.os.Handler;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.common.Handlers;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class ChatProfile {

    /**
     * The single instance is created on the first getInstance call, and class initialisation makes
     * that step thread-safe.
     */
    private static class InstanceHolder {
        public final static ChatProfile instance = new ChatProfile();
    }

    public static ChatProfile getInstance() {
        return ChatProfile.InstanceHolder.instance;
    }

    /**
     * **************************** 音视频聊天界面启动(普通音视频通话) ***************************
     */

    public void launchActivity(AVChatData info) {
        final AVChatData data = info;
        final Runnable launchRunnable = new Runnable() {
            @Override
            public void run() {
                if (!AVChatKit.isMainTaskLaunching()) {
                    launchActivityTimeout();
                    AVChatProfile.getInstance().setAVChatting(true);
                    if (data.getChatType() == AVChatType.AUDIO) {
                        VAChatActivity.received(MyApplication.getContext(), data, 0);
                    } else if (data.getChatType() == AVChatType.VIDEO) {
                        VideoChatActivity.received(MyApplication.getContext(), data, 0);
                    }

                } else {
                    // While the main task is still launching, another 200 ms wait is queued, so
                    // the check repeats until it is ready.
                    launchActivity(data);
                }
            }
        };
        // 判断主界面Task是否已经启动，已经启动则延时启动，造成它已启动在前台的假象。
        Handlers.sharedHandler(AVChatKit.getContext()).postDelayed(launchRunnable, 200);
    }

    private Runnable launchTimeout = new Runnable() {
        @Override
        public void run() {
            AVChatProfile.getInstance().setAVChatting(false);
        }
    };

    @SuppressWarnings("deprecation")
    private void launchActivityTimeout() {
        Handler handler = Handlers.sharedHandler(AVChatKit.getContext());
        // Removing any pending reset first keeps one timer, so two launches within 3 seconds clear
        // the flag 3 seconds after the later one.
        handler.removeCallbacks(launchTimeout);
        handler.postDelayed(launchTimeout, 3000);
    }

}
