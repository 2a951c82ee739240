/*
 * Static helpers wrap Glide requests that load an image into an ImageView; each load method starts
 * from Glide.with(context) and ends with into(imageView), which starts the load. The variants
 * differ in placeholder and error drawables, scaling (centerCrop, fitCenter or none), circular or
 * rounded transforms, cache settings or request priority. Two methods instead act on the shared
 * Glide instance to clear its memory or disk cache.
 */
package com.gartatix.ml.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gartatix.ml.R;

/**
 * 图片加载工具类
 */
public class GlideUtil {

    /**
     * 图片加载
     *
     * @param url       图片地址
     * @param context   上下文
     * @param imageView 要显示的图片控件
     */
    public static void loadImage(String url, Context context, ImageView imageView) {
        // The banner drawable shows both while loading and on failure; centerCrop fills the view
        // and may cut the edges; dontAnimate drops the fade-in, so the image appears at once.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.defualt_banner)
                .error(R.mipmap.defualt_banner)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }


    /**
     * Like loadImage, but fitCenter scales the whole image inside the view, so it may leave empty
     * bands instead of cropping.
     */
    public static void loadImageFitCenter(String url, Context context, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.defualt_banner)
                .error(R.mipmap.defualt_banner)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Sets no placeholder or error image, so nothing from this class is shown while loading or
     * when the load fails.
     */
    public static void loadImageFitCenter2(String url, Context context, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }
    /**
     * 加载用户头像
     * @param url       图片地址
     * @param context   上下文
     * @param imageView 要显示的图片控件
     */
    public static void loadUserHeaderImage(String url, Context context, ImageView imageView){
        // Uses the header drawable, not the banner one, for loading and failure, with the same
        // centre crop.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.default_header)
                .error(R.mipmap.default_header)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 图片加载
     *
     * @param resourceId 图片资源id
     * @param context    上下文
     * @param imageView  要显示的图片控件
     */
    public static void loadImage(int resourceId, Context context, ImageView imageView) {
        // Resource-id overload; Glide resolves the drawable from the id, with the same
        // placeholder, crop and no animation as the URL version.
        Glide.with(context)
                .load(resourceId)
                .placeholder(R.mipmap.defualt_banner)
                .error(R.mipmap.defualt_banner)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载本地Gif图片
     *
     * @param resourceId gif资源id
     * @param context    上下文
     * @param imageView  要显示的图片控件
     */
    public static void loadGifImage(int resourceId, Context context, ImageView imageView) {
        // asGif makes the request fail instead of decoding a still frame when the resource is not
        // a GIF; SOURCE keeps the original data on disk rather than the transformed result.
        Glide.with(context)
                .load(resourceId)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载圆形的图片
     *
     * @param url       图片地址
     * @param context   上下文
     * @param imageView 要显示的图片控件
     */
    public static void loadCircleImage(String url, Context context, ImageView imageView) {
        // CenterCrop and the circle go in one transform call, CenterCrop first; a later
        // transform (centerCrop() included) would replace both.
        Glide.with(context)
                .load(url)
                .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideCircleTransform(context)})
                .placeholder(R.mipmap.defualt_banner)
                .error(R.mipmap.defualt_banner)
                .dontAnimate()
                .into(imageView);
    }


    /**
     * 加载圆角的图片
     *
     * @param url       图片地址
     * @param context   上下文
     * @param imageView 要显示的图片控件
     */
    public static void loadRoundImage(String url, Context context, ImageView imageView, int roundRadius) {
        // Same pairing as the circle loader, CenterCrop then the rounding, in one transform call;
        // roundRadius goes to GlideRoundTransform unchanged.
        Glide.with(context)
                .load(url)
                .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, roundRadius)})
                .placeholder(R.mipmap.defualt_banner)
                .error(R.mipmap.defualt_banner)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载图片inside
     *
     * @param url       图片地址
     * @param context   上下文
     * @param imageView 要显示的图片控件
     */
    public static void loadImageInside(String url, Context context, ImageView imageView) {
        // No scaling call, so into(ImageView) picks the crop or fit that matches the view's scale
        // type.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.defualt_banner)
                .error(R.mipmap.defualt_banner)
                .dontAnimate()
                .into(imageView);
    }


    /**
     * 设置图片硬盘缓存策略
     */
    public static void loadImage(String url, Context context, ImageView imageView, DiskCacheStrategy diskCacheStrategy) {
        // Only the disk strategy is set; there is no placeholder, error image or dontAnimate, so
        // Glide's defaults, fade-in included, apply.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(diskCacheStrategy)
                .into(imageView);
    }

    /**
     * 设置图片是否跳过内存缓存
     */
    public static void loadImage(String url, Context context, ImageView imageView, boolean isSkipMemoryCache) {
        // true keeps this image out of the memory cache both for reading and for storing; false
        // leaves the normal behaviour.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(isSkipMemoryCache)
                .into(imageView);
    }


    /**
     * 设置图片是否跳过内存缓存及硬盘缓存策略
     */
    public static void loadImage(String url, Context context, ImageView imageView,
                                 DiskCacheStrategy diskCacheStrategy, boolean isSkipMemoryCache) {
        // Both settings are independent, so their order in the chain does not matter.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(isSkipMemoryCache)
                .diskCacheStrategy(diskCacheStrategy)
                .into(imageView);
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemory(Context context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * 清除硬盘缓存,不能在主线程执行
     */
    public static void clearDiskCache(Context context) {
        // Glide.get creates the shared instance on first use, so this also initialises Glide if
        // nothing has loaded yet.
        Glide.get(context).clearDiskCache();
    }


    /**
     * 设置图片加载优先级
     */
    public static void loadImageWithPriority(String url, Context context, ImageView imageView, Priority priority) {
        // Priority only orders this request among pending Glide requests; it cancels nothing.
        Glide.with(context)
                .load(url)
                .priority(priority)
                .into(imageView);
    }
}
