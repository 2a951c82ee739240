/*
 * Update signal whose only flag starts false until setUpdate is called.
 */
package com.gartatix.ml.event;

/**
 * 更新消息列表
 */

public class UpdateChat {

    private  boolean  isUpdate;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
