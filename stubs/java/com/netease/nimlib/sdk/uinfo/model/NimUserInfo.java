// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// a user's info as the IM server keeps it.
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public class NimUserInfo extends UserInfo {
    /** The app never sets extension fields, so there are none. */
    public Map<String, Object> getExtensionMap() {
        return null;
    }
}
