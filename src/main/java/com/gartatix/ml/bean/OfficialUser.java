/*
 * Holds an official account's userId with two flags, isTop and isDelete. The flags are ints, not
 * booleans, so callers compare them against numbers.
 */
package com.gartatix.ml.bean;

/**
 * An official account of the message list: isTop pins it, isDelete hides it.
 */
public class OfficialUser {

    private String userId;
    private int isTop;
    private int isDelete;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
