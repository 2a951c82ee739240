/*
 * Describes one private picture with its owner, URL, purchase state, type and unlock price, as
 * plain int and String fields behind getters and setters with no checks.
 */
package com.gartatix.ml.bean;

/**
 * 私密图片
 */
public class PrivatePicBean {
    private int picState;   //图片被删除了，或者那里出现了问题  "picState": 1,//1、删除
    private int userId;
    private String picUrl;
    /**
     * isBuy is an int rather than a boolean, so it starts at zero and takes whatever value the
     * setter is given.
     */
    private int isBuy;
    private int privateId;
    private int picType;
    /**
     * Held as an int with no bounds, so a zero or negative price is stored as given.
     */
    private int picBuyNum;  //解锁所需要的元宝数

    public int getPicState() {
        return picState;
    }

    public void setPicState(int picState) {
        this.picState = picState;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getPrivateId() {
        return privateId;
    }

    public void setPrivateId(int privateId) {
        this.privateId = privateId;
    }

    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public int getPicBuyNum() {
        return picBuyNum;
    }

    public void setPicBuyNum(int picBuyNum) {
        this.picBuyNum = picBuyNum;
    }
}
