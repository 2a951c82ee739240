/*
 * Pairs a diamond amount, an int, with the money it yields, which is kept as a string.
 */
package com.gartatix.ml.bean;

/**
 * A withdrawal option.
 */
public class WithdrawBean {

    private int diamond;
    private String money;

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
