// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the attachment of a message; toJson is what IMMessage.getAttachStr() returns.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public abstract class MsgAttachment implements Serializable {
    public abstract String toJson(boolean send);
}
