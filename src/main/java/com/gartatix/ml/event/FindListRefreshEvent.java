package com.gartatix.ml.event;

/**
 * 陪玩刷新
 */

public class FindListRefreshEvent {
}
