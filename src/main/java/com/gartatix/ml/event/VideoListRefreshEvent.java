/*
 * Requests a video list refresh by type; the one-argument constructor leaves userId at 0 and
 * userFollow false.
 */
package com.gartatix.ml.event;

/**
 * 视频刷新
 */

public class VideoListRefreshEvent {


    public int type;
    public int userId;
    public boolean userFollow;

    public VideoListRefreshEvent(int type, int userId, boolean userFollow) {
        this.type = type;
        this.userId = userId;
        this.userFollow = userFollow;
    }


    public VideoListRefreshEvent(int type) {
        this.type = type;
    }
}
