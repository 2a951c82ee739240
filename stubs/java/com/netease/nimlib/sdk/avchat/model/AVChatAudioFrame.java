// Stand-in for the NetEase AVChat SDK (com.netease.nimlib.sdk.avchat, not served compatibly by any registry):
// an audio frame (only a type here: no media engine).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}
