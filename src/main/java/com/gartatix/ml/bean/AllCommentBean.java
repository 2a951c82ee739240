/*
 * Holds one page of CommentBean entries together with a rows count.
 */
package com.gartatix.ml.bean;

import java.util.List;

/**
 * A page of comments with the total count.
 */
public class AllCommentBean {

    /**
     * rows is stored apart from comments, so nothing here makes it equal comments.size().
     */
    private int rows;
    private List<CommentBean> comments;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }
}
