/*
 * A data holder for one advertisement entry. It holds a placement code, an image, a target link, a
 * description, and, for popup ads, an avatar, a nickname, and a like count, plus a display flag.
 * It has only getters and setters, so every value is stored exactly as set, with no checks.
 */
package com.gartatix.ml.bean;

public class AdBean {
    private int id;
    /**
     * 闪屏广告/启动弹窗/启动按钮
     */
    private int advertPlace;
    /**
     * 广告图片
     */
    private String advertImg;
    /**
     * 广告跳转连接
     */
    private String advertUrl;
    /**
     * 跳转文字/弹窗描述
     */
    private String advertDesc;
    /**
     * 弹窗广告头像
     */
    private String advertIcon;
    /**
     * 弹窗广告昵称
     */
    private String advertNickName;
    /**
     * 弹窗广告点赞数
     */
    private int advertLike;
    /**
     *  1-展示  0-不展示
     */
    private int isShow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * advertPlace is an int code covering the splash, popup, and launch-button placements named in
     * its field comment. This class does not map codes to placements.
     */
    public int getAdvertPlace() {
        return advertPlace;
    }

    public void setAdvertPlace(int advertPlace) {
        this.advertPlace = advertPlace;
    }

    public String getAdvertImg() {
        return advertImg;
    }

    public void setAdvertImg(String advertImg) {
        this.advertImg = advertImg;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public String getAdvertDesc() {
        return advertDesc;
    }

    public void setAdvertDesc(String advertDesc) {
        this.advertDesc = advertDesc;
    }

    public String getAdvertIcon() {
        return advertIcon;
    }

    public void setAdvertIcon(String advertIcon) {
        this.advertIcon = advertIcon;
    }

    public String getAdvertNickName() {
        return advertNickName;
    }

    public void setAdvertNickName(String advertNickName) {
        this.advertNickName = advertNickName;
    }

    /**
     * The like count is an int, so a missing value reads as 0 likes rather than as unknown.
     */
    public int getAdvertLike() {
        return advertLike;
    }

    public void setAdvertLike(int advertLike) {
        this.advertLike = advertLike;
    }

    /**
     * Per the field comment, 1 means show and 0 means hide. An unset record keeps the int default
     * 0 and is therefore treated as hidden.
     */
    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
