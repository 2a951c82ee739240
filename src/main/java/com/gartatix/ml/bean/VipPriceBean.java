/*
 * Holds one VIP pricing option as plain values with no logic: every setter stores its argument
 * unchanged, without validation, and every getter returns it as stored. Numeric fields such as
 * price and validTime sit beside ready-made display strings such as showPrice and showDailyPrice,
 * and nothing here derives one from the other.
 */
package com.gartatix.ml.bean;

public class VipPriceBean {

    /**
     * vipId : 4  id
     * price : 50
     * showDesc : VIP  描述
     * showPrice : ￥50   金额
     * validTime : 10   数量
     * isShow : 0       是否显示
     * showOriginalPrice : ￥170   原价
     * showDailyPrice : ￥5/天   天价
     * vipDiscount : 3.0折   折扣
     * vipType : 1 价格类型：1为固定价格
     * vipPayType : 0  支付类型：0 VIP ，1 贵族， 2 青春无敌
     * giveCorn : 0   赠送玉米
     */

    private int vipId;
    /**
     * price is an int and showPrice a separate String, so changing one leaves the other as it was;
     * a caller that updates the amount must also set the display text itself.
     */
    private int price;
    private String showDesc;
    private String showPrice;
    private int validTime;
    private int isShow;
    private String showOriginalPrice;
    private String showDailyPrice;
    private String vipDiscount;
    private int vipType;
    /**
     * isShow, vipType, vipPayType and giveCorn are primitive ints, so an instance that never had
     * them set reports 0, which the field notes above also list as a meaningful value for isShow,
     * vipPayType and giveCorn; an unset field cannot be told apart from an explicit 0.
     */
    private int vipPayType;
    private int giveCorn;

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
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

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getShowOriginalPrice() {
        return showOriginalPrice;
    }

    public void setShowOriginalPrice(String showOriginalPrice) {
        this.showOriginalPrice = showOriginalPrice;
    }

    public String getShowDailyPrice() {
        return showDailyPrice;
    }

    public void setShowDailyPrice(String showDailyPrice) {
        this.showDailyPrice = showDailyPrice;
    }

    public String getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(String vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getVipPayType() {
        return vipPayType;
    }

    public void setVipPayType(int vipPayType) {
        this.vipPayType = vipPayType;
    }

    public int getGiveCorn() {
        return giveCorn;
    }

    public void setGiveCorn(int giveCorn) {
        this.giveCorn = giveCorn;
    }
}
