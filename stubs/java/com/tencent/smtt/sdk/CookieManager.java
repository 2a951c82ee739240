// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk; the served jar lacks
// WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE and its engine is a host download): cookies, kept by the system
// CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {

    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private android.webkit.CookieManager system() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        system().setAcceptCookie(accept);
    }

    public void removeSessionCookie() {
        system().removeSessionCookie();
    }

    public void removeAllCookie() {
        system().removeAllCookie();
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        // Third-party cookie rules go to the inner system view, not to this FrameLayout.
        system().setAcceptThirdPartyCookies(webView.getSystemWebView(), accept);
    }

    public void setCookie(String url, String value) {
        system().setCookie(url, value);
    }

    public void flush() {
        system().flush();
    }

    public String getCookie(String url) {
        return system().getCookie(url);
    }
}
