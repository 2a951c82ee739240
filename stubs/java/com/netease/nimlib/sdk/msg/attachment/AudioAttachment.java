// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// a voice recording: its local file path and duration (as the sender gave it).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

public class AudioAttachment extends MsgAttachment {
    private final String path;
    private final long duration;

    public AudioAttachment(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getPathForSave() {
        return path;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"url\":" + JSONObject.quote(path) + ",\"dur\":" + duration + "}";
    }
}
