/*
 * Holds one received gift: its giftName, icon address and num count. The count is an int that is
 * zero when never set.
 */
package com.gartatix.ml.bean;

/**
 * A gift a user received, with its count.
 */
public class UserGiftBean {

    private String giftName;
    private String icon;
    private int num;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
