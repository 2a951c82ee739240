// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk; the served jar lacks
// WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE and its engine is a host download): cookie sync, done by the system
// CookieManager.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {

    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    /**
     * context is ignored; every call gives the same instance.
     */
    public static CookieSyncManager createInstance(Context context) {
        return INSTANCE;
    }

    public static CookieSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
