package com.gartatix.ml.event;

/**
 * Hao刷新
 */

public class HaoRefreshEvent {


}
