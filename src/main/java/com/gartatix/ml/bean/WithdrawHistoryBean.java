/*
 * Holds one past withdrawal: the diamond amount, the money as a string, the createTime as text,
 * and type.
 */
package com.gartatix.ml.bean;

/**
 * A withdrawal; type is its state 1 to 5.
 */
public class WithdrawHistoryBean {

    private int diamond;
    private String money;
    private String createTime;
    /**
     * Zero lies outside the 1 to 5 range, so a default object has no valid state.
     */
    private int type;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
