/*
 * Holds one community feed post together with its attached media list and a single preview
 * comment, as plain values read and written through getters and setters. Community implements the
 * BaseRecyclerViewAdapterHelper MultiItemEntity interface, so a multi-item adapter asks each post
 * for its item type and gets back the isAd flag. The nested DynamicSourceUrlsBean describes each
 * media entry, and CommentBean carries one comment whose own ReplyInfoBean sums up its replies.
 * Nothing here computes or checks a value: int fields start at 0 and object fields at null until a
 * setter runs.
 */
package com.gartatix.ml.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class Community implements MultiItemEntity {

    private int star;
    private int vipLevel;
    /**
     * Doubles as the adapter view type through getItemType, so setIsAd changes which item type the
     * list reports for this post, not just a display flag.
     */
    private int isAd;

    /**
     * Nothing keeps this id equal to the dynamicId stored in each DynamicSourceUrlsBean or in the
     * CommentBean; each copy is set separately.
     */
    private int dynamicId;
    private int userId;
    private String nickName;
    private String icon;
    private int sex;
    private int isVip;
    private int age;
    private int isHost;
    private String dynamicTextContent;
    /**
     * A single CommentBean rather than a list, so a post carries at most one comment here; null
     * until setComment is called.
     */
    private CommentBean comment;
    private int commentNumber;
    private int likeNumber;
    /**
     * Kept as an int, not a boolean; no setter here limits it to 0 or 1, so any value passed in is
     * stored and returned as given.
     */
    private int isLike;
    private int shareNumber;
    private int sourceType;
    /**
     * Both time fields are stored as raw strings with no parsing or format check, so callers that
     * need a real time must parse them themselves.
     */
    private String showTime;
    private String dynamicCreateTime;
    /**
     * Both grade fields are declared on one line; their accessors are getMgrade/getVgrade with a
     * lowercase g, unlike getMGrade and getVGrade in ConcernBean.
     */
    private String mgrade, vgrade;

    @Override
    public int getItemType() {
        // Returns isAd unchanged: for example setIsAd(1) makes this report item type 1, and a post
        // whose isAd was never set reports type 0.
        return isAd;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getIsAd() {
        return isAd;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    /**
     * Declared among the accessors but an ordinary instance field; stays null until
     * setDynamicSourceUrls is called, so readers must handle null as well as an empty list.
     */
    private List<DynamicSourceUrlsBean> dynamicSourceUrls;

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }

    public String getDynamicTextContent() {
        return dynamicTextContent;
    }

    public void setDynamicTextContent(String dynamicTextContent) {
        this.dynamicTextContent = dynamicTextContent;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getDynamicCreateTime() {
        return dynamicCreateTime;
    }

    public void setDynamicCreateTime(String dynamicCreateTime) {
        this.dynamicCreateTime = dynamicCreateTime;
    }

    public String getMgrade() {
        return mgrade;
    }

    public void setMgrade(String mgrade) {
        this.mgrade = mgrade;
    }

    public String getVgrade() {
        return vgrade;
    }

    public void setVgrade(String vgrade) {
        this.vgrade = vgrade;
    }

    public List<DynamicSourceUrlsBean> getDynamicSourceUrls() {
        // Returns the stored list reference itself, so changes a caller makes to the returned list
        // also show in this post.
        return dynamicSourceUrls;
    }

    public void setDynamicSourceUrls(List<DynamicSourceUrlsBean> dynamicSourceUrls) {
        this.dynamicSourceUrls = dynamicSourceUrls;
    }

    /**
     * One media entry of a post; width, height and videoTime are kept as strings, so any size or
     * duration arithmetic needs the caller to parse them first.
     */
    public static class DynamicSourceUrlsBean {

        private int dynamicId;
        private String dynamicSourceUrl;
        private String width;
        private String height;
        private String videoTime;
        /**
         * Stored separately from dynamicSourceUrl; nothing here fills one from the other, so
         * either may be null on its own.
         */
        private String videoImgUrl;

        public int getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getDynamicSourceUrl() {
            return dynamicSourceUrl;
        }

        public void setDynamicSourceUrl(String dynamicSourceUrl) {
            this.dynamicSourceUrl = dynamicSourceUrl;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public String getVideoImgUrl() {
            return videoImgUrl;
        }

        public void setVideoImgUrl(String videoImgUrl) {
            this.videoImgUrl = videoImgUrl;
        }
    }


    /**
     * One comment on a post with its author details flattened into fromUser fields, plus an
     * optional reply summary in replyInfo.
     */
    public static class CommentBean {

        private int commentId;
        private int dynamicId;
        private String comment;
        private int fromUserId;
        private String fromUserNickName;
        private String fromUserIcon;
        private int fromUserSex;
        private int fromUserIsVip;
        private String fromUserMGrade;
        private String fromUserVGrade;
        private int fromUserAge;
        private int fromUserIsHost;
        /**
         * Int flag stored as given; nothing here compares fromUserId against the post's userId to
         * derive it.
         */
        private int isAuthor;
        private String showTime;
        private String commentTime;
        /**
         * A summary type distinct from CommunityComment.ListBean.ReplyInfoBean despite the shared
         * simple name; it holds names and a count, not a reply list, so the two cannot be swapped.
         */
        private ReplyInfoBean replyInfo;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(int dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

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

        public int getFromUserIsVip() {
            return fromUserIsVip;
        }

        public void setFromUserIsVip(int fromUserIsVip) {
            this.fromUserIsVip = fromUserIsVip;
        }

        public String getFromUserMGrade() {
            return fromUserMGrade;
        }

        public void setFromUserMGrade(String fromUserMGrade) {
            this.fromUserMGrade = fromUserMGrade;
        }

        public String getFromUserVGrade() {
            return fromUserVGrade;
        }

        public void setFromUserVGrade(String fromUserVGrade) {
            this.fromUserVGrade = fromUserVGrade;
        }

        public int getFromUserAge() {
            return fromUserAge;
        }

        public void setFromUserAge(int fromUserAge) {
            this.fromUserAge = fromUserAge;
        }

        public int getFromUserIsHost() {
            return fromUserIsHost;
        }

        public void setFromUserIsHost(int fromUserIsHost) {
            this.fromUserIsHost = fromUserIsHost;
        }

        public int getIsAuthor() {
            return isAuthor;
        }

        public void setIsAuthor(int isAuthor) {
            this.isAuthor = isAuthor;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public ReplyInfoBean getReplyInfo() {
            return replyInfo;
        }

        public void setReplyInfo(ReplyInfoBean replyInfo) {
            this.replyInfo = replyInfo;
        }

        /**
         * Reply summary for one comment: the text and the two nicknames of a single reply,
         * alongside a count.
         */
        public static class ReplyInfoBean {

            private String replyContent;
            /**
             * A stored count with no list behind it in this class, so nothing checks it against
             * how many replies exist.
             */
            private int size;
            private String replyFromUserNickName;
            private String replyToUserNickName;

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public String getReplyFromUserNickName() {
                return replyFromUserNickName;
            }

            public void setReplyFromUserNickName(String replyFromUserNickName) {
                this.replyFromUserNickName = replyFromUserNickName;
            }

            public String getReplyToUserNickName() {
                return replyToUserNickName;
            }

            public void setReplyToUserNickName(String replyToUserNickName) {
                this.replyToUserNickName = replyToUserNickName;
            }
        }
    }
}
