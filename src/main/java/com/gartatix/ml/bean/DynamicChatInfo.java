/*
 * Holds extra chat data on top of ChatInfo: a sender's id and icon, a dynamic id, a comment id and
 * a source URL. All of it sits behind plain getters and setters that do no checks.
 */
package com.gartatix.ml.bean;

public class DynamicChatInfo extends ChatInfo {
    /**
     * The three int ids start at -1 instead of Java's default 0, so a read before any setter call
     * returns -1.
     */
    private int fromUserId = -1;
    private String fromUserIcon;
    private int dynamic_id = -1;
    private int commentId = -1;
    private String dynamicSourceUrl;

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserIcon() {
        return fromUserIcon;
    }

    public void setFromUserIcon(String fromUserIcon) {
        this.fromUserIcon = fromUserIcon;
    }

    public int getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getDynamicSourceUrl() {
        return dynamicSourceUrl;
    }

    public void setDynamicSourceUrl(String dynamicSourceUrl) {
        this.dynamicSourceUrl = dynamicSourceUrl;
    }
}
