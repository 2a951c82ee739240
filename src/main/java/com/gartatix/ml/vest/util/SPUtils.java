/*
 * Wraps one private SharedPreferences file, share_data, with typed put, get and remove helpers
 * that use the key constants declared here. Each helper picks its SharedPreferences method from
 * the simple class name of the value or default it is given, so only String, Integer, Boolean,
 * Float and Long are handled. Writes and removals use commit, which blocks until the data is
 * written.
 */
package com.gartatix.ml.vest.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartatix.ml.MyApplication;

public class SPUtils {
    private static final String FILE_NAME = "share_data";//存储的文件名
    public static final String TOKEN = "x-auth-token";
    public static final String USER_ID = "user_id";

    /**第一次注册**/
    public static final String FIRST_REGIS = "firstregister";
    /**第一次打开**/
    public static final String FIRST_OPEN = "firstopen";
    /**打招呼**/
    public static final String SAYHELLO = "sayhello";
    /**wifi下播放视频**/
    public static final String ISNOWIFIPLAY = "isnowifiplay";
    /**
     * 声音开关
     **/
    public static final String SETTING_VOICE = "setting_voice";
    /**
     * 震动开关
     **/
    public static final String SETTING_VIBRATE = "setting_vibrate";
    /**
     * 城市
     **/
    public static final String USER_CITY = "userCity";

    /**
     * 保存key对应的value
     *
     * @param key             key值
     * @param defaultObject   要保存的值
     */
    public static void setParam(Context context, String key, Object defaultObject) {
        // The value's runtime class selects the editor method. A null value throws
        // NullPointerException here, and a type such as Double matches no branch, so the commit
        // saves nothing new.
        String type = defaultObject.getClass().getSimpleName();
        // The file is opened through MyApplication's instance, not the passed context, which is
        // why the overload below can pass null.
        SharedPreferences.Editor editor = MyApplication.getInstance().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE).edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) defaultObject);
        }

        // commit writes synchronously before returning, so a getParam call right after sees the
        // new value.
        editor.commit();
    }


    public static void setParam(String key, Object defaultObject) {
        setParam(null, key, defaultObject);

    }

    /**
     * 根据key获取value的值
     *
     * @param key             key值
     * @param defaultObject   默认值
     * @return deaultObject或者对应的value
     */
    public static Object getParam(String key, Object defaultObject) {
        // The default's type selects the getter, so the default must match the stored type.
        // Reading a key saved as an Integer with a String default throws ClassCastException from
        // SharedPreferences.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // Reached when the default is none of the five handled types, so a caller casting the
        // result gets null.
        return null;
    }



    /**
     * Same lookup as the overload above, but through the given context, which must not be null;
     * both open the same file name in private mode.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    /**
     * 移除key值对应的value
     *
     * @param key key值
     */
    public static void removeParam(String key) {
        SharedPreferences.Editor editor = MyApplication.getInstance().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE).edit();
        // Removing a key that is absent changes nothing, but the edit is still committed.
        editor.remove(key);

        editor.commit();
    }
}
