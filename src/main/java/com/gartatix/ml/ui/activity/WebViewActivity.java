/*
 * Opens a URL passed in the intent inside a WebView, with a cookie holding the signed-in user's
 * info as JSON. Its own stack of visited URLs drives the back key instead of WebView history.
 * onPageStarted pushes each page, folding redirects into one entry, and pageGoBack pops that stack
 * until fewer than two entries remain, then finishes. Non-http links and downloads are handed to
 * other apps through VIEW intents.
 */
package com.gartatix.ml.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.ChannelUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.VersionUtils;

import java.util.Stack;

public class WebViewActivity extends BaseActivity {
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Falls back to about:blank when neither the intent nor the saved state carries a "url".
     */
    private String mUrl = "about:blank";
    /**
     * History used by the back key. The top entry is the page currently shown.
     */
    private Stack<String> mUrls;
    /**
     * Holds the entry popped when a new page starts before the previous one finished, so recordUrl
     * can restore it if the new URL is not recorded.
     */
    private String mUrlBeforeRedirect;
    /**
     * True from onPageStarted until onPageFinished. A start that arrives while it is still true is
     * treated as a redirect.
     */
    private boolean mIsLoading;
    private CookieManager cookieManager;

    public WebViewActivity() {
        this.mUrls = new Stack<String>();
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.gray_66)
                .init();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Saved state takes priority over intent extras. mUrl is filled before super.onCreate
        // runs.
        this.initExtra((savedInstanceState == null) ? this.getIntent().getExtras() : savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void initExtra(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        this.mUrl = savedInstanceState.getString("url", "about:blank");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        this.initWebSetting();
        this.initClient();
    }

    private void initClient() {
        this.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        this.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // Images are held back on SDK levels below 19 (see initWebSetting) and are
                // switched on here once the page has finished.
                if (!WebViewActivity.this.mWebView.getSettings().getLoadsImagesAutomatically()) {
                    WebViewActivity.this.mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                if (WebViewActivity.this.mIsLoading) {
                    WebViewActivity.this.mIsLoading = false;
                }
            }

            @Override
            public void onPageStarted(final WebView view, String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A start while a load is still pending means a redirect, so the interim URL is
                // removed to keep one entry per page. For example, A redirecting to B leaves [A,
                // B] instead of [A, A', B].
                if (WebViewActivity.this.mIsLoading && WebViewActivity.this.mUrls.size() > 0) {
                    WebViewActivity.this.mUrlBeforeRedirect = WebViewActivity.this.mUrls.pop();
                }
                Log.e("onPageStarted:", url);
                // A trailing "#" is dropped so that "page#" and "page" are not recorded as two
                // entries.
                if (!TextUtils.isEmpty(url) && url.endsWith("#")) {
                    url = url.substring(0, url.lastIndexOf("#"));
                    Log.e("onPageStarted22222222:", url);
                }
                WebViewActivity.this.recordUrl(url);
                WebViewActivity.this.mIsLoading = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                Log.e(":", "\n");
                Log.e("should", url);
                // Schemes other than http and https are given to whatever app handles them. The
                // link is consumed even when no app can open it.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        WebViewActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // http and https links stay in this WebView, and their starts reach onPageStarted
                // and the history stack.
                view.loadUrl(url);
                return true;
            }
        });
        // The WebView does not download files itself; the URL is passed to an external viewer, and
        // a missing handler is only logged.
        this.mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    WebViewActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cookieManager = CookieManager.getInstance();
        // The first load happens only after both clients are installed, so its start is recorded
        // in the history stack.
        setUrl(mUrl, getCookie());
    }


    /**
     * Empty URLs and repeats of the top entry, compared ignoring case, are not pushed. In that
     * case any pending pre-redirect URL is restored.
     */
    private void recordUrl(final String url) {
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase(this.getLastPageUrl())) {
            this.mUrls.push(url);
        } else if (!TextUtils.isEmpty(this.mUrlBeforeRedirect)) {
            this.mUrls.push(this.mUrlBeforeRedirect);
            this.mUrlBeforeRedirect = null;
        }
    }

    private synchronized String getLastPageUrl() {
        return (this.mUrls.size() > 0) ? this.mUrls.peek() : null;
    }

    /**
     * Pops the current page and returns the one before it. With [A, B] it returns A and leaves
     * [A]. Loading A pushes it again, and with a single entry the next back returns null.
     */
    public String popLastPageUrl() {
        if (this.mUrls.size() < 2) {
            return null;
        }
        this.mUrls.pop();
        return this.mUrls.pop();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebSetting() {
        final WebSettings webSetting = this.mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= 19) {
            webSetting.setCacheMode(1);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Below SDK 19 images start disabled and are enabled in onPageFinished.
            webSetting.setLoadsImagesAutomatically(true);
        } else {
            webSetting.setLoadsImagesAutomatically(false);
        }
        this.mWebView.setLayerType(1, null);
        this.mWebView.setLayerType(2, null);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        this.mWebView.setSaveEnabled(true);
        this.mWebView.setKeepScreenOn(true);
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back press is consumed here, either as in-page navigation or as finish.
            return this.pageGoBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when it navigated within the page and false after finishing the activity.
     */
    public boolean pageGoBack() {
        final String url = this.popLastPageUrl();
        if (url != null) {
            this.mWebView.loadUrl(url);
            return true;
        }
        this.finish();
        return false;
    }

    private void setUrl(String url, String cookie) {
        if (TextUtils.isEmpty(url)&&cookie==null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        // All stored cookies are removed before the user cookie is set, so only this one is
        // present for the URL being loaded.
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, cookie);
        mWebView.loadUrl(url);

    }


    /**
     * Builds a single cookie named "cookie" whose value is the user info as JSON, after the token,
     * channel, package id, platform and version fields have been set on it.
     */
    private String getCookie(){
        UserInfoBean userInfo = UserUtils.getUserInfo();
        String token = (String) SPUtils.getParam("x-auth-token", "");
        userInfo.setToken(token);
        String channel = ChannelUtil.getAppChannel();
        String versionName = VersionUtils.getVersionName(MyApplication.getInstance());
        userInfo.setAppPackageId("mmjy");
        userInfo.setChannelId(channel);
        userInfo.setPhoneSystem("1");
        userInfo.setVersionNum(versionName);
        StringBuilder builder = new StringBuilder(100);
        return  builder.append("cookie=").append(GsonUtil.getInstance().toJson(userInfo)).append(";").toString();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_web_view;
    }
}
