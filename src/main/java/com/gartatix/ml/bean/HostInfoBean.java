/*
 * Groups a host profile: one UserInfoBean for the host, a list of UserInfoBean for her guards, and
 * two lists of nested beans for received gifts and assessments. The lists are stored and returned
 * by reference and read null until set, so a screen showing them must check for null as well as
 * empty.
 */
package com.gartatix.ml.bean;

import java.util.List;

/**
 * A host's profile: the user, her guards, gifts and assessments.
 */
public class HostInfoBean {

    private UserInfoBean user;
    /**
     * Guards use the same UserInfoBean type as the host, so code that shows one user can show a
     * guard.
     */
    private List<UserInfoBean> userGuardList;
    private List<UserGiftListBean> userGiftList;
    private List<UserAssessListBean> userAssessList;

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public List<UserInfoBean> getUserGuardList() {
        return userGuardList;
    }

    public void setUserGuardList(List<UserInfoBean> userGuardList) {
        this.userGuardList = userGuardList;
    }

    public List<UserGiftListBean> getUserGiftList() {
        return userGiftList;
    }

    public void setUserGiftList(List<UserGiftListBean> userGiftList) {
        this.userGiftList = userGiftList;
    }

    public List<UserAssessListBean> getUserAssessList() {
        return userAssessList;
    }

    public void setUserAssessList(List<UserAssessListBean> userAssessList) {
        this.userAssessList = userAssessList;
    }

    /**
     * A gift the host received.
     */
    public static class UserGiftListBean {

        /**
         * A received gift carries only its icon string, no name or count.
         */
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * An assessment of the host with its labels.
     */
    public static class UserAssessListBean {

        /**
         * The assessor id is text, like the user ids of the other beans in this package that keep
         * ids as strings.
         */
        private String userId;
        private String userName;
        private String icon;
        /**
         * Labels come as their own list per assessment, null until set.
         */
        private List<LabelBean> labelList;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<LabelBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelBean> labelList) {
            this.labelList = labelList;
        }
    }
}
