/*
 * Wraps the single url string, null until set.
 */
package com.gartatix.ml.bean;

/**
 * Address of an uploaded voice.
 */
public class VoiceURL {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
