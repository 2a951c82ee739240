/*
 * Carries a logout event with one flag, isFromUser, which the constructor sets and setFromUser can
 * change.
 */
package com.gartatix.ml.vest.event;

public class VestUserLogoutEvent {
    private boolean isFromUser;

    public boolean isFromUser() {
        return isFromUser;
    }

    public void setFromUser(boolean fromUser) {
        isFromUser = fromUser;
    }

    public VestUserLogoutEvent(boolean isFromUser) {
        this.isFromUser = isFromUser;
    }
}
