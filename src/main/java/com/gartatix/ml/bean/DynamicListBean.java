/*
 * Models a list response made of a follow flag and a list of ListBean entries. Each entry carries
 * a poster's profile fields, a post's text, counters and time strings, and its own list of
 * SourcesBean media entries. The classes only store and return values; nothing is computed,
 * validated or copied. Callers walk from getList() to each entry and then to getSources() for its
 * media, and must handle null at every level, since no reference field is initialised.
 */
package com.gartatix.ml.bean;

import java.util.List;

public class DynamicListBean {


    /**
     * Java's accessor naming for a boolean field called isFollow gives isFollow() and setFollow(),
     * so bean introspection sees a property named follow rather than isFollow; renaming the field
     * or the accessors changes that property name.
     */
    private boolean isFollow;

    /**
     * This is null until setList is called, and the setter keeps the caller's list object itself,
     * so later edits to that list show through getList().
     */
    private List<ListBean> list;

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the list. Flags such as isVip, isHost and isLike are plain ints, not booleans,
     * so the meaning of their values is set by whoever fills them; an unset int reads 0 and an
     * unset String reads null.
     */
    public static class ListBean {
        private int userId;
        private int isVip;
        private int vipLevel;
        private int isHost;
        private int sex;
        private String nickName;
        private String icon;
        private int age;
        private int findId;
        private String findTitle;
        private String findTextContent;
        private int likeNumber;
        private int isLike;
        /**
         * The creation and approval moments are each kept as two separate strings, a time and a
         * date, with no parsing or check that the two agree.
         */
        private String findCreateTime;
        private String findCreateDate;
        private String approvalCreateTime;
        private String approvalCreateDate;
        private int star;
        private int sourceType;
        /**
         * Distance is held as text rather than a number, so any arithmetic on it needs parsing by
         * the caller.
         */
        private String distance;
        private String showTime;
        /**
         * mgrade and vgrade are strings, unlike the int vipLevel kept beside them.
         */
        private String mgrade;
        private String vgrade;


        /**
         * Media for this entry; it is null until setSources runs, and an empty list is stored as
         * it is.
         */
        private List<SourcesBean> sources;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getFindCreateTime() {
            return findCreateTime;
        }

        public void setFindCreateTime(String findCreateTime) {
            this.findCreateTime = findCreateTime;
        }

        public String getFindCreateDate() {
            return findCreateDate;
        }

        public void setFindCreateDate(String findCreateDate) {
            this.findCreateDate = findCreateDate;
        }

        public String getApprovalCreateTime() {
            return approvalCreateTime;
        }

        public void setApprovalCreateTime(String approvalCreateTime) {
            this.approvalCreateTime = approvalCreateTime;
        }

        public String getApprovalCreateDate() {
            return approvalCreateDate;
        }

        public void setApprovalCreateDate(String approvalCreateDate) {
            this.approvalCreateDate = approvalCreateDate;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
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

        /**
         * likeNumber is only the stored count, and setIsLike does not change it, so callers that
         * toggle a like must update both fields themselves.
         */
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


        /**
         * star has no range check like the other counters, so any int is accepted.
         */
        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public List<SourcesBean> getSources() {
            return sources;
        }

        public void setSources(List<SourcesBean> sources) {
            this.sources = sources;
        }

        /**
         * One media item. Width and height are strings, so layout code must parse them. videoTime
         * is an int here, while the similar nested classes in DynamicSpecific and
         * FindDynamicSpecific hold it as a String.
         */
        public static class SourcesBean {
            private int id;
            private String findSourceUrl;
            private String width;
            private String height;
            private int videoTime;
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

            public int getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(int videoTime) {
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


}
