/*
 * Resizes bitmaps with a scale matrix.
 */
package com.gartatix.ml.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片缩放
 */
public class BitmapCompressUtils {

    /**
     * 按比例缩放
     */
    public static Bitmap compressMatrix(Bitmap bitmap, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        // Scales the whole source with filtering; a 200×100 bitmap at 0.5 and 0.5 comes back as
        // 100×50.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
