// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2; only incompatible 2.14+ is served):
// makes the MediaPlayer-backed SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    /**
     * Track selection is left to android.media.MediaPlayer, so the selector is not used.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }
}
