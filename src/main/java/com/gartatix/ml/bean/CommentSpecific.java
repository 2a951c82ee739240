/*
 * Models a comment under a post: the outer class carries the commenter's profile fields, the text
 * and its display time, and a list of ReplyInfoBean objects carries the replies in the same shape.
 * Each reply repeats the profile fields with a reply prefix, so code that renders a comment and
 * its replies reads parallel getters on two classes. There is no logic beyond getters and setters;
 * ints read 0, and strings and the list read null until set.
 */
package com.gartatix.ml.bean;

import java.util.List;

/**
 * A comment of a post with its replies.
 */
public class CommentSpecific {

    /**
     * The author id is an int here, while several other beans in this package keep user ids as
     * strings; convert one side when comparing.
     */
    private int fromUserId;
    private String fromUserNickName;
    private String fromUserIcon;
    private int fromUserSex;
    private int fromUserAge;
    /**
     * Both grades are kept as text, not numbers, so ordering or comparing them needs parsing
     * first.
     */
    private String fromUserVGrade;
    private String fromUserMGrade;
    /**
     * fromUserIsHost and fromUserIsVip are int flags rather than booleans; this class does not
     * limit them to any set of values.
     */
    private int fromUserIsHost;
    private int fromUserIsVip;
    /**
     * vipLevel and star are plain ints with no range check; unset, they read 0.
     */
    private int vipLevel;
    private int star;
    private String comment;
    /**
     * showTime is stored as display text, not a time value, so sorting comments by time cannot use
     * it without parsing.
     */
    private String showTime;
    /**
     * Null when no replies were set, so callers must handle null as well as an empty list before
     * looping.
     */
    private List<ReplyInfoBean> replyInfo;

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public String getFromUserIcon() {
        return fromUserIcon;
    }

    public void setFromUserIcon(String fromUserIcon) {
        this.fromUserIcon = fromUserIcon;
    }

    public int getFromUserSex() {
        return fromUserSex;
    }

    public void setFromUserSex(int fromUserSex) {
        this.fromUserSex = fromUserSex;
    }

    public int getFromUserAge() {
        return fromUserAge;
    }

    public void setFromUserAge(int fromUserAge) {
        this.fromUserAge = fromUserAge;
    }

    public String getFromUserVGrade() {
        return fromUserVGrade;
    }

    public void setFromUserVGrade(String fromUserVGrade) {
        this.fromUserVGrade = fromUserVGrade;
    }

    public String getFromUserMGrade() {
        return fromUserMGrade;
    }

    public void setFromUserMGrade(String fromUserMGrade) {
        this.fromUserMGrade = fromUserMGrade;
    }

    public int getFromUserIsHost() {
        return fromUserIsHost;
    }

    public void setFromUserIsHost(int fromUserIsHost) {
        this.fromUserIsHost = fromUserIsHost;
    }

    public int getFromUserIsVip() {
        return fromUserIsVip;
    }

    public void setFromUserIsVip(int fromUserIsVip) {
        this.fromUserIsVip = fromUserIsVip;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    /**
     * Hands out the stored list itself, so adding a reply through it changes this comment
     * directly.
     */
    public List<ReplyInfoBean> getReplyInfo() {
        return replyInfo;
    }

    /**
     * Replaces the whole reply list; the previous list is no longer referenced by this bean.
     */
    public void setReplyInfo(List<ReplyInfoBean> replyInfo) {
        this.replyInfo = replyInfo;
    }

    /**
     * A reply to the comment.
     */
    public static class ReplyInfoBean {

        /**
         * A reply holds no link back to its comment, since the class is a static nested one; only
         * the outer replyInfo list ties them together.
         */
        private int replyFromUserId;
        private String replyFromUserNickName;
        private String replyFromUserIcon;
        private int replyFromUserSex;
        private int replyFromUserAge;
        /**
         * As in the outer class, both grades are strings and need parsing to compare.
         */
        private String replyFromUserVGrade;
        private String replyFromUserMGrade;
        /**
         * The host and VIP markers are int flags, like fromUserIsHost and fromUserIsVip above.
         */
        private int replyFromUserIsHost;
        private int replyFromUserIsVip;
        /**
         * These two share their names with the outer fields, so getVipLevel on a reply and on its
         * comment return separate values.
         */
        private int vipLevel;
        private int star;
        /**
         * replyContent takes the place of the outer comment field; a reply has no list of its own,
         * so nesting stops at one level.
         */
        private String replyContent;
        /**
         * Display text, as in the outer class.
         */
        private String showTime;

        public int getReplyFromUserId() {
            return replyFromUserId;
        }

        public void setReplyFromUserId(int replyFromUserId) {
            this.replyFromUserId = replyFromUserId;
        }

        public String getReplyFromUserNickName() {
            return replyFromUserNickName;
        }

        public void setReplyFromUserNickName(String replyFromUserNickName) {
            this.replyFromUserNickName = replyFromUserNickName;
        }

        public String getReplyFromUserIcon() {
            return replyFromUserIcon;
        }

        public void setReplyFromUserIcon(String replyFromUserIcon) {
            this.replyFromUserIcon = replyFromUserIcon;
        }

        public int getReplyFromUserSex() {
            return replyFromUserSex;
        }

        public void setReplyFromUserSex(int replyFromUserSex) {
            this.replyFromUserSex = replyFromUserSex;
        }

        public int getReplyFromUserAge() {
            return replyFromUserAge;
        }

        public void setReplyFromUserAge(int replyFromUserAge) {
            this.replyFromUserAge = replyFromUserAge;
        }

        public String getReplyFromUserVGrade() {
            return replyFromUserVGrade;
        }

        public void setReplyFromUserVGrade(String replyFromUserVGrade) {
            this.replyFromUserVGrade = replyFromUserVGrade;
        }

        public String getReplyFromUserMGrade() {
            return replyFromUserMGrade;
        }

        public void setReplyFromUserMGrade(String replyFromUserMGrade) {
            this.replyFromUserMGrade = replyFromUserMGrade;
        }

        public int getReplyFromUserIsHost() {
            return replyFromUserIsHost;
        }

        public void setReplyFromUserIsHost(int replyFromUserIsHost) {
            this.replyFromUserIsHost = replyFromUserIsHost;
        }

        public int getReplyFromUserIsVip() {
            return replyFromUserIsVip;
        }

        public void setReplyFromUserIsVip(int replyFromUserIsVip) {
            this.replyFromUserIsVip = replyFromUserIsVip;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }
    }
}
