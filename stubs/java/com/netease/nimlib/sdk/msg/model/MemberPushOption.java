// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the forced-push (@ mention) option of a team message (only team messages carry one; none occur here).
package com.netease.nimlib.sdk.msg.model;

import java.util.List;

public class MemberPushOption {
    private boolean forcePush;
    private List<String> forcePushList;

    public boolean isForcePush() {
        return forcePush;
    }

    public List<String> getForcePushList() {
        return forcePushList;
    }
}
