// Stand-in for the NetEase NRTC SDK (com.netease.nrtc, not served compatibly by any registry):
// a video frame of the filter callback (only a type here: no media engine).
package com.netease.nrtc.sdk.video;

public class VideoFrame {
}
