/*
 * Holds a broadcast gift as three strings, outUser, giftName and giftIcon, and an int giftNum.
 */
package com.gartatix.ml.bean;

/**
 * A gift broadcast to every user.
 */
public class GloabalGfitMessage {

    private String outUser;
    private String giftName;
    private String giftIcon;
    /**
     * giftNum reads 0 until set; nothing here checks that it is positive.
     */
    private int giftNum;

    public String getOutUser() {
        return outUser;
    }

    public void setOutUser(String outUser) {
        this.outUser = outUser;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
}
