/*
 * Reports the size of Glide's photo disk cache folder as a formatted string by walking it with
 * FileSizeUtil.
 */
package com.gartatix.ml.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 图片缓存大小
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * Glide 磁盘缓存大小，如 "1.25MB"
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        // Glide.getPhotoCacheDir can return null when no cache folder is available, which is shown
        // as 0B.
        return FileSizeUtil.formatSize(dir == null ? 0 : FileSizeUtil.getSize(dir));
    }
}
