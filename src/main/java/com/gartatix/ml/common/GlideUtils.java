/*
 * Wraps Glide calls that load an image into an ImageView, always taking the Context from the view
 * itself. Two file helpers sit beside them: one resolves a picked Uri to a path, the other writes
 * a Bitmap as JPEG. One shared instance serves every caller and keeps no state between calls.
 */
package com.gartatix.ml.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import jp.wasabeef.blurry.Blurry;

/**
 * 图片加载（Glide）与图片文件工具
 */
public class GlideUtils {

    private static final GlideUtils instance = new GlideUtils();

    public static GlideUtils getInstance() {
        return instance;
    }

    public void loadImg(String url, ImageView imageView) {
        // SOURCE caches the downloaded original rather than resized copies, so the same url shown
        // at another size is decoded again from disk instead of being fetched again.
        Glide.with(imageView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    public void loadImg(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    /**
     * 按指定宽高加载
     */
    public void loadImg(String url, int width, int height, ImageView imageView) {
        // override fixes the decode size, e.g. 200 by 200, so a large picture is not decoded at
        // full resolution for a small view.
        Glide.with(imageView.getContext()).load(url).override(width, height).into(imageView);
    }

    /**
     * 模糊显示
     */
    public void loadBlurry(String url, final int radius, final ImageView imageView) {
        final Context context = imageView.getContext();
        // Loads a Bitmap into a custom ViewTarget so that Glide does not set the image itself; the
        // blur library then draws a blurred copy into the same view. Because the target is tied to
        // the view, a later load into that view replaces this request.
        Glide.with(context).load(url).asBitmap().into(new ViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Blurry.with(context).radius(radius).from(resource).into(imageView);
            }
        });
    }

    /**
     * 选图返回的 Uri 对应的文件路径
     */
    public String getImageAbsolutePath(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path; only other schemes go through the content resolver.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks only for the DATA column. A null cursor or an empty result falls through to null,
        // and try-with-resources closes the cursor either way.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /**
     * 保存为 JPEG 文件
     */
    public boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            // Uses quality 90 of 100; the boolean from compress, false when encoding fails, is
            // returned to the caller.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return false;
        }
    }
}
