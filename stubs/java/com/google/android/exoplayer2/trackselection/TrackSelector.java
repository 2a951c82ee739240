// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2; only incompatible 2.14+ is served):
// the selector type handed to ExoPlayerFactory.
package com.google.android.exoplayer2.trackselection;

/**
 * Has no selectTracks method, unlike ExoPlayer's abstract TrackSelector.
 */
public abstract class TrackSelector {
}
