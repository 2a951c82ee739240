/*
 * Shared log settings: JSON indent width, level codes, line separator and fallback messages.
 */
package com.gartatix.ml.util.log;

public interface Constant {

    /**
     * Spaces per nesting level when JsonLog pretty-prints.
     */
    int JSON_INDENT = 4;
    int V = 0x1;
    int D = 0x2;
    int I = 0x3;
    int W = 0x4;
    int E = 0x5;
    int A = 0x6;
    int JSON = 0x7;
    int XML = 0x8;
    String LINE_SEPARATOR = System.getProperty("line.separator");
    String DEFAULT_MESSAGE = "execute";
    String NULL_TIPS = "Log with null object";
}
