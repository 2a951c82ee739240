/*
 * Forwards start to SettingActivity.start with the same activity; it holds no state and is not an
 * Activity itself.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;

import com.gartatix.ml.ui.activity.SettingActivity;

/**
 * 马甲包设置页与正常设置页是同一个页面，这里只转给 SettingActivity
 */
public class VSettingActivity {

    public static void start(Activity activity) {
        SettingActivity.start(activity);
    }
}
