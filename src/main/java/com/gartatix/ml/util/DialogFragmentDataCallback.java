/*
 * Contract for a comment input dialog to read and write its draft text and to report a sent
 * comment back to the list.
 */
package com.gartatix.ml.util;

import com.gartatix.ml.bean.CommentBean;

/**
 * 评论输入框与评论列表之间的数据回调
 */
public interface DialogFragmentDataCallback {

    String getCommentText();

    void setCommentText(String commentText);

    void sendSuccess(CommentBean commentBean);
}
