/*
 * Plain holder for one user profile entry, with contact flags, prices, grade sums, visit and
 * follow times and counts, all stored and returned through getters and setters with no logic.
 * Prices, dates and the call rate are strings, and userId is a String here though Community keeps
 * its user id as an int.
 */
package com.gartatix.ml.bean;

public class ConcernBean {

    /**
     * A String here, unlike the int userId in Community, so matching entries across the two
     * classes needs a conversion.
     */
    private String userId;
    private int videoSum;
    private String nickName;
    private int sex;
    private String birthday;
    private String birthdayInstant;
    private String city;
    private String signature;
    private String icon;
    private int isCall;
    private int isVideo;
    /**
     * Both prices are strings, so any arithmetic on them needs the caller to parse them first.
     */
    private String chatPrice;
    private String videoPrice;
    private int isVip;
    /**
     * Its accessors are getMGradeSum and setMGradeSum with a capital M, and mGrade and vGrade
     * follow the same pattern, so the JavaBeans property names are MGradeSum, MGrade and so on,
     * not the field names.
     */
    private int mGradeSum;
    private int vGradeSum;
    private String mGrade;
    private String vGrade;
    private String visitorTime;
    private int age;
    private int isLine;
    /**
     * Stored as a raw string like birthday, birthdayInstant and visitorTime; nothing here parses
     * or orders these values.
     */
    private String followDate;
    private int privatePhotoSum;
    private String callRate;
    private int star;

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }

    /**
     * Declared after its accessors but an ordinary instance field; starts at 0 until setIsHost
     * runs.
     */
    private int isHost;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthdayInstant() {
        return birthdayInstant;
    }

    public void setBirthdayInstant(String birthdayInstant) {
        this.birthdayInstant = birthdayInstant;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getChatPrice() {
        return chatPrice;
    }

    public void setChatPrice(String chatPrice) {
        this.chatPrice = chatPrice;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getMGradeSum() {
        return mGradeSum;
    }

    public void setMGradeSum(int mGradeSum) {
        this.mGradeSum = mGradeSum;
    }

    public int getVGradeSum() {
        return vGradeSum;
    }

    public void setVGradeSum(int vGradeSum) {
        this.vGradeSum = vGradeSum;
    }

    public String getMGrade() {
        return mGrade;
    }

    public void setMGrade(String mGrade) {
        this.mGrade = mGrade;
    }

    public String getVGrade() {
        return vGrade;
    }

    public void setVGrade(String vGrade) {
        this.vGrade = vGrade;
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

    public String getFollowDate() {
        return followDate;
    }

    public void setFollowDate(String followDate) {
        this.followDate = followDate;
    }

    public int getPrivatePhotoSum() {
        return privatePhotoSum;
    }

    public void setPrivatePhotoSum(int privatePhotoSum) {
        this.privatePhotoSum = privatePhotoSum;
    }

    public String getCallRate() {
        return callRate;
    }

    public void setCallRate(String callRate) {
        this.callRate = callRate;
    }

    public int getVideoSum() {
        return videoSum;
    }

    public void setVideoSum(int videoSum) {
        this.videoSum = videoSum;
    }
}
