// Stand-in for Tencent MMKV (com.tencent.mmkv; the served aar loads Android-only native code):
// a key-value store per id, kept in SharedPreferences; writes are applied at once.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context context;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void initialize(Context ctx) {
        // mmkvWithID before this fails with a NullPointerException, since context is still null.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("default");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return applied(prefs.edit().putString(key, value));
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return applied(prefs.edit().putInt(key, value));
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        return applied(prefs.edit().putLong(key, value));
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return applied(prefs.edit().putBoolean(key, value));
    }

    public SharedPreferences.Editor remove(String key) {
        return applied(prefs.edit().remove(key));
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }

    private static SharedPreferences.Editor applied(SharedPreferences.Editor editor) {
        // apply writes to disk later, but the value is readable at once through any MMKV of the
        // same id.
        editor.apply();
        return editor;
    }
}
