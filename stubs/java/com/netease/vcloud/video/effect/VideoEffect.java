// Stand-in for the NetEase VCloud video-effect library (com.netease.vcloud.video.effect, native, not served):
// the beauty/filter effect. It keeps the chosen settings but changes no pixels: frames pass through.
package com.netease.vcloud.video.effect;

import android.content.Context;
import android.graphics.Bitmap;

public class VideoEffect {
    public enum DataFormat {
        NV21, YUV420, RGBA
    }

    public enum FilterType {
        none, nature, brooklyn, calm, clean, fairytale, healthy, pixar, tender, whiten
    }

    /** A converted frame. */
    public static class YUVData {
        public final byte[] data;
        public final int width;
        public final int height;

        YUVData(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    private FilterType filterType = FilterType.none;
    private float filterLevel;
    private int beautyLevel;

    public void init(Context context, boolean useFilter, boolean useDynamicWaterMark) {
    }

    public void unInit() {
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public void setFilterLevel(float filterLevel) {
        this.filterLevel = filterLevel;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void addWaterMark(Bitmap waterMark, int x, int y) {
    }

    public void closeDynamicWaterMark(boolean close) {
    }

    /** Returns the frame unchanged. */
    public byte[] filterBufferToRGBA(DataFormat format, byte[] data, int width, int height) {
        return data;
    }

    /** Returns the frame unchanged (twice: normal and mirrored output). */
    public YUVData[] TOYUV420(byte[] data, DataFormat format, int width, int height, int rotation, int outRotation,
                              int outWidth, int outHeight, boolean mirror, boolean filter) {
        return new YUVData[]{new YUVData(data, width, height), new YUVData(data, width, height)};
    }
}
