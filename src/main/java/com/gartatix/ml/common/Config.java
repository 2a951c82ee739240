/*
 * App-wide constants: a package id, a development-device flag and user cache keys.
 */
package com.gartatix.ml.common;


public interface Config {
    String appPackageId = "mmjy";
    boolean isDevelopmentDevice = false;
    // 用户对象缓存
    String USERID = "userId";
    String USERNAME = "userName";

}
