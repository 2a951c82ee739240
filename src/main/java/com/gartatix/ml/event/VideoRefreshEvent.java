package com.gartatix.ml.event;

/**
 * 小视频刷新
 */

public class VideoRefreshEvent {
}
