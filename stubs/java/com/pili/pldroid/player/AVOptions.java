// Stand-in for PLDroidPlayer (com.pili.pldroid.player, not served by any registry; the real one is native):
// the player options. The stand-in's MediaPlayer takes none of them (timeout, codec, format, log level).
package com.pili.pldroid.player;

public class AVOptions {

    public void setInteger(String key, int value) {
    }
}
