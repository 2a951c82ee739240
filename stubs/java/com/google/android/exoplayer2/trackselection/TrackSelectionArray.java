// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2; only incompatible 2.14+ is served):
// a type of the listener API only.
package com.google.android.exoplayer2.trackselection;

/**
 * Holds no selections; ExoPlayer's TrackSelectionArray has length and get(index).
 */
public final class TrackSelectionArray {
}
