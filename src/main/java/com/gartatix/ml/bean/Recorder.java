/*
 * Pairs a recording length with its file path; both are set at construction, and the setters can
 * replace them later.
 */
package com.gartatix.ml.bean;

/**
 * A recorded voice: its length in seconds and the file.
 */
public class Recorder {

    /**
     * Held as a long; the constructor takes it as given, with no check that it is positive.
     */
    private long time;
    private String filePathString;

    public Recorder(long time, String filePathString) {
        this.time = time;
        this.filePathString = filePathString;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFilePathString() {
        return filePathString;
    }

    public void setFilePathString(String filePathString) {
        this.filePathString = filePathString;
    }
}
