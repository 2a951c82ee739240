/*
 * Extends FindHotBean with follow and fan counts plus the string fields zhaobei, juli and
 * biaoqian. Each value sits in a private field behind a plain getter and setter pair, with no
 * checks or conversion.
 */
package com.gartatix.ml.vest.bean;

import com.gartatix.ml.bean.FindHotBean;

public class VFindHotBean extends FindHotBean {

    /**
     * Both counts stay 0 until set, and the three strings stay null until set.
     */
    private int followSum;
    private int fansSum;
    private String zhaobei;
    private String juli;
    private String biaoqian;


    public int getFollowSum() {
        return followSum;
    }

    public void setFollowSum(int followSum) {
        this.followSum = followSum;
    }

    public int getFansSum() {
        return fansSum;
    }

    public void setFansSum(int fansSum) {
        this.fansSum = fansSum;
    }

    public String getZhaobei() {
        return zhaobei;
    }

    public void setZhaobei(String zhaobei) {
        this.zhaobei = zhaobei;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public void setBiaoqian(String biaoqian) {
        this.biaoqian = biaoqian;
    }
}
