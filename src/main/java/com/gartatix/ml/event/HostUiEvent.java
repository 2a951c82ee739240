package com.gartatix.ml.event;

/**
 * 个人中心
 */

public class HostUiEvent {
}
