/*
 * Describes a change to one private video for whoever shows it. Only the flag is fixed at
 * construction; the sender sets the other fields afterwards, and any field left unset reads as 0
 * or false, so a receiver should read only the fields that match the flag.
 */
package com.gartatix.ml.event;

/**
 * 私密视频状态变化：flag 1 关注，2 点赞，3 评论数
 */
public class VipVideoRefreshEvent {

    private final int flag;
    /**
     * List position of the video item the receiver should update.
     */
    private int pos;
    private int userId;
    private boolean userFollow;
    private boolean userLike;
    /**
     * Like count to show after a like change; it is only meaningful when the flag reports a like.
     */
    private int love;
    private int commentNum;

    public VipVideoRefreshEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isUserFollow() {
        return userFollow;
    }

    public void setUserFollow(boolean userFollow) {
        this.userFollow = userFollow;
    }

    public boolean isUserLike() {
        return userLike;
    }

    public void setUserLike(boolean userLike) {
        this.userLike = userLike;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
