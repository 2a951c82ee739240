/*
 * String checks: blankness, where the literal text null in any case also counts as empty, and a
 * rough emoji test.
 */
package com.gartatix.ml.util;

/**
 * 字符串判断
 */
public class TextUtil {

    /**
     * null、空串或 "null"
     */
    public static boolean isNull(String str) {
        // " NULL " counts as empty because the value is trimmed before the case-insensitive
        // comparison.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean notNull(String str) {
        return !isNull(str);
    }

    /**
     * 是否含有 emoji（补充平面字符或常见符号区）
     */
    public static boolean containsEmoji(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Any surrogate half, meaning any character outside the Basic Multilingual Plane,
            // counts, as does the U+2600 to U+27BF symbol range.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }
}
