// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2; only incompatible 2.14+ is served):
// the error reported to Player.EventListener.onPlayerError.
package com.google.android.exoplayer2;

/**
 * No error type is kept here, unlike ExoPlayer's TYPE_SOURCE, TYPE_RENDERER and TYPE_UNEXPECTED.
 */
public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
