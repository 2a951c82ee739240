/*
 * Carries an underage flag in a public field set at construction.
 */
package com.gartatix.ml.event;

/**
 * 未满18岁
 */

public class UnderageChangeEvent {

    public boolean underage;

    public UnderageChangeEvent(boolean underage) {
        this.underage = underage;
    }

}
