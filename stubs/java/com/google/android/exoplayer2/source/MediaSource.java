// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2; only incompatible 2.14+ is served):
// the URI to play with the HTTP headers of its data source factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.Map;

/**
 * A plain holder of a URI and headers; ExoPlayer's MediaSource is an interface.
 */
public class MediaSource {

    private final Uri uri;
    private final Map<String, String> headers;

    public MediaSource(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
    }

    public Uri getUri() {
        return uri;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
