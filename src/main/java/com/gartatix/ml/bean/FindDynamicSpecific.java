/*
 * Models one post in the find feed in full detail: the author's profile and grade images, the post
 * title, text and creation time, the counters, a GiftBean naming who sent gifts, and a list of
 * FindDynamicSourceUrlsBean media. Each member is a field behind a getter and setter that stores
 * and returns the value unchanged. The only exception is GiftBean's toString, which prints its two
 * fields. References start null and ints start 0, so giftInfo and sources need null checks before
 * use.
 */
package com.gartatix.ml.bean;

import java.util.List;

public class FindDynamicSpecific {


    /**
     * levelPic and hostUserGradePic are image strings kept beside the int grades energyGrade and
     * hostUserGrade. Nothing here ties a picture to its grade, so updating one leaves the other
     * stale unless both setters are called.
     */
    private String levelPic;
    private String hostUserGradePic;
    private int findId;
    private String findTitle;
    private int userId;
    private int isVip;
    private int vipLevel;
    private int isHost;
    /**
     * isFollow is an int, unlike the boolean in DynamicListBean and the Strings in Follow.
     */
    private int isFollow;
    private int sex;
    private String nickName;
    private String icon;
    private int age;
    private String findTextContent;
    /**
     * The counters are independent: a call to setIsLike leaves likeNumber as it was, and negative
     * values are accepted.
     */
    private int commentNumber;
    private int likeNumber;
    private int isLike;
    private int shareNumber;
    private String findCreateTime;
    /**
     * This is typed as this class's own nested GiftBean, which has total and sendUserList.
     * DynamicSpecific.GiftBean has different fields, so code that uses both must qualify the name.
     */
    private GiftBean giftInfo;
    private int sourceType;
    private int hostUserGrade;
    private int energyGrade;
    private int star;
    private String vgrade;
    private String mgrade;
    /**
     * The setter keeps the list object passed in, not a copy, so changes made to it afterwards
     * show through getSources().
     */
    private List<FindDynamicSourceUrlsBean> sources;
    /**
     * showTime and findCreateTime are two separate strings, and neither is computed from the
     * other.
     */
    private String showTime;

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

    public int getFindId() {
        return findId;
    }

    public void setFindId(int findId) {
        this.findId = findId;
    }

    public String getFindTitle() {
        return findTitle;
    }

    public void setFindTitle(String findTitle) {
        this.findTitle = findTitle;
    }

    public String getFindTextContent() {
        return findTextContent;
    }

    public void setFindTextContent(String findTextContent) {
        this.findTextContent = findTextContent;
    }


    public String getFindCreateTime() {
        return findCreateTime;
    }

    public void setFindCreateTime(String findCreateTime) {
        this.findCreateTime = findCreateTime;
    }

    public List<FindDynamicSourceUrlsBean> getSources() {
        return sources;
    }

    public void setSources(List<FindDynamicSourceUrlsBean> sources) {
        this.sources = sources;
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

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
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

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }

    public void setGiftInfo(GiftBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    public GiftBean getGiftInfo() {
        return giftInfo;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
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

    public static class GiftBean {
        /**
         * Prints both fields, using the list's own toString for the list part; a null list prints
         * as null. For a total of 2 and an ArrayList of a and b it gives GiftBean{total=2,
         * sendUserList=[a, b]}.
         */
        @Override
        public String toString() {
            return "GiftBean{" +
                    "total=" + total +
                    ", sendUserList=" + sendUserList +
                    '}';
        }


        /**
         * total is kept apart from sendUserList, so a total of 10 with 4 names is possible; no
         * code links the two.
         */
        private int total;
        private List<String> sendUserList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setSendUserList(List<String> sendUserList) {
            this.sendUserList = sendUserList;
        }

        public List<String> getSendUserList() {
            return sendUserList;
        }
    }

    /**
     * One media item of the find post. width, height and videoTime are strings, matching
     * DynamicSpecific's media class but not SourcesBean in DynamicListBean, where videoTime is an
     * int.
     */
    public static class FindDynamicSourceUrlsBean {

        /**
         * id is this item's own int, separate from the outer findId, and nothing keeps the two
         * related.
         */
        private int id;
        private String findSourceUrl;
        private String width;
        private String height;
        private String videoTime;
        /**
         * videoImgUrl is stored independently of findSourceUrl, so either may be null while the
         * other is set.
         */
        private String videoImgUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFindSourceUrl() {
            return findSourceUrl;
        }

        public void setFindSourceUrl(String findSourceUrl) {
            this.findSourceUrl = findSourceUrl;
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
}
