/*
 * Holds one VIP package: vipId, the display strings showDesc and showPrice, price and validTime as
 * floats, and the checked flag.
 */
package com.gartatix.ml.bean;

/**
 * A VIP package; checked is the list's selection.
 */
public class VipInfo {

    private int vipId;
    private String showDesc;
    private String showPrice;
    /**
     * Is a float, so amounts such as 0.1 are not exact; showPrice carries the text meant for
     * display.
     */
    private float price;
    private float validTime;
    /**
     * Defaults to false for every package, so none starts selected.
     */
    private boolean checked;

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public String getShowDesc() {
        return showDesc;
    }

    public void setShowDesc(String showDesc) {
        this.showDesc = showDesc;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getValidTime() {
        return validTime;
    }

    public void setValidTime(float validTime) {
        this.validTime = validTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
