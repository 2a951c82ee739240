// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2; only incompatible 2.14+ is served):
// only its Factory type is used.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    /**
     * Declares no createTrackSelection, unlike ExoPlayer's factory interface.
     */
    interface Factory {
    }
}
