/*
 * LitePal lookups that return null in place of any exception.
 */
package com.gartatix.ml.helper;

import org.litepal.LitePal;

public class ThirdPartManager {
    //通过litePal查询第一条记录，出错时返回null
    public static <T> T findFirstForLiePal(Class<T> clazz) {
        T first = null;
        try {
            first = LitePal.findFirst(clazz);
        } catch (Exception e) {
        }
        return first;
    }

}
