// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2; only incompatible 2.14+ is served):
// the HTTP source settings: the User-Agent sent with the media request.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory {

    private final String userAgent;

    /**
     * Keeps only the User-Agent and builds no data source; ExoPlayer's factory creates them
     * through createDataSource.
     */
    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
