/*
 * Supplies a device identifier and the phone brand. The identifier prefers the system ANDROID_ID
 * and otherwise falls back to a random id kept in SPUtils, so it stays the same across calls.
 */
package com.gartatix.ml.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceInfo {

    private static final String DEVICE_ID = "device_id";

    /**
     * 设备号：ANDROID_ID，没有时用首次生成并保存的 UUID
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = (String) SPUtils.getParam(DEVICE_ID, "");
        if (id.isEmpty()) {
            // Yields a 32-character hex string because the UUID's four dashes are removed; it is
            // stored so that later calls return the same value.
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.setParam(DEVICE_ID, id);
        }
        return id;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }
}
