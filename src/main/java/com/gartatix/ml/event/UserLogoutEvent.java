/*
 * Announces a logout; the flag is true when it comes from switching to another user.
 */
package com.gartatix.ml.event;

/**
 * 用户退出或切换
 */

public class UserLogoutEvent {

    private boolean isFromUser;//是否是来自用户切换 true：切换

    public boolean isFromUser() {
        return isFromUser;
    }

    public void setFromUser(boolean fromUser) {
        isFromUser = fromUser;
    }

    public UserLogoutEvent(boolean isFromUser) {
        this.isFromUser = isFromUser;
    }
}
