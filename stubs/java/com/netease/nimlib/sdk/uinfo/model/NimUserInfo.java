// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// a user's info as the IM server keeps it.
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public class NimUserInfo extends UserInfo {
    /** Extension fields the IM server keeps for the user (e.g. isRobot); the app only reads them. */
    private Map<String, Object> extension;

    public Map<String, Object> getExtensionMap() {
        return extension;
    }

    /** Stand-in internals (no SDK counterpart): the server side sets the extension fields. */
    public void setExtensionMap(Map<String, Object> extension) {
        this.extension = extension;
    }
}
