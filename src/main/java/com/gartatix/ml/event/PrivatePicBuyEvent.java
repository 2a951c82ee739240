/*
 * Immutable event carrying the list position of a bought private photo.
 */
package com.gartatix.ml.event;

/**
 * 私密照片购买成功
 */
public class PrivatePicBuyEvent {

    private final int pos;

    public PrivatePicBuyEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
