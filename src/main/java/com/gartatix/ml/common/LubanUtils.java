/*
 * Shrinks pictures by decoding them at a power-of-two sample size and re-encoding each one to a
 * new cache file. A single path or a whole list can be given; a list is handled in order. Either
 * way the work runs on an IO thread, and the result arrives once through a listener.
 */
package com.gartatix.ml.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gartatix.ml.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片压缩：长边不超过 1280，JPEG 质量 60，输出到缓存目录；后台压缩，主线程回调
 */
public class LubanUtils {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final LubanUtils instance = new LubanUtils();

    public interface OnFileCompressListener {
        void onSuccess(File file);

        /**
         * Is empty by default, so a caller that does not override it gets no signal when
         * compression fails.
         */
        default void onError(Throwable e) {
        }
    }

    public interface OnListCompressListener {
        void onSuccess(List<String> paths);

        default void onError(Throwable e) {
        }
    }

    public static LubanUtils Instance() {
        return instance;
    }

    public void LoadPath(String path, OnFileCompressListener listener) {
        Observable.fromCallable(() -> compress(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError);
    }

    public void LoadListPath(List<String> paths, OnListCompressListener listener) {
        // Compresses the paths in order. The first failure ends the whole list, and onError
        // receives it with none of the paths already finished.
        Observable.fromCallable(() -> {
            List<String> result = new ArrayList<>();
            for (String path : paths) {
                result.add(compress(path).getPath());
            }
            return result;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError);
    }

    private File compress(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles until the long side fits. For example, for 4000 px: 4000/1 = 4000, 4000/2 =
        // 2000, 4000/4 = 1000, so sample is 4. An unreadable file leaves outWidth at -1, so sample
        // stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        // nanoTime gives each output its own name, so earlier results in the cache directory are
        // not overwritten.
        File out = new File(MyApplication.getContext().getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        }
        // Frees the pixels right after writing, since only the file is returned, not the Bitmap.
        bitmap.recycle();
        return out;
    }
}
