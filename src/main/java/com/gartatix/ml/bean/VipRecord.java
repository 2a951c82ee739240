/*
 * Holds the buyer's nickName and the showDesc text of what was bought, both strings stored as
 * given.
 */
package com.gartatix.ml.bean;

/**
 * A line of the VIP buyers list.
 */
public class VipRecord {

    private String nickName;
    private String showDesc;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getShowDesc() {
        return showDesc;
    }

    public void setShowDesc(String showDesc) {
        this.showDesc = showDesc;
    }
}
