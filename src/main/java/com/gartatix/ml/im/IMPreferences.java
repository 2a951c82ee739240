/*
 * Keeps small settings in a private SharedPreferences file named by IMDATA, and builds the NIM SDK
 * startup options and login call. saveString and getString are the base that the beauty methods
 * build on, with beauty settings kept as a JSON string through Gson. options reads the voice and
 * vibrate settings through SPUtils and sizes thumbnails from the display, so its Context must be
 * able to reach the window service.
 */
package com.gartatix.ml.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.Beauty;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.util.PhoneUtils;
import com.gartatix.ml.util.SPUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.orhanobut.logger.Logger;

import java.io.IOException;

/**
 * 管理本地基础配置和IM业务配置的SharedPreference
 */

public class IMPreferences {
    /**
     * Preference file name and the keys stored in it; BEAUTY holds JSON and MESSAGETYPE holds an
     * int.
     */
    public static final String IMDATA = "IMPreferences";
    public static final String BEAUTY = "beauty";
    public static final String BUFFING = "buffing";
    public static final String USERID = "userId";
    public static final String MESSAGETYPE = "messagetype";

    private static SharedPreferences getSharedPreferences() {
        return MyApplication.getInstance().getSharedPreferences(IMDATA
                , Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * getString right afterwards already sees the new value.
     */
    public static void saveString(String key, String value) {
        SharedPreferences.Editor mEdit = getSharedPreferences().edit();
        mEdit.putString(key, value);
        mEdit.apply();
    }

    public static String getString(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    public static void saveBeautyType(Beauty beauty) {
        Gson gson = new Gson();
        try {
            saveString(BEAUTY, gson.toJson(beauty));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when nothing is saved, when the stored string is empty, or when Gson throws
     * while parsing; the exception is only printed.
     */
    public static Beauty getBeautyType() {
        Gson gson = new Gson();
        Beauty beauty = null;
        try {
            String beautyString = getString(BEAUTY, null);
            if (TextUtils.isEmpty(beautyString)) {
                return null;
            }
            beauty = gson.fromJson(beautyString, Beauty.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return beauty;

    }

    /**
     * 用token登入
     */
    public static void login(String userId, String token, final RequestCallback<LoginInfo> callback) {
        // With a missing token or user ID the method only logs, and the callback is never invoked,
        // so a caller waiting on it gets no answer.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            Logger.i("token 或者userId 获取为null");
            return;
        }
        LoginInfo info = new LoginInfo(userId, token);
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    public static void selfLogin() {
        String token = (String) SPUtils.getParam("x-auth-token", "");
        String userId = (String) SPUtils.getParam("user_id", "");
    }

    /**
     * 保存消息类型
     */
    public static void saveMessageType(Context context, int type) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(MESSAGETYPE, type);
        editor.apply();
    }

    /**
     * 获取消息类型
     */
    public static int getMessageType(Context context) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return 0;
        }
        // 0 is returned both when the file is unavailable and when no type was saved, so 0 is also
        // the default type.
        return sp.getInt(MESSAGETYPE, 0);
    }

    /**
     * 获取App缓存
     */
    public static String getAppCacheDir(Context context) {
        // Tries the app's external cache directory first, resolved to its canonical path. If that
        // is unavailable or resolving throws, it builds the external storage root plus "/" plus
        // the package name.
        String storageRootPath = null;
        try {
            // 优先使用应用的外部缓存目录
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(storageRootPath)) {
            // 退回到外部存储根目录下以包名命名的目录
            storageRootPath = new StringBuilder(50).append(Environment.getExternalStorageDirectory())
                    .append("/").append(context.getPackageName()).toString();
        }
        return storageRootPath;
    }

    public static SDKOptions options(Context context) {
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知需要跳转到的界面
        config.notificationSmallIconId = R.mipmap.icon; // 通知栏小图标
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 按用户设置决定是否响铃和振动
        int CurrentVoice = (int) SPUtils.getParam("setting_voice", 0);
        int CurrentVibrate = (int) SPUtils.getParam("setting_vibrate", 0);
        config.ring = (CurrentVoice == 0);
        config.vibrate = (CurrentVibrate == 0);
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.gartatix.ml/raw/msg";
        options.statusBarNotificationConfig = PhoneUtils.getConfig();

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，取屏幕宽度的一半
        options.thumbnailSize = ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2;

        // 配置第三方推送
        options.mixPushConfig = buildMixPushConfig();

        return options;
    }

    /**
     * Per-vendor push settings for Xiaomi, VIVO and OPPO: app IDs, keys and the certificate names
     * for each vendor.
     */
    private static MixPushConfig buildMixPushConfig() {
        MixPushConfig config = new MixPushConfig();

        // 小米推送
        config.xmAppId = "YOUR_XM_APP_ID";
        config.xmAppKey = "YOUR_XM_APP_KEY";
        config.xmCertificateName = "aPushMiU";

        // VIVO 推送
        config.vivoCertificateName = "aPushVIVOU";

        // OPPO 推送
        config.oppoAppId = "YOUR_OPPO_APP_ID";
        config.oppoAppKey = "YOUR_OPPO_APP_KEY";
        config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
        config.oppoCertificateName = "aPushOppoU";

        return config;
    }

    /**
     * When the flag is true, asks the SDK to zip its logs and logs the resulting path. Failures
     * and exceptions are ignored, and a false flag does nothing.
     */
    public static void isLoggedPath(boolean isLoadPath) {
        if (isLoadPath) {
            NIMClient.getService(MiscService.class).zipLogs().setCallback(new RequestCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Logger.i("zipLogs :" + s);
                }

                @Override
                public void onFailed(int i) {

                }

                @Override
                public void onException(Throwable throwable) {

                }
            });
        }
    }
}
