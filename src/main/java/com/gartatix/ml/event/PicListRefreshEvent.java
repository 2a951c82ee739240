package com.gartatix.ml.event;

/**
 * PicFragment刷新
 */

public class PicListRefreshEvent {



}
