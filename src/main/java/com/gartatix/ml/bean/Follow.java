/*
 * Stores two follow flags, isFollow and isPassiveFollow, as Strings with plain accessors, leaving
 * any parsing of their text to callers.
 */
package com.gartatix.ml.bean;

public class Follow {
    private String isFollow;
    private String isPassiveFollow;

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getIsPassiveFollow() {
        return isPassiveFollow;
    }

    public void setIsPassiveFollow(String isPassiveFollow) {
        this.isPassiveFollow = isPassiveFollow;
    }
}
