// Stand-in for MusicLibrary (com.lzx.musiclibrary, not served by any registry):
// the local caching proxy. The stand-in runs no proxy: the proxy URL is the URL itself, so media
// is fetched directly.
package com.lzx.musiclibrary.cache;

import android.content.Context;

public class CacheUtils {

    public static Builder createHttpProxyCacheServerBuilder(Context context, CacheConfig config) {
        return new Builder();
    }

    public static class Builder {
        public Server build() {
            return new Server();
        }
    }

    public static class Server {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
