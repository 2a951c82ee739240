/*
 * Holds app-wide constants and opens the agreement pages. Both page methods build a URL from
 * AGREEMENT_URL plus the application name, then hand it with a page title to X5WebViewActivity.
 */
package com.gartatix.ml.util;

import android.app.Activity;
import android.os.Environment;

import com.gartatix.ml.util.x5.X5WebViewActivity;

/**
 * 常量与协议页入口
 */
public class Constant {

    /**
     * 没有图片资源
     */
    public static final int NO_RES = -1;

    /**
     * 拍照/截图保存目录
     */
    public static final String TAKE_PICTURE_SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";

    /**
     * 查看微信/QQ 消耗的寻币（配置项 depositForWxQQ，启动后由 ApiManager.updateKeyInfo 更新）
     */
    public static int depositForWxQQ;
    /**
     * 贵族查看微信/QQ 消耗的寻币（配置项 depositForWxQQForNobel）
     */
    public static int depositForWxQQForNobel;

    /**
     * Ends with the title query key, so callers append the application name directly as its value.
     */
    private static final String AGREEMENT_URL = "http://agreement.example/yonghu/index.html?title=";

    /**
     * 用户协议
     */
    public static void gotoArgeementPage(Activity activity) {
        // The application name comes from CommonUtil and is appended without further processing.
        X5WebViewActivity.start(activity, AGREEMENT_URL + CommonUtil.getApplicationName(activity), "用户协议");
    }

    /**
     * 隐私政策
     */
    public static void gotoClausePage(Activity activity) {
        X5WebViewActivity.start(activity, AGREEMENT_URL + CommonUtil.getApplicationName(activity), "隐私政策");
    }
}
