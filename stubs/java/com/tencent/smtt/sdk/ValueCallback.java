// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk; the served jar lacks
// WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE and its engine is a host download): value callback, the system one.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
