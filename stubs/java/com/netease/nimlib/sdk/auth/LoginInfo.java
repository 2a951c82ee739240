// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the account and token to log in with.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;

    /** The token the app's backend issued is accepted as it is; nothing here checks it. */
    public LoginInfo(String account, String token) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
