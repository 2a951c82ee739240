// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// a picture; its url is the local file path (every account of this process can read it).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

public class ImageAttachment extends MsgAttachment {
    private final String url;

    public ImageAttachment(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"url\":" + JSONObject.quote(url) + "}";
    }
}
