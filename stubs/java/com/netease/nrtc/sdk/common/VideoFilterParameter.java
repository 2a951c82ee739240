// Stand-in for the NetEase NRTC SDK (com.netease.nrtc, not served compatibly by any registry):
// the parameters of a video-filter callback (only a type here: no media engine).
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
}
