/*
 * Models a single post in detail: the author's profile fields, the post text and creation time,
 * the comment, like and share counters, an optional GiftBean summary and a list of
 * DynamicSourceUrlsBean media items. Every member is a plain field with a getter and setter, so
 * instances are filled field by field and read back unchanged; no method derives one value from
 * another. Unset ints read 0 and unset references read null, so gift and dynamicSourceUrls need
 * null checks before use.
 */
package com.gartatix.ml.bean;

import java.util.List;

public class DynamicSpecific {


    private int dynamicId;
    private String dynamicCreateTime;
    private int userId;
    private int isVip;
    private int isHost;
    /**
     * isFollow is an int here, while DynamicListBean keeps a boolean for its follow flag and
     * Follow keeps Strings, so these values can't be swapped without conversion.
     */
    private int isFollow;
    private int sex;
    private String nickName;
    private String icon;
    private int age;
    private String dynamicTextContent;
    /**
     * The three counters are independent ints. Setting isLike does not adjust likeNumber, and no
     * setter rejects negatives.
     */
    private int commentNumber;
    private int likeNumber;
    private int isLike;
    private int shareNumber;
    /**
     * This refers to the nested DynamicSpecific.GiftBean, not the FindDynamicSpecific.GiftBean,
     * which has different fields.
     */
    private GiftBean gift;
    private int sourceType;
    /**
     * mgrade and vgrade are strings, while star and vipLevel just below are ints.
     */
    private String mgrade;
    private String vgrade;
    private int star;
    private int vipLevel;
    /**
     * showTime is a separate string from dynamicCreateTime, and neither is derived from the other
     * here.
     */
    private String showTime;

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

    /**
     * This field is declared below the star and vipLevel accessors but is an ordinary field like
     * the rest; its setter stores the given list reference directly.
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

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getDynamicTextContent() {
        return dynamicTextContent;
    }

    public void setDynamicTextContent(String dynamicTextContent) {
        this.dynamicTextContent = dynamicTextContent;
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

    public GiftBean getGift() {
        return gift;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getDynamicCreateTime() {
        return dynamicCreateTime;
    }

    public void setDynamicCreateTime(String dynamicCreateTime) {
        this.dynamicCreateTime = dynamicCreateTime;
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

    public List<DynamicSourceUrlsBean> getDynamicSourceUrls() {
        return dynamicSourceUrls;
    }

    public void setDynamicSourceUrls(List<DynamicSourceUrlsBean> dynamicSourceUrls) {
        this.dynamicSourceUrls = dynamicSourceUrls;
    }

    /**
     * Gift summary with a count and a list of icon strings. giftNumber is not tied to
     * icons.size(), so the two can differ, for example 5 gifts with only 3 icons.
     */
    public static class GiftBean {

        private int giftNumber;
        private List<String> icons;

        public int getGiftNumber() {
            return giftNumber;
        }

        public void setGiftNumber(int giftNumber) {
            this.giftNumber = giftNumber;
        }

        public List<String> getIcons() {
            return icons;
        }

        public void setIcons(List<String> icons) {
            this.icons = icons;
        }
    }

    /**
     * One media item of the post. Its dynamicId repeats the owning post's id as a separate int,
     * and nothing here keeps it in step with the outer dynamicId.
     */
    public static class DynamicSourceUrlsBean {

        private int dynamicId;
        private String dynamicSourceUrl;
        /**
         * width, height and videoTime are all strings, so any sizing or duration maths needs
         * parsing first; videoTime is an int in DynamicListBean.ListBean.SourcesBean.
         */
        private String width;
        private String height;
        private String videoTime;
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
}
