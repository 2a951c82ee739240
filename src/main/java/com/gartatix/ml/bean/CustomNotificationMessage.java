/*
 * Holds a custom notification as an int messageType and a BodyBean whose fields cover both plain
 * messages and gifts. Nothing here ties the type to which body fields are filled, so a reader must
 * use messageType to decide which body fields to read.
 */
package com.gartatix.ml.bean;

/**
 * A custom notification: messageType says what body holds.
 */
public class CustomNotificationMessage {

    private int messageType;
    /**
     * Null until set; check it before reading any body field.
     */
    private BodyBean body;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Body of a custom notification.
     */
    public static class BodyBean {

        /**
         * Ids are kept as text here, unlike the int ids in CommentSpecific, so compare them as
         * strings or convert first.
         */
        private String userId;
        private String nickName;
        private String icon;
        private String message;
        /**
         * clickUserId is a second id string beside userId; the two are set independently.
         */
        private String clickUserId;
        private String giftName;
        private String giftIcon;
        /**
         * giftNum is the only numeric field and reads 0 when not set, while the gift strings read
         * null.
         */
        private int giftNum;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getClickUserId() {
            return clickUserId;
        }

        public void setClickUserId(String clickUserId) {
            this.clickUserId = clickUserId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }
    }
}
