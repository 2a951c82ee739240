/*
 * Holds one gift's id, texts, style, two prices and a red-packet flag, beside the changeable
 * number and checked fields; all are plain fields with no rules between them.
 */
package com.gartatix.ml.bean;

/**
 * A gift of the gift panel; checked and number are the panel's own selection state.
 */
public class GiftListInfo {

    private int giftId;
    private String giftName;
    private String icon;
    /**
     * effect is kept as a string, null until set, and is not checked here.
     */
    private String effect;
    private int appearanceStyle;
    /**
     * price and vipPrice are separate ints; this class never picks one, so the caller chooses
     * which applies to the sender.
     */
    private int price;
    private int vipPrice;
    /**
     * redPacket and checked both start false, the Java default for booleans.
     */
    private boolean redPacket;
    /**
     * number starts at 0 and is an int with no bounds check here.
     */
    private int number;
    private boolean checked;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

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

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public int getAppearanceStyle() {
        return appearanceStyle;
    }

    public void setAppearanceStyle(int appearanceStyle) {
        this.appearanceStyle = appearanceStyle;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public boolean isRedPacket() {
        return redPacket;
    }

    public void setRedPacket(boolean redPacket) {
        this.redPacket = redPacket;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
