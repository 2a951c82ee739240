/*
 * A plain data holder with getters and setters for an app configuration record. It holds an id, a
 * display-resource rule, the app and package ids, a version number, the phone system, a download
 * address, and a countdown duration. No method validates its input, so unset strings stay null and
 * unset ints stay 0.
 */
package com.gartatix.ml.bean;

public class ActivityBean {
    private int id;
    /**
     * 广告展示资源规则
     */
    private String displayResources;
    /**
     * configAppId is an int while appPackageId below is a String, so the two ids cannot be
     * compared directly.
     */
    private int configAppId;
    private String appPackageId;
    /**
     * 程序版本号
     */
    private String versionNum;
    /**
     * 1、android\r\n2、ios
     */
    private String phoneSystem;
    /**
     * 下载地址
     */
    private String website;
    /**
     * 倒计时
     */
    private int duration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplayResources() {
        return displayResources;
    }

    public void setDisplayResources(String displayResources) {
        this.displayResources = displayResources;
    }

    public int getConfigAppId() {
        return configAppId;
    }

    public void setConfigAppId(int configAppId) {
        this.configAppId = configAppId;
    }

    public String getAppPackageId() {
        return appPackageId;
    }

    public void setAppPackageId(String appPackageId) {
        this.appPackageId = appPackageId;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    /**
     * phoneSystem is a String even though its field comment lists numeric codes, so compare it
     * with text such as "1", not with the int 1.
     */
    public String getPhoneSystem() {
        return phoneSystem;
    }

    public void setPhoneSystem(String phoneSystem) {
        this.phoneSystem = phoneSystem;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * The duration's unit is not fixed by this class. Callers must agree on whether it is seconds
     * or milliseconds.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
