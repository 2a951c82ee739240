// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the logged-in account's blacklist: messages from a blacklisted account do not reach it.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.NimCloud;

public class FriendService {
    public void addToBlackList(String account) {
        NimCloud.blacklist(NimCloud.account).add(account);
    }

    public void removeFromBlackList(String account) {
        NimCloud.blacklist(NimCloud.account).remove(account);
    }
}
