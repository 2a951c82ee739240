/*
 * Callback with a start hook, an end hook receiving image strings, and a success hook.
 */
package com.gartatix.ml.event;

import java.util.List;

/**
 * Common
 */

public interface CommonEvent {

    void start();

    void end(List<String> images);

    void successful();

}
