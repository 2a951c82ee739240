/*
 * Lazily creates one shared wrapper around the system LocationManager. It returns the last known
 * position, trying the network provider first and GPS second, without requesting fresh updates.
 */
package com.gartatix.ml.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 定位：取系统最近一次位置
 */
public class LocationUtils {

    private static LocationUtils instance;
    private final LocationManager locationManager;

    private LocationUtils(Context context) {
        // Obtains the service from the application context, so the singleton does not keep the
        // first caller's activity alive.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls ignore
     * their context.
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * 最近位置（网络或 GPS），没有权限或没有位置时返回 null
     */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            return location;
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
