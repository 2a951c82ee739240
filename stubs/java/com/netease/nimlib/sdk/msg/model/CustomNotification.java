// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// a custom (non-message) notification. Nothing in this process sends one, so none is ever built.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
    private String content;
    private long time;

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
