/*
 * Draws random integers from an inclusive range, either one value or a list of distinct values.
 */
package com.gartatix.ml.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 随机生成数工具
 */

public class RandomUtil {


    /**
     * @Summary: 获取从min到max区间内随机count个不重复整型
     **/
    public static List<Integer> getRandomNumListInRange(int min, int max, int count) {
        List<Integer> result = new ArrayList<Integer>();
        int num;
        // Draws repeat until count distinct values are found, so count must not exceed max - min +
        // 1.
        while (result.size() < count) {
            // 在循环中只做一件事，往result集合里存数
            num = (int) (Math.random() * (max - min + 1)) + min;
            if (!result.contains(num)) {
                result.add(num);
            }
        }
        return result;
    }

    public static int getRandomNumInRange(int min,int max){
        // Math.random() lies in [0,1), so for min 3 and max 5 the product lies in [0,3), truncates
        // to 0..2, and the result is 3..5.
        return (int) (Math.random()*(max-min+1)) + min;
    }
}
