// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the send status of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail
}
