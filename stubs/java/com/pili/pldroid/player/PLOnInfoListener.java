// Stand-in for PLDroidPlayer (com.pili.pldroid.player, not served by any registry; the real one is native):
// player information events; the stand-in reports the first rendered video frame.
package com.pili.pldroid.player;

public interface PLOnInfoListener {

    int MEDIA_INFO_VIDEO_RENDERING_START = 10002;

    void onInfo(int what, int extra);
}
