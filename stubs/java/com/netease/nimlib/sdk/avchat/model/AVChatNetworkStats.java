// Stand-in for the NetEase AVChat SDK (com.netease.nimlib.sdk.avchat, not served compatibly by any registry):
// network statistics of a call (only a type here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
}
