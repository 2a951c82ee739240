// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk; the served jar lacks
// WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE and its engine is a host download): browser-chrome callbacks,
// called by WebView from the system WebChromeClient.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * Only the accept types are carried over from the system parameters.
     */
    public abstract static class FileChooserParams {
        public abstract String[] getAcceptTypes();
    }
}
