/*
 * Reads and writes single values in the private "share_data" SharedPreferences file. The setter
 * and getters pick the typed SharedPreferences call from the runtime class of the value or default
 * passed in, so a key must be read back with a default of the same type it was written with. Other
 * classes read keys declared here; PhoneUtils, for instance, reads SETTING_VOICE and
 * SETTING_VIBRATE as ints.
 */
package com.gartatix.ml.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartatix.ml.MyApplication;

/**
 * share_perference的读写类，简单的设置和获取
 */

public class SPUtils {

    public static final String TOKEN = "x-auth-token";
    public static final String USER_ID = "user_id";
    public static final String LOGIN_TYPE = "logintype";
    /**
     * Every method uses this one file name, so all keys here share one namespace.
     */
    private static final String FILE_NAME = "share_data";
    public static final String FIRST_REGIS = "firstregister";
    public static final String FORCE_UPDATE = "forceupdate";
    public static final String FIRST_RADOM = "firstradom";
    public static final String INVITE_ID = "activeUserId";
    public static final String INVITE_OPENID = "verifyOpenId";

    public static final String LOCAL_J = "getLongitude";
    public static final String LOCAL_W = "getLatitude";

    public static final String AD_SPLASH = "adsplash";
    public static final String AD_MY = "admy";
    public static final String AD_DYNAMIC = "addynamic";
    public static final String AD_THIRD = "adthird";
    public static final String ISNOWIFIPLAY = "isnowifiplay";//是否已允许过非wifi播放


    /**
     * Read as int by the notification config, where 0 or missing means on.
     */
    public static final String SETTING_VOICE = "setting_voice";
    public static final String SETTING_VIBRATE = "setting_vibrate";
    public static final String SETTING_DOWNLOAD = "setting_download";

    public static final String IS_NUSERBP = "is_nuserbp";//是否第一次进入爆聊
    public static final String VOICETAB = "voiceTab";//语音广场标记
    public static final String SIGNIN = "signindate";//签到日期
    public static final String SAYHELLO = "sayhello";//打招呼文字更换随机数
    public static final String H5_OY = "encounter-user";//遇见优缘
    public static final String H5_AFFINITY = "affinityRelationDay";//爱情缘分
    public static final String H5_sanguo = "threeCountries";//三国
    public static final String H5_xszn = "xinshouzhinan";//新手指南
    public static final String H5_XBABY = "xunxunBaby";//寻找寻寻宝贝
    public static final String H5_phb = "paihangbang";//排行榜
    public static final String H5_userlevel = "userLevel";//用户等级特权
    public static final String H5_game = "gameHall2";//游戏
    public static final String H5_choujiang = "luckDrawPrize";//抽奖

    public static final String SWITCH_OY = "switch_oy";//遇见开关
    public static final String isGameHall = "isGameHall";//游戏大厅显示

    // 保存数据
    public static void setParam(Context context, String key, Object object) {
        // Only String, Integer, Boolean, Float and Long are written; for any other class nothing
        // is put, though commit still runs.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if("String".equals(type)) {
            editor.putString(key, (String)object);
        }
        else if("Integer".equals(type)) {
            editor.putInt(key, (Integer)object);
        }
        else if("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean)object);
        }
        else if("Float".equals(type)) {
            editor.putFloat(key, (Float)object);
        }
        else if("Long".equals(type)) {
            editor.putLong(key, (Long)object);
        }
        // commit writes synchronously on the calling thread, and its boolean result is dropped.
        editor.commit();
    }
    public static void setParam(String key, Object object) {
        // Passes null as the context; the three-argument overload takes its preferences from the
        // application instance.
        setParam(null, key, object);
    }

    // 根据key得到相应类型的数据
    public static Object getParam(String key, Object defaultObject) {
        // A null default throws here, because its class is needed to pick the getter;
        // getParam(key, 0), for example, autoboxes to Integer and calls getInt.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if("String".equals(type)) {
            return sp.getString(key, (String)defaultObject);
        }
        else if("Integer".equals(type)) {
            return sp.getInt(key, (Integer)defaultObject);
        }
        else if("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean)defaultObject);
        }
        else if("Float".equals(type)) {
            return sp.getFloat(key, (Float)defaultObject);
        }
        else if("Long".equals(type)) {
            return sp.getLong(key, (Long)defaultObject);
        }
        // A default of any other class returns null without reading the file.
        return null;
    }

    // 根据key得到相应类型的数据
    public static Object getParam(Context context, String key, Object defaultObject){
        final String type = defaultObject.getClass().getSimpleName();
        // Same lookup as above, but through the given context, which must not be null.
        final SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if("String".equals(type)){
            return sp.getString(key, (String) defaultObject);
        }
        else if("Integer".equals(type)){
            return sp.getInt(key, (Integer) defaultObject);
        }
        else if("Boolean".equals(type)){
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        else if("Float".equals(type)){
            return sp.getFloat(key, (Float) defaultObject);
        }
        else if("Long".equals(type)){
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public static void removeParam(String key) {
        final SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // An absent key leaves the file unchanged.
        editor.remove(key);
        editor.commit();
    }
}
