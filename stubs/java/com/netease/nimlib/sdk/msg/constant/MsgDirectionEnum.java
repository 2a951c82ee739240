// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// whether a message was sent (Out) or received (In) by the account holding it.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
