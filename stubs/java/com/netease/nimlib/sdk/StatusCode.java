// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the online status reported to AuthServiceObserver.observeOnlineStatus observers.
package com.netease.nimlib.sdk;

public enum StatusCode {
    /**
     * No KICKOUT or NET_BROKEN states here.
     */
    UNLOGIN, LOGINING, LOGINED;

    /** True for states after which the SDK stops logging in by itself; none of the states here is one. */
    public boolean wontAutoLogin() {
        return false;
    }
}
