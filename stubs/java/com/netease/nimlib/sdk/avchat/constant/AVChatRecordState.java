// Stand-in for the NetEase AVChat SDK (com.netease.nimlib.sdk.avchat, not served compatibly by any registry):
// how a call ended, as its record message in the chat says.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success, Missed, Rejected
}
