// Stand-in for EasyRefreshLayout (com.ajguan.library, not served by any registry): whether scrolling to
// the end of the list loads more.
package com.ajguan.library;

public enum LoadModel {
    COMMON_MODEL,
    NONE
}
