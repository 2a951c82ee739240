/*
 * Forwards the follow and fan list entry to VConcernActivity, adding one to type because that page
 * counts from 1.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;

import com.gartatix.ml.vest.ui.VConcernActivity;

/**
 * 我的关注 / 我的粉丝：与 VConcernActivity 是同一页面，type 0 关注、1 粉丝（VConcernActivity 为 1、2）
 */
public class ConcernActivity {

    public static void start(Activity activity, int type) {
        VConcernActivity.start(type + 1, activity);
    }
}
