/*
 * Holds one video comment as three strings: who wrote it, their icon, and the text.
 */
package com.gartatix.ml.bean;

/**
 * A comment of a video.
 */
public class CommentBean {

    private String nickname;
    private String icon;
    /**
     * All three are null until set, so a list showing comments must cope with a missing icon or
     * name.
     */
    private String content;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
