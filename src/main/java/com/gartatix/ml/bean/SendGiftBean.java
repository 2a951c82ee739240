/*
 * Carries one sent gift with its sender, gift id, text, an image given either as an int or as a
 * URL, and timing values. Four constructors cover the choice of id source and image form, and the
 * BaseGiftBean overrides expose the same giftId, userId and giftStayTime fields the constructors
 * fill.
 */
package com.gartatix.ml.bean;

public class SendGiftBean extends BaseGiftBean {
    private int userId;
    private int giftId;
    private String giftName;
    private String content;

    private long giftStayTime;  //最后一个礼物效果显示时间
    private int currentIndex;   //礼物的等级
    private long time;          // 礼物上一次赠送时间
    private long latestRefreshTime;// 最后一次设置效果时间
    /**
     * userInfoId is a String kept beside the int userId; neither is ever set from the other.
     */
    private String userInfoId;
    private int giftImg;
    private String giftImgURL;
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public SendGiftBean(int userId, int giftId, String content, int giftImg, long giftStayTime) {
        this.userId = userId;
        this.giftId = giftId;
        this.content = content;
        this.giftImg = giftImg;
        this.giftStayTime = giftStayTime;
    }

    /**
     * Derives giftId from the name's String.hashCode, so equal names give equal ids; for example
     * "ab" gives 97*31+98 = 3105. A null name makes this constructor throw NullPointerException.
     */
    public SendGiftBean(int userId, String name, String content, int giftImg, long giftStayTime) {
        this.userId = userId;
        this.giftId = name.hashCode();
        this.giftName = name;
        this.content = content;
        this.giftImg = giftImg;
        this.giftStayTime = giftStayTime;
    }

    /**
     * Each constructor fills just one image field: the URL forms leave giftImg at zero, and the
     * int forms leave giftImgURL null.
     */
    public SendGiftBean(int userId, int giftId, String content, String giftImgURL, long giftStayTime) {
        this.userId = userId;
        this.giftId = giftId;
        this.content = content;
        this.giftImgURL = giftImgURL;
        this.giftStayTime = giftStayTime;
    }

    public SendGiftBean(int userId, String name, String content, String giftImgURL, long giftStayTime) {
        this.userId = userId;
        this.giftId = name.hashCode();
        this.giftName = name;
        this.content = content;
        this.giftImgURL = giftImgURL;
        this.giftStayTime = giftStayTime;
    }

    /**
     * Leaves every field at its default, zero for ids and times and null for strings, to be filled
     * through setters.
     */
    public SendGiftBean() {

    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getGiftImgURL() {
        return giftImgURL;
    }

    public void setGiftImgURL(String giftImgURL) {
        this.giftImgURL = giftImgURL;
    }

    public long getGiftStayTime() {
        return giftStayTime;
    }

    public void setGiftStayTime(long giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

    public int getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(int giftImg) {
        this.giftImg = giftImg;
    }

    /**
     * giftId has no plain getter or setter, so outside the constructors this override pair is the
     * way to read or change it.
     */
    @Override
    public int getTheGiftId() {
        return giftId;
    }

    @Override
    public void setTheGiftId(int theGiftId) {
        giftId = theGiftId;
    }

    @Override
    public int getTheUserId() {
        return userId;
    }

    @Override
    public void setTheUserId(int theUserId) {
        userId = theUserId;
    }

    /**
     * Reads and writes the same field as getGiftStayTime and setGiftStayTime, so either pair sees
     * the other's changes.
     */
    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    @Override
    public void setTheGiftStay(long theGiftStay) {
        giftStayTime = theGiftStay;
    }

}
