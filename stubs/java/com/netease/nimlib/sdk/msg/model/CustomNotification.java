// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// a custom (non-message) notification, as the IM cloud delivers the app server's notices (NimCloud.CUSTOM).
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
    private String content;
    private long time;

    public CustomNotification(String content, long time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
