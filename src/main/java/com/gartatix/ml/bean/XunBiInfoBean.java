/*
 * Holds one gold line: tilte, spelled that way and matched by that exact name, userDeposit as an
 * int, and createTime as text.
 */
package com.gartatix.ml.bean;

/**
 * A gold bill line.
 */
public class XunBiInfoBean {

    private String tilte;
    private int userDeposit;
    private String createTime;

    public String getTilte() {
        return tilte;
    }

    public void setTilte(String tilte) {
        this.tilte = tilte;
    }

    public int getUserDeposit() {
        return userDeposit;
    }

    public void setUserDeposit(int userDeposit) {
        this.userDeposit = userDeposit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
