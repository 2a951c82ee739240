/*
 * Holds profile text fields whose getters fill in a placeholder. For city, age, height, weight,
 * constellation, job, marriage and appointment, a null or empty stored value is read back as
 * defaultText. wxNum and qqNum are returned as stored and may be null. wxBought and qqBought are
 * plain booleans that start as false.
 */
package com.gartatix.ml.bean;

import android.text.TextUtils;

public class HostProfileBean {
    /**
     * A per-instance value that nothing here reassigns, returned by the substituting getters in
     * place of an empty field.
     */
    private String defaultText = "保密";

    private String wxNum;
    private String qqNum;

    private String height;
    private String weight;
    private String age;
    private String city;
    private String constellation;
    private String job;
    private String marriage;
    private String appointment;

    private boolean wxBought;
    private boolean qqBought;

    public String getCity() {
        // TextUtils.isEmpty is true only for null or length zero. So setCity("") and setCity(null)
        // both read back as defaultText, but setCity(" ") reads back as a single space.
        return TextUtils.isEmpty(city) ? defaultText : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAge() {
        return TextUtils.isEmpty(age) ? defaultText : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Unlike the substituting getters, no placeholder is applied here, so a caller gets null when
     * nothing was set.
     */
    public String getWxNum() {
        return wxNum;
    }

    public void setWxNum(String wxNum) {
        this.wxNum = wxNum;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getHeight() {
        return TextUtils.isEmpty(height) ? defaultText : height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return TextUtils.isEmpty(weight) ? defaultText : weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getConstellation() {
        return TextUtils.isEmpty(constellation) ? defaultText : constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getJob() {
        return TextUtils.isEmpty(job) ? defaultText : job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getMarriage() {
        return TextUtils.isEmpty(marriage) ? defaultText : marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getAppointment() {
        return TextUtils.isEmpty(appointment) ? defaultText : appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public boolean isWxBought() {
        return wxBought;
    }

    public void setWxBought(boolean wxBought) {
        this.wxBought = wxBought;
    }

    public boolean isQqBought() {
        return qqBought;
    }

    public void setQqBought(boolean qqBought) {
        this.qqBought = qqBought;
    }
}
