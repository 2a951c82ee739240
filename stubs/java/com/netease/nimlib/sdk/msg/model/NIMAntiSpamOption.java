// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the server-side content check option of a message (kept on the message; nothing checks content here).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
    public boolean enable = true;
}
