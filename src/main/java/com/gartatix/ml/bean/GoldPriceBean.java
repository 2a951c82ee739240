/*
 * Holds one gold package as an int id and price, two display strings and a selection flag, none
 * derived from another.
 */
package com.gartatix.ml.bean;

/**
 * A gold package to buy; checked is the list's selection.
 */
public class GoldPriceBean {

    private int coinId;
    /**
     * showCoin and showPrice are separate texts, not computed from price, so changing price leaves
     * the shown price as it was.
     */
    private String showCoin;
    private String showPrice;
    private int price;
    /**
     * Starts false.
     */
    private boolean checked;

    public int getCoinId() {
        return coinId;
    }

    public void setCoinId(int coinId) {
        this.coinId = coinId;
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
