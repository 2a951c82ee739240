package com.gartatix.ml.event;

/**
 * 立即下单
 */

public class GoGameEvent {


}
