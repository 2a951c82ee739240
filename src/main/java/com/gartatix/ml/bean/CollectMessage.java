/*
 * Stores one saved phrase as a LitePal model, so its content field is the value kept in the local
 * database.
 */
package com.gartatix.ml.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A chat phrase the user saved; kept by LitePal.
 */
public class CollectMessage extends LitePalSupport {

    private String content;

    /**
     * Leaves content null until setContent is called.
     */
    public CollectMessage() {
    }

    public CollectMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
