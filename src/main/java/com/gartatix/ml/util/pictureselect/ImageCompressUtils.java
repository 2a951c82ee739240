/*
 * Stores a path through a fluent builder whose from ignores its context, and on execute hands it
 * to LubanUtils, passing the compressed file on success and dropping the error's cause on failure.
 */
package com.gartatix.ml.util.pictureselect;

import android.content.Context;

import com.gartatix.ml.common.LubanUtils;

import java.io.File;

/**
 * 图片压缩（链式写法），压缩由 LubanUtils 完成
 */
public class ImageCompressUtils {

    private String path;

    public interface OnCompressListener {
        void onSuccess(File file);

        void onError();
    }

    public static ImageCompressUtils from(Context context) {
        return new ImageCompressUtils();
    }

    public ImageCompressUtils load(String path) {
        this.path = path;
        return this;
    }

    public void execute(final OnCompressListener listener) {
        // load must come before execute; otherwise the path given to LubanUtils is null.
        LubanUtils.Instance().LoadPath(path, new LubanUtils.OnFileCompressListener() {
            @Override
            public void onSuccess(File file) {
                listener.onSuccess(file);
            }

            @Override
            public void onError(Throwable e) {
                listener.onError();
            }
        });
    }
}
