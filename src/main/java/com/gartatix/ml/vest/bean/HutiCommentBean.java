/*
 * Holds one comment as plain properties and points to its topic through topicId. It is
 * Serializable so it can be carried inside a HuatiBean's comment list.
 */
package com.gartatix.ml.vest.bean;

import java.io.Serializable;

/**
 * A comment of a topic.
 */
public class HutiCommentBean implements Serializable {

    /**
     * Int ids default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int commentId;
    private int topicId;
    private String commentNickName;
    private String commentIcon;
    private String commentContent;
    /**
     * The creation date is kept as text exactly as set; nothing here parses or formats it.
     */
    private String commentCreateDate;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getCommentNickName() {
        return commentNickName;
    }

    public void setCommentNickName(String commentNickName) {
        this.commentNickName = commentNickName;
    }

    public String getCommentIcon() {
        return commentIcon;
    }

    public void setCommentIcon(String commentIcon) {
        this.commentIcon = commentIcon;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentCreateDate() {
        return commentCreateDate;
    }

    public void setCommentCreateDate(String commentCreateDate) {
        this.commentCreateDate = commentCreateDate;
    }
}
