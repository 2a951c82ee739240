/*
 * Describes one VIP purchase option: the amount actually charged, display texts for price,
 * description, days and discount, a product key, a validity count and the extras granted on
 * purchase. It is a plain holder with paired accessors and no logic, persistence or parceling.
 */
package com.gartatix.ml.bean;

public class VipInfoBean {
    /**
     * showDesc:"商品描述/原价3000"
     * showPrice : 显示价格
     * vipId : 会员id
     * price : 实际支付价格（VIP真实价格）
     * showDay:显示天数(30天或365天)
     * vipKey : appstore的产品标识符
     * validTime : 有效天数
     */

    private int vipId;
    /**
     * showDesc, showPrice and showDay are display Strings; nothing here derives them from price or
     * validTime, so they can differ if only one side is set.
     */
    private String showDesc;
    /**
     * price is an int that works in arithmetic directly, while showPrice would need parsing.
     */
    private int price;
    private String showPrice;
    private String showDay;
    private String vipKey;
    /**
     * validTime and serverDay are separate ints and showDay is a String; setting one leaves the
     * others unchanged.
     */
    private int validTime;
    /**
     * payGiveBeans, payGiveEnergy, payGiveShowContact, payGivePrize and giveCorn are ints that
     * read 0 when the option never had them set.
     */
    private int payGiveBeans;
    private int payGiveEnergy;
    private int isLoanOriginationFee;
    /**
     * vipDiscount is text, so a numeric discount has to be parsed from it by the caller.
     */
    private String vipDiscount;
    private int payGiveShowContact;
    private int payGivePrize;
    private int serverDay;
    private int vipClassification;
    private int giveCorn;

    public int getGiveCorn() {
        return giveCorn;
    }

    public void setGiveCorn(int giveCorn) {
        this.giveCorn = giveCorn;
    }

    public String getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(String vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public int getPayGiveShowContact() {
        return payGiveShowContact;
    }

    public void setPayGiveShowContact(int payGiveShowContact) {
        this.payGiveShowContact = payGiveShowContact;
    }

    public int getPayGivePrize() {
        return payGivePrize;
    }

    public void setPayGivePrize(int payGivePrize) {
        this.payGivePrize = payGivePrize;
    }

    public void setServerDay(int serverDay) {
        this.serverDay = serverDay;
    }

    public int getServerDay() {
        return serverDay;
    }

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

    public String getShowDay() {
        return showDay;
    }

    public void setShowDay(String showDay) {
        this.showDay = showDay;
    }

    public String getVipKey() {
        return vipKey;
    }

    public void setVipKey(String vipKey) {
        this.vipKey = vipKey;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public int getPayGiveBeans() {
        return payGiveBeans;
    }

    public void setPayGiveBeans(int payGiveBeans) {
        this.payGiveBeans = payGiveBeans;
    }

    public int getPayGiveEnergy() {
        return payGiveEnergy;
    }

    public void setPayGiveEnergy(int payGiveEnergy) {
        this.payGiveEnergy = payGiveEnergy;
    }

    public int getIsLoanOriginationFee() {
        return isLoanOriginationFee;
    }

    public void setIsLoanOriginationFee(int isLoanOriginationFee) {
        this.isLoanOriginationFee = isLoanOriginationFee;
    }

    public int getVipClassification() {
        return vipClassification;
    }

    public void setVipClassification(int vipClassification) {
        this.vipClassification = vipClassification;
    }
}
