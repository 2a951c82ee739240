// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// another device logged in with the same account (only a type here: no other device exists).
package com.netease.nimlib.sdk.auth;

public class OnlineClient {
}
