// Stand-in for MusicLibrary (com.lzx.musiclibrary, not served by any registry):
// builds the media source for a URI, sending the factory's User-Agent.
package com.lzx.musiclibrary.playback.player;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.Collections;

public class ExoPlayerHelper {

    private static final ExoPlayerHelper INSTANCE = new ExoPlayerHelper();

    public static ExoPlayerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param overrideExtension callers pass null; MediaPlayer detects the format itself
     */
    public MediaSource buildMediaSource(DefaultHttpDataSourceFactory factory, Uri uri, String overrideExtension) {
        return new MediaSource(uri, Collections.singletonMap("User-Agent", factory.getUserAgent()));
    }
}
