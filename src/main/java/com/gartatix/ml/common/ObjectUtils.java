/*
 * Shared singleton holding null-to-empty string and decimal multiplication helpers.
 */
package com.gartatix.ml.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 空值与数字处理
 */
public class ObjectUtils {

    private static final ObjectUtils instance = new ObjectUtils();

    public static ObjectUtils Instace() {
        return instance;
    }

    /**
     * null 转为空串
     */
    public String getNoNullString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 两数相乘，保留两位小数；无法解析时为 "0"
     */
    public String getDoubleNumber(String number, String rate) {
        try {
            // Example: "12.5" times "0.3" gives 3.75; "10" times "2" gives 20.00,
            // stripTrailingZeros turns it into 2E+1 and toPlainString prints "20".
            return new BigDecimal(number).multiply(new BigDecimal(rate)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            // Null or non-numeric input ends here; other exceptions still propagate.
            return "0";
        }
    }
}
