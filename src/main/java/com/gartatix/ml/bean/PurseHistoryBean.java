/*
 * Holds one purse line: an int type, the bill amount kept as a string, a message and a createTime
 * string. The strings are stored as given and never parsed here.
 */
package com.gartatix.ml.bean;

/**
 * A purse bill line.
 */
public class PurseHistoryBean {

    private int type;
    private String bill;
    private String message;
    private String createTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
