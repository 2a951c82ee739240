/*
 * Opens one chat image by wrapping its URL in a one-element list for ImageViewerActivity, starting
 * at index 0.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;

import com.gartatix.ml.util.bigpicture.ImageViewerActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 查看聊天图片：转给 ImageViewerActivity
 */
public class ImageActivity {

    public static void start(Activity activity, String url) {
        ImageViewerActivity.start(activity, new ArrayList<>(Collections.singletonList(url)), 0);
    }
}
