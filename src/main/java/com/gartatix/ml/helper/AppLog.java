/*
 * Logging entry points whose bodies are empty, so calls produce no output.
 */
package com.gartatix.ml.helper;

public class AppLog {
    private static final String LOG_TAG = "miliao";

    public static void printDebug(String text) {
    }

    public static void printDebug(String tag, String text) {
    }

}
