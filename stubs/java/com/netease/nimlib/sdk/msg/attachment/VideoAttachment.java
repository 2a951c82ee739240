// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// a video: its local file path (also used as thumbnail source, a frame of the file), duration and size.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

public class VideoAttachment extends MsgAttachment {
    private final String url;
    private final long duration;
    private final int width;
    private final int height;

    public VideoAttachment(String url, long duration, int width, int height) {
        this.url = url;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"url\":" + JSONObject.quote(url) + ",\"dur\":" + duration + ",\"w\":" + width + ",\"h\":" + height + "}";
    }
}
