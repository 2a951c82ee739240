/*
 * Holds one purchase option as plain data: coin id and count, a numeric price with display strings
 * for coin and price, a key, a type, an app config id and a pay feature type. It also holds
 * random-price fields, a sort value and a window flag. The accessors only store and return values,
 * with no formatting or checks.
 */
package com.gartatix.ml.bean;

public class GoldDialogBean {
    private int coinId;
    private int coinNumber;
    private int price;
    /**
     * showCoin and showPrice are separate display strings. Nothing derives them from coinNumber or
     * price, so they can disagree with those numbers if only one side is set.
     */
    private String showCoin;
    private String showPrice;
    private int coinType;
    private String coinKey;
    private int configAppId;
    private int payFeatureType;

    /**
     * randomPrice is held alongside price rather than replacing it, and nothing in this class
     * chooses between the two.
     */
    private int randomPrice;//随机价格
    private int boolRandom;//是否随机价格
    /**
     * Only stored; no ordering is applied in this class.
     */
    private int sort;

    private int isWindow;

    public int getCoinId() {
        return coinId;
    }

    public void setCoinId(int coinId) {
        this.coinId = coinId;
    }

    public int getCoinNumber() {
        return coinNumber;
    }

    public void setCoinNumber(int coinNumber) {
        this.coinNumber = coinNumber;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getShowCoin() {
        return showCoin;
    }

    public void setShowCoin(String showCoin) {
        this.showCoin = showCoin;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public String getCoinKey() {
        return coinKey;
    }

    public void setCoinKey(String coinKey) {
        this.coinKey = coinKey;
    }

    public int getConfigAppId() {
        return configAppId;
    }

    public void setConfigAppId(int configAppId) {
        this.configAppId = configAppId;
    }

    public int getPayFeatureType() {
        return payFeatureType;
    }

    public void setPayFeatureType(int payFeatureType) {
        this.payFeatureType = payFeatureType;
    }

    public int getRandomPrice() {
        return randomPrice;
    }

    public void setRandomPrice(int randomPrice) {
        this.randomPrice = randomPrice;
    }

    public int getBoolRandom() {
        return boolRandom;
    }

    public void setBoolRandom(int boolRandom) {
        this.boolRandom = boolRandom;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsWindow() {
        return isWindow;
    }

    public void setIsWindow(int isWindow) {
        this.isWindow = isWindow;
    }
}
