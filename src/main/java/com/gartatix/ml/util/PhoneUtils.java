/*
 * Turns the ring and vibration of NIMClient status-bar notifications on or off. Each setter builds
 * a fresh config from getConfig, which reads both saved settings, then overrides one flag and
 * pushes the whole config to the SDK, so the other flag keeps its saved value.
 */
package com.gartatix.ml.util;

import android.content.Context;
import android.graphics.Color;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 手机显示设置
 */

public class PhoneUtils {

    /**
     * 开启声音
     */
    public static void startVoice(Context context) {
        StatusBarNotificationConfig config = getConfig();
        config.ring = true;
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    /**
     * 关闭声音
     */
    public static void closeVoice(Context context) {
        StatusBarNotificationConfig config = getConfig();
        config.ring = false;
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    /**
     * 开启震动
     */
    public static void startVibrate(Context context) {
        StatusBarNotificationConfig config = getConfig();
        config.vibrate = true;
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    /**
     * 关闭震动
     */
    public static void closeVibrate(Context context) {
        StatusBarNotificationConfig config = getConfig();
        config.vibrate = false;
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    /**
     * Returns a new config on each call with a fixed entry screen and small icon, a green LED lit
     * 1000 ms and dark 1500 ms, and the app's raw notification sound.
     */
    public static StatusBarNotificationConfig getConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // 点击通知需要跳转到的界面
        config.notificationEntrance = MainActivity.class;

        // 通知小图标
        config.notificationSmallIconId = R.mipmap.icon;

        // 呼吸灯颜色
        config.ledARGB = Color.GREEN;

        // 呼吸灯亮速度
        config.ledOnMs = 1000;

        // 呼吸灯暗速度
        config.ledOffMs = 1500;

        // A saved value of 0, also the default when nothing is stored, means sound is on; a stored
        // 1 gives ring false.
        boolean voice = (int) SPUtils.getParam(SPUtils.SETTING_VOICE, 0) == 0;
        config.ring = voice;

        // Vibration follows the same rule: 0 or missing means on.
        boolean vibrate = (int) SPUtils.getParam(SPUtils.SETTING_VIBRATE, 0) == 0;
        config.vibrate = vibrate;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.gartatix.ml/raw/msg";

        return config;
    }
}
