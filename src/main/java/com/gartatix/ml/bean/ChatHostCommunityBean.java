/*
 * Holds what the chat screen needs to show about a host: one city string and a list of
 * HostCommunity entries, each a plain set of fields with getters and setters. Nothing here links
 * type or sourceType to which media fields are filled, so readers must choose between photoUrl,
 * videoUrl, videoImageUrl and source from those codes themselves.
 */
package com.gartatix.ml.bean;

import java.util.List;

/**
 * A host's city and her latest posts and pictures shown in the chat.
 */
public class ChatHostCommunityBean {

    private String city;
    /**
     * Returned and replaced by reference, so a caller that edits the list edits this bean's list;
     * it is null until set.
     */
    private List<HostCommunity> list;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<HostCommunity> getList() {
        return list;
    }

    public void setList(List<HostCommunity> list) {
        this.list = list;
    }

    /**
     * A post (type 1) or picture (type 2); a post's source is a picture (sourceType 1) or a video.
     */
    public static class HostCommunity {

        /**
         * An unset int reads 0, which is neither type 1 nor type 2, so 0 should be treated as
         * unknown rather than as either kind.
         */
        private int type;
        /**
         * findId is an int here, while ExSystemMsgBean keeps its findId as text; convert one side
         * when matching the two.
         */
        private int findId;
        private String title;
        private int sourceType;
        private FindDynamicSpecific.FindDynamicSourceUrlsBean source;
        private String photoUrl;
        private String videoUrl;
        private String videoImageUrl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFindId() {
            return findId;
        }

        public void setFindId(int findId) {
            this.findId = findId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public FindDynamicSpecific.FindDynamicSourceUrlsBean getSource() {
            return source;
        }

        public void setSource(FindDynamicSpecific.FindDynamicSourceUrlsBean source) {
            this.source = source;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoImageUrl() {
            return videoImageUrl;
        }

        public void setVideoImageUrl(String videoImageUrl) {
            this.videoImageUrl = videoImageUrl;
        }
    }
}
