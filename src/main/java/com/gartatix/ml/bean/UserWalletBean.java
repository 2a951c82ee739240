/*
 * Holds three separate int balances. Any balance that is never set reads as zero, so a missing
 * value looks the same as an empty balance.
 */
package com.gartatix.ml.bean;

/**
 * The user's wallet: deposit is the gold balance, diamond the earned diamonds, beans the bean balance.
 */
public class UserWalletBean {

    private int deposit;
    private int diamond;
    private int beans;

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getBeans() {
        return beans;
    }

    public void setBeans(int beans) {
        this.beans = beans;
    }
}
