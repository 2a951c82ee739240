/*
 * Immutable event pairing a video's new comment count with its list position, so a receiver can
 * update that one item.
 */
package com.gartatix.ml.event;

/**
 * 视频评论数变化
 */
public class VideoComentNumEvent {

    private final int commentNum;
    private final int pos;

    public VideoComentNumEvent(int commentNum, int pos) {
        this.commentNum = commentNum;
        this.pos = pos;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getPos() {
        return pos;
    }
}
