/*
 * Immutable event carrying which video list to show, as an int flag.
 */
package com.gartatix.ml.event;

/**
 * 视频列表切换（1 推荐，2 最新）
 */
public class VideoListFlagEvent {

    private final int flag;

    public VideoListFlagEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
