/*
 * Parses a date string against a caller-supplied pattern, turning null input and parse failures
 * into a null result.
 */
package com.gartatix.ml.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期解析
 */
public class DateUtil {

    /**
     * 按格式解析，失败返回 null
     */
    public static Date parseDate(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            // Builds a fresh SimpleDateFormat on each call, so no formatter state is shared
            // between threads; a malformed pattern throws IllegalArgumentException, which is not
            // caught here.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
