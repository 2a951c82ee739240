/*
 * Opens the ShareDialog panel for a user; userId must be a decimal integer string, or parseInt
 * throws NumberFormatException.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;

import com.gartatix.ml.view.dialog.ShareDialog;

/**
 * 分享用户主页：用分享面板 ShareDialog（带举报入口）
 */
public class ShareActivity {

    public static void start(String userId, String nickName, Activity activity) {
        new ShareDialog(Integer.parseInt(userId), 0, activity).builder().show();
    }
}
