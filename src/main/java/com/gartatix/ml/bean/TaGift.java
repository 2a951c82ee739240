/*
 * Pairs a gift's icon address with num, the count of that gift, which is zero until set.
 */
package com.gartatix.ml.bean;

/**
 * A gift a host received.
 */
public class TaGift {

    private String icon;
    private int num;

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
