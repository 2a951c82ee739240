/*
 * Stores switch and link settings as a LitePal model: extending LitePalSupport gives each instance
 * the library's save, update and delete calls, with these private fields as its columns.
 */
package com.gartatix.ml.bean;

import org.litepal.crud.LitePalSupport;

public class SwitchInfo extends LitePalSupport {
    /**
     * Each isShow int sits beside its own icon String, and the two link Strings are kept apart for
     * user and host; none of them is checked or derived here.
     */
    private int isShowChat;
    private String chatIcon;
    private int isShowHome;
    private String homeIcon;
    private String linkUrlUser;
    private String linkUrlHost;

    public String getLinkUrlUser() {
        return linkUrlUser;
    }

    public void setLinkUrlUser(String linkUrlUser) {
        this.linkUrlUser = linkUrlUser;
    }

    public String getLinkUrlHost() {
        return linkUrlHost;
    }

    public void setLinkUrlHost(String linkUrlHost) {
        this.linkUrlHost = linkUrlHost;
    }

    public int getIsShowChat() {
        return isShowChat;
    }

    public void setIsShowChat(int isShowChat) {
        this.isShowChat = isShowChat;
    }

    public String getChatIcon() {
        return chatIcon;
    }

    public void setChatIcon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

    public int getIsShowHome() {
        return isShowHome;
    }

    public void setIsShowHome(int isShowHome) {
        this.isShowHome = isShowHome;
    }

    public String getHomeIcon() {
        return homeIcon;
    }

    public void setHomeIcon(String homeIcon) {
        this.homeIcon = homeIcon;
    }
}
