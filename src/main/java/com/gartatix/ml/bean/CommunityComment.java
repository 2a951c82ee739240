/*
 * Models a paged comment listing: a total count plus ListBean entries, each of which can carry a
 * ReplyInfoBean holding its ReplyBean replies and paging state. Data flows from CommunityComment
 * to resultList, to each ListBean's replyChild, to its replyList of ReplyBean. The only logic is
 * ReplyInfoBean.setTotal, which sets the show-all flag when the total is exactly one, and
 * ReplyBean.toString for text output. All other members store and return values as given, with
 * ints at 0 and objects at null until set.
 */
package com.gartatix.ml.bean;

import java.util.List;

public class CommunityComment {

    /**
     * Stored as given, so it can differ from resultList's size; nothing here derives one from the
     * other.
     */
    private int total;
    /**
     * Null until setResultList runs; the getter hands back the same list reference that was
     * stored.
     */
    private List<ListBean> resultList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setResultList(List<ListBean> resultList) {
        this.resultList = resultList;
    }

    public List<ListBean> getResultList() {
        return resultList;
    }

    /**
     * One reply under a comment; it sits in ListBean.ReplyInfoBean.replyList and holds both the
     * sender and target user details.
     */
    public static class ReplyBean {
        /**
         * Only read and written through its own accessors; no other shown member uses it, and
         * toString leaves it out.
         */
        private int oneAdpaterPosition;

        private int id;
        private int commentId;
        private String replyContent;
        private int replyId;
        /**
         * Int stored as given; nothing in this class maps or checks its values.
         */
        private int replyType;
        private int replyFromUserId;
        private String replyFromUserNickName;
        private String replyFromUserIcon;
        private int replyToUserId;
        private String replyToUserNickName;
        private String replyToUserIcon;
        private int isWriter;
        private int likeNumber;
        private String showTime;
        /**
         * Declared after showTime and, like oneAdpaterPosition, not part of toString output.
         */
        private int replyFromIsHost;

        public void setOneAdpaterPosition(int oneAdpaterPosition) {
            this.oneAdpaterPosition = oneAdpaterPosition;
        }

        public int getOneAdpaterPosition() {
            return oneAdpaterPosition;
        }

        public int getReplyFromIsHost() {
            return replyFromIsHost;
        }

        public void setReplyFromIsHost(int replyFromIsHost) {
            this.replyFromIsHost = replyFromIsHost;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public int getReplyId() {
            return replyId;
        }

        public void setReplyId(int replyId) {
            this.replyId = replyId;
        }

        public int getReplyType() {
            return replyType;
        }

        public void setReplyType(int replyType) {
            this.replyType = replyType;
        }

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

        public int getReplyToUserId() {
            return replyToUserId;
        }

        public void setReplyToUserId(int replyToUserId) {
            this.replyToUserId = replyToUserId;
        }

        public String getReplyToUserNickName() {
            return replyToUserNickName;
        }

        public void setReplyToUserNickName(String replyToUserNickName) {
            this.replyToUserNickName = replyToUserNickName;
        }

        public String getReplyToUserIcon() {
            return replyToUserIcon;
        }

        public void setReplyToUserIcon(String replyToUserIcon) {
            this.replyToUserIcon = replyToUserIcon;
        }

        public int getIsWriter() {
            return isWriter;
        }

        public void setIsWriter(int isWriter) {
            this.isWriter = isWriter;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        @Override
        public String toString() {
            // Builds a text form from id through showTime in declaration order; string fields are
            // wrapped in single quotes, so a null field prints as 'null'. Two replies that differ
            // only in oneAdpaterPosition or replyFromIsHost print the same text.
            return "ReplyBean{" +
                    "id=" + id +
                    ", commentId=" + commentId +
                    ", replyContent='" + replyContent + '\'' +
                    ", replyId=" + replyId +
                    ", replyType=" + replyType +
                    ", replyFromUserId=" + replyFromUserId +
                    ", replyFromUserNickName='" + replyFromUserNickName + '\'' +
                    ", replyFromUserIcon='" + replyFromUserIcon + '\'' +
                    ", replyToUserId=" + replyToUserId +
                    ", replyToUserNickName='" + replyToUserNickName + '\'' +
                    ", replyToUserIcon='" + replyToUserIcon + '\'' +
                    ", isWriter=" + isWriter +
                    ", likeNumber=" + likeNumber +
                    ", showTime='" + showTime + '\'' +
                    '}';
        }
    }

    /**
     * One top-level comment with its author details, grade and level fields, and optional replies
     * in replyChild.
     */
    public static class ListBean {

        private int id;
        private int findId;
        private String comment;
        private int fromUserId;
        private String nickName;
        private String icon;
        private int age;
        private int isVip;
        private int isHost;
        private int sex;
        private int vipLevel;
        private String vgrade;
        private String mgrade;
        private int isWriter;
        private int likeNumber;
        private int star;
        private String showTime;
        private String commentTime;
        /**
         * Null until setReplyChild is called, so a comment with no replies set has no
         * ReplyInfoBean at all rather than an empty one.
         */
        private ReplyInfoBean replyChild;

        /**
         * The host grade, energy grade and their picture fields are stored independently; no
         * member here derives a picture from a grade.
         */
        private int hostUserGrade;
        private String hostUserGradePic;
        private int energyGrade;
        private String levelPic;

        public int getIsPlatinumVip() {
            return isPlatinumVip;
        }

        public void setIsPlatinumVip(int isPlatinumVip) {
            this.isPlatinumVip = isPlatinumVip;
        }

        /**
         * An ordinary instance field even though it is declared between accessors; starts at 0
         * like the other int flags.
         */
        private int isPlatinumVip;

        public int getIsSvip() {
            return isSvip;
        }

        public void setIsSvip(int isSvip) {
            this.isSvip = isSvip;
        }

        private int isSvip;

        public int getEnergyGrade() {
            return energyGrade;
        }

        public void setEnergyGrade(int energyGrade) {
            this.energyGrade = energyGrade;
        }

        public String getLevelPic() {
            return levelPic;
        }

        public void setLevelPic(String levelPic) {
            this.levelPic = levelPic;
        }

        public int getHostUserGrade() {
            return hostUserGrade;
        }

        public void setHostUserGrade(int hostUserGrade) {
            this.hostUserGrade = hostUserGrade;
        }

        public String getHostUserGradePic() {
            return hostUserGradePic;
        }

        public void setHostUserGradePic(String hostUserGradePic) {
            this.hostUserGradePic = hostUserGradePic;
        }

        public String getVgrade() {
            return vgrade;
        }

        public void setVgrade(String vgrade) {
            this.vgrade = vgrade;
        }

        public String getMgrade() {
            return mgrade;
        }

        public void setMgrade(String mgrade) {
            this.mgrade = mgrade;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFindId() {
            return findId;
        }

        public void setFindId(int findId) {
            this.findId = findId;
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

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getIsHost() {
            return isHost;
        }

        public void setIsHost(int isHost) {
            this.isHost = isHost;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getIsWriter() {
            return isWriter;
        }

        public void setIsWriter(int isWriter) {
            this.isWriter = isWriter;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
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


        public void setReplyChild(ReplyInfoBean replyChild) {
            this.replyChild = replyChild;
        }

        public ReplyInfoBean getReplyChild() {
            return replyChild;
        }

        /**
         * Reply paging state for one comment: a total, the current page, the loaded replies and a
         * show-all flag that setTotal can switch on.
         */
        public static class ReplyInfoBean {

            private int total;
            /**
             * Starts at 1, not 0, so an instance on which setCurrentPage was never called already
             * reports page 1.
             */
            private int currentPage = 1;
            private List<ReplyBean> replyList;
            /**
             * Its accessors are setShowAll and isShowAll, so the JavaBeans property name is
             * showAll, not isShowAll.
             */
            private boolean isShowAll;

            public void setShowAll(boolean showAll) {
                isShowAll = showAll;
            }

            public boolean isShowAll() {
                return isShowAll;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                // Stores the total first, then may switch the show-all flag on; the flag is never
                // turned off here.
                this.total = total;
                // Only exactly 1 triggers it: setTotal(1) makes isShowAll() true, while
                // setTotal(0) or setTotal(3) leave the flag as it was. Calling setShowAll(false)
                // after setTotal(1) turns it off again, so call order decides the final value.
                if (total == 1) {
                    isShowAll = true;
                }
            }

            public List<ReplyBean> getReplyList() {
                return replyList;
            }

            public void setReplyList(List<ReplyBean> replyList) {
                // Keeps the caller's list reference, so later edits to that list change this
                // bean's replies too.
                this.replyList = replyList;
            }
        }
    }
}
