// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// registration of online-status observers.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimCloud.ONLINE_STATUS.observe(observer, register);
    }

    /** No other device logs in with the same account here, so these observers are never told anything. */
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
    }
}
