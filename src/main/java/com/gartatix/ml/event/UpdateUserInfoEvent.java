/*
 * Carries a flag asking receivers to refresh the logged-in user's info, set at construction or
 * later.
 */
package com.gartatix.ml.event;

/**
 * 刷新登录用户信息
 */

public class UpdateUserInfoEvent {

    private boolean isUpdate;

    public UpdateUserInfoEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
