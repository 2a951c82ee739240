// Stand-in for MusicLibrary (com.lzx.musiclibrary, not served by any registry):
// the cache settings handed to CacheUtils.
package com.lzx.musiclibrary.cache;

public class CacheConfig {

    public static final CacheConfig DEFAULT = new CacheConfig();
}
