// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// a custom (non-message) notification to one account (the backend stand-in sends them).
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
    private String sessionId;
    private String content;
    private long time;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    /** Stand-in internals (no SDK counterpart): the time it is sent. */
    public void setTime(long time) {
        this.time = time;
    }
}
