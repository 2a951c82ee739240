// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// login/logout of the in-process IM: login accepts the account and reports LOGINING then LOGINED.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    /**
     * Never fails here; the SDK's login can report a failure code.
     */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        NimCloud.account = info.getAccount();
        NimCloud.setStatus(StatusCode.LOGINING);
        NimCloud.setStatus(StatusCode.LOGINED);
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, info);
    }

    public void logout() {
        NimCloud.account = null;
        NimCloud.setStatus(StatusCode.UNLOGIN);
    }

    /** Makes account's stored data readable without logging in. */
    public boolean openLocalCache(String account) {
        NimCloud.account = account;
        return true;
    }
}
