/*
 * Carries an integer flag telling receivers to start or stop video playback.
 */
package com.gartatix.ml.event;

/**
 * 视频播放
 */

public class VideoListStartEvent {

    public VideoListStartEvent(int flag) {
        this.flag = flag;
    }
    public int flag;
    // 1 开始播放 0 停止播放
}
