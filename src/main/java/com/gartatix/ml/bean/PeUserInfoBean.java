/*
 * Extends UserInfoBean with three String fields, leaving the inherited data unchanged, each read
 * and written through a plain getter and setter.
 */
package com.gartatix.ml.bean;

public class PeUserInfoBean extends UserInfoBean {

    private String hourIncome;      //会时小时收益 美女
    /**
     * Both sign-out fields are Strings, kept and set separately, so nothing here converts one into
     * the other or checks their format.
     */
    private String singOutDateTime; //上一次系统退出时间
    private String singOutDateTimeStr;//上一次系统退出时间 字符串

    public String getHourIncome() {
        return hourIncome;
    }

    public void setHourIncome(String hourIncome) {
        this.hourIncome = hourIncome;
    }

    public String getSingOutDateTime() {
        return singOutDateTime;
    }

    public void setSingOutDateTime(String singOutDateTime) {
        this.singOutDateTime = singOutDateTime;
    }

    public String getSingOutDateTimeStr() {
        return singOutDateTimeStr;
    }

    public void setSingOutDateTimeStr(String singOutDateTimeStr) {
        this.singOutDateTimeStr = singOutDateTimeStr;
    }
}
