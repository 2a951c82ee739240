/*
 * Pairs a user id with an int isLine value, both stored and returned unchanged.
 */
package com.gartatix.ml.bean;

public class LineStatusBean {

    private int isLine;
    private int userId;

    public int getIsLine() {
        return isLine;
    }

    public void setIsLine(int isLine) {
        this.isLine = isLine;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
