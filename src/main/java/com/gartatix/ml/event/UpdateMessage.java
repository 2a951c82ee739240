/*
 * Carries one update flag, set by the constructor and replaceable afterward through the setter.
 */
package com.gartatix.ml.event;

/**
 * 更新消息
 */

public class UpdateMessage {

    private  boolean  isUpate;

    public UpdateMessage(boolean isUpate) {
        this.isUpate = isUpate;
    }

    public boolean isUpate() {
        return isUpate;
    }

    public void setUpate(boolean upate) {
        isUpate = upate;
    }
}
