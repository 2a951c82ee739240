/*
 * Has the same shape as XunBiInfoBean, with userBeans in place of userDeposit; tilte keeps the
 * same spelling and must match the same way.
 */
package com.gartatix.ml.bean;

/**
 * A bean bill line.
 */
public class XunDouBeanInfo {

    private String tilte;
    private int userBeans;
    private String createTime;

    public String getTilte() {
        return tilte;
    }

    public void setTilte(String tilte) {
        this.tilte = tilte;
    }

    public int getUserBeans() {
        return userBeans;
    }

    public void setUserBeans(int userBeans) {
        this.userBeans = userBeans;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
