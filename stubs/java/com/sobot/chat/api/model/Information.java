// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served by any registry): the
// visitor's details for a chat session (no chat can be had here, so it keeps nothing).
package com.sobot.chat.api.model;

public class Information {

    public void setAppkey(String appkey) {
    }

    public void setUid(String uid) {
    }

    public void setUname(String uname) {
    }

    public void setRealname(String realname) {
    }

    public void setFace(String face) {
    }

    public void setVisitTitle(String visitTitle) {
    }
}
