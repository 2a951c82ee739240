/*
 * Holds one gift notice built at construction from the sender's id, icon, name and a styled text.
 */
package com.gartatix.ml.bean;

import android.text.SpannableStringBuilder;

/**
 * A gift notice shown on top of any screen: who sent it and the styled text.
 */
public class GiftMessage {

    private String userId;
    private String icon;
    private String name;
    /**
     * The builder is stored and returned as the same object, not a copy, so changing it through
     * getContent changes the text this message shows.
     */
    private SpannableStringBuilder content;

    /**
     * The only constructor takes all four values; a null passed in is stored as given.
     */
    public GiftMessage(String userId, String icon, String name, SpannableStringBuilder content) {
        this.userId = userId;
        this.icon = icon;
        this.name = name;
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SpannableStringBuilder getContent() {
        return content;
    }

    public void setContent(SpannableStringBuilder content) {
        this.content = content;
    }
}
