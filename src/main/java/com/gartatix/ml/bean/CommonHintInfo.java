/*
 * Carries the hint dialog's three texts and its right-button listener; the texts go through Java
 * serialization while the listener does not.
 */
package com.gartatix.ml.bean;

import android.view.View;

import java.io.Serializable;

/**
 * Texts and right-button action of the common hint dialog; passed in its arguments.
 */
public class CommonHintInfo implements Serializable {

    private String content;
    private String leftText;
    private String rightText;
    /**
     * Marked transient so serialization skips it, since View.OnClickListener does not extend
     * Serializable; any copy rebuilt by deserialization has a null listener, so callers must check
     * it before calling.
     */
    private transient View.OnClickListener rightListener;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public View.OnClickListener getRightListener() {
        return rightListener;
    }

    public void setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }
}
