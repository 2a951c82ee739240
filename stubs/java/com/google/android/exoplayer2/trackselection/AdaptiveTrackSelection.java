// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2; only incompatible 2.14+ is served):
// only its Factory is used; MediaPlayer picks the tracks itself.
package com.google.android.exoplayer2.trackselection;

/**
 * The Factory creates nothing here; ExoPlayer's builds bandwidth-adaptive track selections.
 */
public final class AdaptiveTrackSelection {

    public static final class Factory implements TrackSelection.Factory {
    }
}
