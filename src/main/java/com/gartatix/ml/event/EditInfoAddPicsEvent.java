/*
 * Immutable event carrying the index of the tapped photo-wall slot.
 */
package com.gartatix.ml.event;

/**
 * 照片墙点击了第 num 个位置（添加/删除照片）
 */
public class EditInfoAddPicsEvent {

    private final int num;

    public EditInfoAddPicsEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
