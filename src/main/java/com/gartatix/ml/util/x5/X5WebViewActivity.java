/*
 * Shows a Tencent X5 web page whose URL, optional title, top-bar visibility and "game" mode arrive
 * as Intent extras. initView reads the extras and builds the web view inside the FrameLayout. It
 * then attaches page, chrome, download and key listeners, applies settings and exposes a JSBridge.
 * It writes the user-info cookie for the URL before loading it. The title flag, the pending
 * file-chooser callback with its capture Uri, and the cookie string are shared with later
 * callbacks: onActivityResult answers the chooser, onResume reloads a game or calls the page's
 * load(), and back presses walk web history first.
 */
package com.gartatix.ml.util.x5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.ChannelUtil;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.JSBridge;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.VersionUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.dialog.MyConfirm2Dialog;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

public class X5WebViewActivity extends BaseActivity {

    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Not bound by ButterKnife: it is created and added to fl in initView, so it is null before
     * then, which is why the back handlers and onDestroy check it.
     */
    X5WebView mWebView;
    @BindView(R.id.web_progress)
    ProgressBar webProgress;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.layout_topbar_rl)
    RelativeLayout layoutTopbarRl;

    private String title;
    private String url;
    private CookieManager cookieManager;
    String cookies;
    /**
     * When true, this also turns off zoom, zoom controls and the wide viewport in initView.
     */
    private boolean hasTitlte; //是否传入title 如果传入title，点击对应链接不更改title
    /**
     * Request code used to recognise the camera result in onActivityResult.
     */
    private int CAPTURE_REQUEST = 0X134;
    /**
     * Set in onShowFileChooser and answered in onActivityResult, with the capture Uri on success
     * or an empty array otherwise.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private Uri captureUri;
    /**
     * 是否显示 topBar
     */
    private boolean isShowBar = true;
    //是否是游戏
    private boolean isGame = false;
    /**
     * Set right after the first loadUrl, so the first onResume of a game only clears it instead of
     * reloading; every later resume of a game reloads.
     */
    private boolean isFLoad = false;

    /**
     * Launches only when CommonUtil.isFastClick() returns true, otherwise nothing starts; with no
     * extras the screen has no fixed title, shows the bar and is not a game.
     */
    public static void start(Activity activity, String _url) {
        if (!CommonUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, X5WebViewActivity.class);
        intent.putExtra("url", _url);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String _url, String _title) {
        if (!CommonUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, X5WebViewActivity.class);
        intent.putExtra("url", _url);
        intent.putExtra("title", _title);
        activity.startActivity(intent);
    }

    /**
     * Sets bar visibility only; the title then follows the page and game mode stays off.
     */
    public static void start(Activity activity, String _url, boolean isShowBar) {
        if (!CommonUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, X5WebViewActivity.class);
        intent.putExtra("url", _url);
        intent.putExtra("isShowBar", isShowBar);
        activity.startActivity(intent);
    }

    /**
     * The isGame flag turns on the exit-confirm dialog and reload-on-resume behaviour.
     */
    public static void start(Activity activity, String _url, boolean isShowBar, boolean isGame) {
        if (!CommonUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent(activity, X5WebViewActivity.class);
        intent.putExtra("url", _url);
        intent.putExtra("isShowBar", isShowBar);
        intent.putExtra("isGame", isGame);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the R.id.topbar view as the status-bar placeholder, with dark status-bar icons for
        // a light top bar.
        mImmersionBar.statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_x5_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the camera request is handled; the stored callback is answered whatever the result,
        // so the page's file input is not left pending.
        if (requestCode == CAPTURE_REQUEST) {

            // No callback is stored when the page never opened a chooser through
            // onShowFileChooser.
            if (mFilePathCallback == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                mFilePathCallback.onReceiveValue(new Uri[]{captureUri});
            } else {
                mFilePathCallback.onReceiveValue(new Uri[]{});
            }
        }
    }


    @Override
    public void initView() {
        // A non-empty title sets hasTitlte, which freezes the top-bar text against page titles.
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            hasTitlte = true;
        }

        url = getIntent().getStringExtra("url");
        isShowBar = getIntent().getBooleanExtra("isShowBar", true);
        isGame = getIntent().getBooleanExtra("isGame", false);
        layoutTopbarRl.setVisibility(isShowBar ? View.VISIBLE : View.GONE);

        // Built in code rather than inflated, filling fl with MATCH_PARENT in both directions.
        mWebView = new X5WebView(this, null);
        fl.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Both this and onReceivedTitle copy a non-empty page title to the bar unless a
                // title was passed, so whichever fires last wins.
                String title = webView.getTitle();
                AppLog.printDebug("title___" + title);
                if (hasTitlte) {
                    return;
                }
                if (!TextUtils.isEmpty(title)) {
                    layoutTopbarTvTitle.setText(title);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the web view load every clicked link itself instead of
                // handing it to another app.
                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            // On API 24 and above a content Uri comes from FileProvider with authority packageName
            // + ".fileprovider", which must match the manifest's provider; older devices get a
            // plain file Uri.
            public Uri file2Uri(File file) {
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= 24) {
                    String authority = getApplicationContext().getPackageName() + ".fileprovider";
                    imageUri = FileProvider.getUriForFile(X5WebViewActivity.this, authority, file);
                } else {
                    imageUri = Uri.fromFile(file);
                }
                return imageUri;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // Stored before any branch so onActivityResult can answer it later.
                mFilePathCallback = filePathCallback;

                String[] acceptTypes = fileChooserParams.getAcceptTypes();

                if (null != acceptTypes && acceptTypes.length > 0) {

                    final File path = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    if (TextUtils.equals(acceptTypes[0], "image/*")) {
                        // A millisecond timestamp in the name gives each capture its own file in
                        // the app's Pictures directory.
                        File mTempFile = new File(path, "imageCapture" + System.currentTimeMillis() + ".jpg");
                        captureUri = file2Uri(mTempFile);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, CAPTURE_REQUEST);
                        // Returning true tells the web view that the app will answer the callback
                        // itself.
                        return true;
                    }
                }

                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 the bar hides; any lower value shows it again and updates it, so a new
                // navigation brings it back.
                if (i == 100) {
                    webProgress.setVisibility(View.GONE);
                } else {
                    if (webProgress.getVisibility() == View.GONE) {
                        webProgress.setVisibility(View.VISIBLE);
                    }
                    webProgress.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                AppLog.printDebug("title___" + s);
                if (hasTitlte) {
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    layoutTopbarTvTitle.setText(s);
                }

            }
        });

        // Downloads go to whatever app handles ACTION_VIEW for the URL; if none can, the exception
        // is only printed.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first down event of Back is handled; repeats and up events return false
                // and pass on.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }


                }

                return false;
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        // Compatibility mode lets an HTTPS page load some HTTP sub-resources on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setSupportZoom(!hasTitlte);
        webSettings.setBuiltInZoomControls(!hasTitlte);
        webSettings.setUseWideViewPort(!hasTitlte);

        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Page scripts reach the JSBridge through the global name "test".
        mWebView.addJavascriptInterface(new JSBridge(this, mWebView), "test");

        // The cookie must be set before loadUrl so that the first request already carries it.
        syncCookie();

        if (hasTitlte) {
            layoutTopbarTvTitle.setText(title);
        }
        mWebView.loadUrl(url);
        isFLoad = true;
        AppLog.printDebug("H5 URL__" + url);
    }


    /**
     * The value is one cookie named "cookie" holding the Gson JSON of the current user info.
     * Before serialising, the token read from SPUtils key "x-auth-token" (default "") is filled
     * in, along with the channel, version name, package id "mmjy" and phone system "1".
     */
    private void syncCookie() {

        UserInfoBean userInfo = UserUtils.getUserInfo();
        userInfo.setToken((String) SPUtils.getParam("x-auth-token", ""));
        String uamChannel = ChannelUtil.getAppChannel();
        String versionName = VersionUtils.getVersionName(MyApplication.getInstance());
        userInfo.setAppPackageId("mmjy");
        userInfo.setChannelId(uamChannel);
        userInfo.setPhoneSystem("1");
        userInfo.setVersionNum(versionName);

        // 用户信息以 JSON 形式放入 "cookie=" 中
        StringBuilder sb = new StringBuilder(100);
        sb.append("cookie").append("=").append(GsonUtil.getInstance().toJson(userInfo)).append(";");
        cookies = sb.toString();

        // Logs and leaves the cookie store untouched when TextUtil.isNull reports either string.
        if (TextUtil.isNull(url) || TextUtil.isNull(cookies)) {
            Log.e("url或cookie为空");
            return;
        }
        final String myDomain = url;
        CookieSyncManager.createInstance(this);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All existing cookies are cleared first, so after this only the user-info cookie remains.
        cookieManager.removeSessionCookie();//移除
        cookieManager.removeAllCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        // The full page URL is passed as the cookie URL, and the cookie manager derives the domain
        // from it.
        cookieManager.setCookie(myDomain, cookies);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Persisted with flush on API 21 and above, and through CookieSyncManager on older
            // devices.
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        Log.e(myDomain);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            if (!isGame) {
                return super.onKeyDown(i, keyEvent);
            }
            // Only the "确认" button finishes the activity.
            new MyConfirm2Dialog(this).builder().setTitle("是否确认退出游戏？")
                    .setPositive("取消", null)
                    .setNegative("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .show();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * 进入前台：游戏页重新加载，其他页面调用前端刷新
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A game reloads the whole page on resume; other pages only ask their own script to
        // refresh.
        if (isGame) {
            if (isFLoad) {
                isFLoad = false;
            } else {
                //游戏手动加载
                if (mWebView != null) {
                    reloadPage();
                }
            }
        } else {
            //其他页面调用前端刷新
            refresh();
        }
    }

    /**
     * 游戏手动刷新
     */
    public void reloadPage() {
        // Puts the saved cookie string back if the cookie manager has none for the current URL,
        // then reloads; an empty URL means nothing has loaded yet, so it stops.
        String url = mWebView.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String cookie = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(cookie)) {
            cookieManager.setCookie(mWebView.getUrl(), cookies);
        }
        mWebView.reload();
    }

    /**
     * 调用前端 load() 刷新
     */
    private void refresh() {
        Log.e("refresh");
        // Calls the page's global load() function, with a javascript: URL before API 18 and
        // evaluateJavascript with an ignored result after.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mWebView.loadUrl("javascript:load()");
        } else {
            mWebView.evaluateJavascript("javascript:load()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy so it releases its resources while the
        // activity still exists.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    /**
     * Unlike Back, the top-bar icon never walks web history: a game asks for confirmation, other
     * pages close at once.
     */
    @OnClick(R.id.layout_topbar_iv_left)
    public void onViewClicked() {
        if (isGame) {
            new MyConfirm2Dialog(this).builder().setTitle("是否确认退出游戏？")
                    .setPositive("取消", null)
                    .setNegative("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }
}
