/*
 * Validates phone numbers, passwords and free text with whole-string regular expressions; null
 * always fails.
 */
package com.gartatix.ml.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Regexp {

    /**
     * 11 位手机号
     */
    public static boolean isMobilePhone(String phone) {
        // Must start with 1, then a second digit from 3 to 9, then nine more digits; a second
        // digit of 2 fails.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 6-16 位，同时含数字和字母
     */
    public static boolean isPswWithNoAndStr(String pwd) {
        // The lookaheads require at least one digit and one letter; symbols are rejected.
        return pwd != null && Pattern.matches("^(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$", pwd);
    }

    /**
     * 只含汉字、字母、数字和常用标点
     */
    public static boolean isOnlyChinaOrStrOrMarkOrNum(String str) {
        // The * quantifier lets an empty string pass.
        return str != null && Pattern.matches("^[\\u4e00-\\u9fa5A-Za-z0-9\\s，。！？、,.!?~～…：:；;“”\"'（）()]*$", str);
    }
}
