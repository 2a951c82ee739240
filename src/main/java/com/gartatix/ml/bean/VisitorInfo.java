/*
 * Carries one visitor record as plain fields with paired getters and setters that store and return
 * values unchanged, with no validation and no derived state. Ints default to 0 and object fields
 * to null until a setter runs, so readers must treat 0 and null as possibly unset. followDate,
 * visitorTime and showTime are held as text, and the class neither parses nor compares them.
 */
package com.gartatix.ml.bean;

/**
 * describe：游客访问信息
 */
public class VisitorInfo {

    /**
     * followDate : 1527491080747=1527491367702
     * userId : 1217   访问用户ID
     * nickName :
     * sex : 16
     * birthday : null
     * birthdayInstant : null
     * signature :
     * icon :
     * isCall : 1
     * isVideo : 1
     * visitorTime : 刚刚
     * age : 18
     * isLine : 1
     * star : 1
     * vipLevel : 1
     */

    private String followDate;
    private int userId;
    private String nickName;
    private int sex;
    /**
     * birthday and birthdayInstant are typed Object, so any value, including null, is accepted; a
     * reader must check the runtime type with instanceof before casting, or a ClassCastException
     * results.
     */
    private Object birthday;
    private Object birthdayInstant;
    private String signature;
    private String icon;
    /**
     * isCall, isVideo, isLine, star, vipLevel, isVip and isHost are stored as ints rather than
     * booleans, so values other than 0 and 1 pass through unchanged; nothing here limits their
     * range.
     */
    private int isCall;
    private int isVideo;
    private String visitorTime;
    private int age;
    private int isLine;
    private int star;
    private int vipLevel;
    /**
     * isVip and vipLevel are independent fields; setting one does not update the other, so code
     * that needs them to agree must set both.
     */
    private int isVip;
    private int isHost;
    /**
     * showTime and visitorTime are separate free-text fields, and each setter touches only its
     * own.
     */
    private String showTime;

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getFollowDate() {
        return followDate;
    }

    public void setFollowDate(String followDate) {
        this.followDate = followDate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public Object getBirthdayInstant() {
        return birthdayInstant;
    }

    public void setBirthdayInstant(Object birthdayInstant) {
        this.birthdayInstant = birthdayInstant;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIsCall() {
        return isCall;
    }

    public void setIsCall(int isCall) {
        this.isCall = isCall;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public String getVisitorTime() {
        return visitorTime;
    }

    public void setVisitorTime(String visitorTime) {
        this.visitorTime = visitorTime;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIsLine() {
        return isLine;
    }

    public void setIsLine(int isLine) {
        this.isLine = isLine;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }
}
