/*
 * Recognizes notification messages by comparing a contact id with the fixed dynamicUserId account.
 */
package com.gartatix.ml.util;

/**
 * 动态通知消息：由固定的系统账号发出
 */
public class DynamicUtil {

    /**
     * 发送动态通知的 IM 账号
     */
    public static String dynamicUserId = "dynamic";

    public static boolean isDynamicMsg(String contactId) {
        // Called on the constant, so a null contactId returns false.
        return dynamicUserId.equals(contactId);
    }
}
