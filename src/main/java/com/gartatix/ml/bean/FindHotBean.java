/*
 * Describes one user card for the find screens as a flat set of profile, status, price, media and
 * level fields, with getters and setters only. FindCityBean and HaoBean extend it, so any field
 * added here appears on those cards too, and removing one breaks them. Ints read 0, while strings,
 * lists and the two nested level objects read null until set.
 */
package com.gartatix.ml.bean;

import java.util.List;

/**
 * A host card of the find lists; VFindHotBean adds the vest fields.
 */
public class FindHotBean {

    /**
     * The user id is text, so compare it with equals, not ==.
     */
    private String userId;
    private String nickName;
    private String icon;
    /**
     * sex and age are plain ints with no range check; a 0 cannot be told apart from an unset
     * value.
     */
    private int sex;
    private int age;
    private String signature;
    /**
     * city and locationCity are separate strings; nothing here keeps them in step.
     */
    private String city;
    private String locationCity;
    /**
     * The flags from isLine to isFollow are ints rather than booleans and are not limited to 0 and
     * 1 by this class.
     */
    private int isLine;
    private int isVip;
    private int isSvip;
    private int isHost;
    private int isCall;
    private int isVideo;
    private int isFollow;
    /**
     * Prices and rates are display strings, not numbers; arithmetic on them needs parsing first.
     */
    private String videoPrice;
    private String callRate;
    /**
     * Both grades are strings, as in CommentSpecific, and need parsing to compare.
     */
    private String vGrade;
    private String mGrade;
    /**
     * videoSum and privatePhotoSum are counts held as ints; unset, they read 0, the same as an
     * empty album.
     */
    private int videoSum;
    private int privatePhotoSum;
    /**
     * picUrl and userCoverUrl are two separate picture strings beside userCoverUrlList below; this
     * class does not choose between them.
     */
    private String picUrl;
    private String userCoverUrl;
    /**
     * Returned and replaced by reference, so edits to the list change this card; null until set.
     */
    private List<MyCoverBean> userCoverUrlList;
    /**
     * Both nested level objects are null until set, so read them only after a null check.
     */
    private HostUserLevelVoBean hostUserLevelVo;
    private EnergyLevelBean energyLevel;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public int getIsLine() {
        return isLine;
    }

    public void setIsLine(int isLine) {
        this.isLine = isLine;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsSvip() {
        return isSvip;
    }

    public void setIsSvip(int isSvip) {
        this.isSvip = isSvip;
    }

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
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

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public String getCallRate() {
        return callRate;
    }

    public void setCallRate(String callRate) {
        this.callRate = callRate;
    }

    public String getVGrade() {
        return vGrade;
    }

    public void setVGrade(String vGrade) {
        this.vGrade = vGrade;
    }

    public String getMGrade() {
        return mGrade;
    }

    public void setMGrade(String mGrade) {
        this.mGrade = mGrade;
    }

    public int getVideoSum() {
        return videoSum;
    }

    public void setVideoSum(int videoSum) {
        this.videoSum = videoSum;
    }

    public int getPrivatePhotoSum() {
        return privatePhotoSum;
    }

    public void setPrivatePhotoSum(int privatePhotoSum) {
        this.privatePhotoSum = privatePhotoSum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUserCoverUrl() {
        return userCoverUrl;
    }

    public void setUserCoverUrl(String userCoverUrl) {
        this.userCoverUrl = userCoverUrl;
    }

    /**
     * Hands out the stored list itself, not a copy.
     */
    public List<MyCoverBean> getUserCoverUrlList() {
        return userCoverUrlList;
    }

    public void setUserCoverUrlList(List<MyCoverBean> userCoverUrlList) {
        this.userCoverUrlList = userCoverUrlList;
    }

    public HostUserLevelVoBean getHostUserLevelVo() {
        return hostUserLevelVo;
    }

    public void setHostUserLevelVo(HostUserLevelVoBean hostUserLevelVo) {
        this.hostUserLevelVo = hostUserLevelVo;
    }

    public EnergyLevelBean getEnergyLevel() {
        return energyLevel;
    }

    /**
     * Replaces the energy level object; passing null clears it.
     */
    public void setEnergyLevel(EnergyLevelBean energyLevel) {
        this.energyLevel = energyLevel;
    }
}
