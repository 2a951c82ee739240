/*
 * Builds a community screen: a tab strip over a ViewPager holding two pull-to-refresh feeds and,
 * when a stored preference flag is set, a third page holding a WebView. initData runs the setup in
 * a fixed order. The pages are inflated first, because initRecycle reads the RecyclerView and
 * refresh fields that inflation assigns. The tabs are then attached to the pager, and a remote
 * switch may load the web page. EventBus refresh requests reload the first feed. A stack of
 * visited URLs, filled by the WebViewClient callbacks, lets onKeyDown step back through the web
 * page while the third tab is showing.
 */
package com.gartatix.ml.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.api.ResultGsonListCallback;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.base.WCBaseFragment;
import com.gartatix.ml.bean.AdMoreBean;
import com.gartatix.ml.bean.CommentNotice;
import com.gartatix.ml.bean.ErrorMessage;
import com.gartatix.ml.bean.TabEntity;
import com.gartatix.ml.bean.UserAuthentication;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.PageManagerUtils;
import com.gartatix.ml.event.UpdateMessage;
import com.gartatix.ml.ui.adapter.NewCommunityAdapter;
import com.gartatix.ml.ui.adapter.ViewPageAdapter;
import com.gartatix.ml.util.ChannelUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.VersionUtils;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.EmptyView;
import com.gartatix.ml.view.dialog.AttestationDialog;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCommunityFragment extends WCBaseFragment {

    /**
     * Set in onPageStarted when a redirect pops the stack top; recordUrl pushes it back if the
     * following start has an empty URL or repeats the new top, and then clears it.
     */
    private String                    mUrlBeforeRedirect;
    WebView mWebView;
    /**
     * True from onPageStarted until onPageFinished; a second start while it is still true is
     * treated as a redirect.
     */
    private boolean mIsLoading;
    /**
     * Page the WebView loads; intMoreAd replaces it with the switch value before initClient loads
     * it.
     */
    private String  mUrl           = "about:blank";

    /**
     * Read from preferences before the pager and tabs are built, so it decides whether the third
     * page and title exist; the switch callback can change it later without rebuilding them.
     */
    private boolean     isAdMore;
    private CookieManager cookieManager;
    /**
     * Loaded URLs of the web page, with the current page on top; onPageStarted adds and drops
     * entries, and popLastPageUrl removes two per back step.
     */
    private Stack<String> mUrls          = new Stack<>();
    private long          mBackPressed;

    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.tl_community_title)
    SlidingTabLayout tlCommunityTitle;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rcy_commentnotice)
    RecyclerView rcyCommentnotice;
    @BindView(R.id.fl_title_top)
    FrameLayout fl_title_top;

    /**
     * Index of the selected page; onPageSelected uses it to shrink the old title, and onKeyDown
     * checks it against 2, the web page.
     */
    private int perIndex = 0;

    private NewCommunityAdapter dynamicAdapter;
    private NewCommunityAdapter circleAdapter;
    private BaseQuickAdapter<CommentNotice, BaseViewHolder> commentNoticeAdapter;

    /**
     * Pages in tab order: dynamic feed, circle feed, then the optional web view.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * These four fields are not bound by ButterKnife; getDynamicRecycle and getCircleRecycle
     * assign them while inflating, so they stay null until initViewPager has run.
     */
    RecyclerView rcyDynamic;
    RecyclerView rcyCircle;
    EasyRefreshLayout refreshDynamic;
    EasyRefreshLayout refreshCircle;

    /**
     * initViewPager must run before initRecycle, which reads rcyDynamic and refreshDynamic, and
     * before initTabView, which attaches the tab strip to the pager.
     */
    @Override
    public void initData() {
        // Defaults to false when the key is absent; the cast assumes a Boolean is stored under
        // this key.
        isAdMore = (boolean) SPUtils.getParam("adthird", false);
        EventBus.getDefault().register(this);
        statusBarDarkFont(flTop);
        initViewPager();
        initRecycle();
        initTabView();
        if (isAdMore) {
            // Only called when the stored flag is already true, so getAdView has assigned mWebView
            // before the switch callback configures it.
            intMoreAd();
        }

        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users whose sex value is 1 go straight to the publish hint; everyone else first
                // goes through the authentication check in publish.
                if (UserUtils.getUserInfo().getSex() != 1) {
                    NewCommunityFragment.this.publish();
                } else {
                    PublishHintFragment.start(getFragmentManager());
                }
            }
        });
        getCommentNotice();
    }

    private void intMoreAd() {
        ApiManager.getAdMoreSwitch("advertisement_more", new SimpleCallback() {
            @Override
            public void onSuccess(String o) {
                // The reply can arrive after the fragment has left its activity; setup is then
                // skipped.
                if (getActivity() == null)
                    return;
                AdMoreBean adbean = GsonUtil.GsonToBean(o, AdMoreBean.class);
                // Only a non-empty value enables the page: it becomes mUrl, the settings and
                // clients are applied, and initClient loads it with the user cookie.
                if (adbean != null && TextUtil.notNull(adbean.getValue())) {
                    isAdMore = true;
                    mUrl = adbean.getValue();
                    initWebSetting();
                    initClient();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // Only the flag changes; the pages and titles already built are left as they are.
                isAdMore = false;
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onBefore() {

            }
        });
    }

    private void addAdMoreViewPager() {
        // The pager holds at most three pages, so this check stops the web page from being added
        // twice.
        if (viewList.size() == 3)
            return ;
        viewList.add(getAdView());
        // ViewPager expects notifyDataSetChanged after its adapter's page count changes.
        viewpager.getAdapter().notifyDataSetChanged();
    }

    private void initViewPager() {
        viewList.add(getDynamicRecycle());
        viewList.add(getCircleRecycle());
        if (isAdMore) {
            viewList.add(getAdView());
        }

        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(viewList);
        viewpager.setAdapter(viewPageAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the current page does nothing, so the title resizing and the height
                // halving or doubling run only on a real change.
                if (perIndex == position)
                    return;
                // The old title goes back to 15dp and the new one grows to 20dp; setCurrentTab
                // keeps the strip in step when the change came from a swipe.
                tlCommunityTitle.getTitleView(perIndex).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tlCommunityTitle.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                tlCommunityTitle.setCurrentTab(position);
                perIndex = position;
                // The ad page hides the comment notice bar and halves the title area
                if (position == 2) {
                    // Halving on entry to the web page and doubling on leaving it must pair up,
                    // e.g. 200 becomes 100 and then 200 again; the GONE check below ensures a
                    // doubling only follows a halving.
                    fl_title_top.getLayoutParams().height = fl_title_top.getLayoutParams().height / 2;
                    ((ViewGroup) (rcyCommentnotice.getParent())).setVisibility(View.GONE);
                } else {
                    // A GONE parent shows that the height was halved, so leaving the web page for
                    // any other tab doubles the height exactly once.
                    if (((ViewGroup) (rcyCommentnotice.getParent())).getVisibility() == View.GONE) {
                        fl_title_top.getLayoutParams().height = fl_title_top.getLayoutParams().height * 2;
                        ((ViewGroup) (rcyCommentnotice.getParent())).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initTabView() {
        boolean adMore = isAdMore;
        List<String> mTitles = new ArrayList<String>();
        mTitles.add("动态");
        mTitles.add("朋友圈");
        if (adMore) {
            mTitles.add("看手相");
        }
        ArrayList<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.size(); i++) {
            tabEntities.add(new TabEntity(mTitles.get(i), R.mipmap.icon, R.mipmap.icon));
        }

        // The array gets one slot per title, e.g. three titles when the flag is set, so toArray
        // fills it exactly.
        tlCommunityTitle.setViewPager(viewpager, mTitles.toArray(new String[adMore ? 3 : 2]));
        // The first tab starts enlarged to match perIndex 0; onPageSelected swaps the sizes after
        // that.
        tlCommunityTitle.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
    }

    private void initRecycle() {
        // Both lists come from the pages inflated in initViewPager.
        Context context = rcyDynamic.getContext();
        rcyDynamic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rcyCircle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));


        // The two adapters differ only in the boolean passed and in which refresh layout their
        // callbacks drive.
        dynamicAdapter = new NewCommunityAdapter(getActivity(), true, new ArrayList<>()) {
            @Override
            public void onstop() {
                // Ends both the pull-to-refresh and the load-more animation, whichever one is
                // running.
                refreshDynamic.refreshComplete();
                refreshDynamic.loadMoreComplete();
            }

            @Override
            public void changLoading(boolean loading) {
                onstop();
                // false sets LoadModel.NONE, so pulling up no longer starts a load; true turns it
                // back on.
                refreshDynamic.setLoadMoreModel(loading ? LoadModel.COMMON_MODEL : LoadModel.NONE);
            }

            @Override
            public void report(int id) {
                ReportFragment.start(NewCommunityFragment.this.getFragmentManager(), String.valueOf(id));
            }
        };
        dynamicAdapter.setEmptyView(EmptyView.getInstance().getView(context));
        rcyDynamic.setAdapter(dynamicAdapter);
        // The adapter becomes the refresh layout's listener, and onRefreshing starts the first
        // load right away.
        refreshDynamic.addEasyEvent(dynamicAdapter);
        dynamicAdapter.onRefreshing();


        circleAdapter = new NewCommunityAdapter(getActivity(), false, new ArrayList<>()) {

            @Override
            public void onstop() {
                refreshCircle.refreshComplete();
                refreshCircle.loadMoreComplete();
            }

            @Override
            public void changLoading(boolean loading) {
                onstop();
                refreshCircle.setLoadMoreModel(loading ? LoadModel.COMMON_MODEL : LoadModel.NONE);
            }

            @Override
            public void report(int id) {
                ReportFragment.start(NewCommunityFragment.this.getFragmentManager(), String.valueOf(id));
            }
        };
        circleAdapter.setEmptyView(EmptyView.getInstance().getView(context));
        rcyCircle.setAdapter(circleAdapter);
        refreshCircle.addEasyEvent(circleAdapter);
        circleAdapter.onRefreshing();
    }

    /**
     * Runs on the main thread; only messages whose flag is true reload the dynamic feed. The null
     * check covers posts that arrive before initRecycle, since registration happens earlier in
     * initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDynamic(UpdateMessage updateMessage) {
        if (updateMessage.isUpate() && dynamicAdapter != null) {
            dynamicAdapter.onRefreshing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus keeps registered subscribers referenced; this pairs with the register call in
        // initData.
        EventBus.getDefault().unregister(this);
        dynamicAdapter.onDestory();
        circleAdapter.onDestory();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_new_community;
    }

    public View getDynamicRecycle() {
        // Both feed pages inflate the same layout, so each call yields new refresh and list
        // instances under the same ids.
        View view = View.inflate(getActivity(), R.layout.view_refresh_recycleview, null);
        refreshDynamic = view.findViewById(R.id.refresh);
        rcyDynamic = view.findViewById(R.id.rcy_dynamic);

        return view;
    }

    public View getCircleRecycle() {
        View view = View.inflate(getActivity(), R.layout.view_refresh_recycleview, null);
        refreshCircle = view.findViewById(R.id.refresh);
        rcyCircle = view.findViewById(R.id.rcy_dynamic);

        return view;
    }

    public View getAdView() {
        View view = View.inflate(getActivity(), R.layout.ad_webview_layout, null);
        // Each call replaces mWebView; the web setup methods act on whichever instance was
        // inflated last.
        mWebView = view.findViewById(R.id.web_view);
        return view;
    }


    public void publish() {
        // Checks the user's authentication before posting; on success only code 1003 leads to the
        // hint, and any other code shows the certification dialog.
        OkgoRequest.getUserAuthentication(new ResultGsonCallback<UserAuthentication>(UserAuthentication.class) {
            @Override
            public void onResultObject(UserAuthentication result) {
                if (result.getCode() == 1003) {
                    PublishHintFragment.start(getFragmentManager());
                } else {
                    showDialog();
                }
            }

            @Override
            public void onFail(Response<String> response) {
                // Parses the error body as ErrorMessage; if parsing fails or yields null, nothing
                // happens. Error 10001 still leads to the hint, and any other error shows its
                // message.
                ErrorMessage mErro = null;
                String error = response.body();
                try {
                    Gson gson = new Gson();
                    mErro =gson.fromJson(error, ErrorMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mErro == null) {
                    return;
                }
                if ("10001".equals(mErro.getError())) {
                    PublishHintFragment.start(getFragmentManager());
                } else {
                    showInfo(mErro.getMsg());
                }
            }
        });
    }

    private void showDialog() {
        // Confirming the dialog opens certification.
        AttestationDialog dialog = new AttestationDialog(getActivity()) {
            @Override
            public void onClickCommit() {
                PageManagerUtils.getInStance().toCertification(NewCommunityFragment.this.getActivity());
            }
        };
        dialog.onCreateDialog(Gravity.CENTER, false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // chang gets 0.7 after show and 1.0 on dismiss, so every way of closing the dialog
                // restores the value.
                chang(1.0f);
            }
        });
        dialog.show();
        chang(0.7f);
    }

    private void getCommentNotice() {
        rcyCommentnotice.setLayoutManager(new LinearLayoutManager(rcyCommentnotice.getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty; the request callback below replaces its list with setNewData.
        commentNoticeAdapter = new BaseQuickAdapter<CommentNotice, BaseViewHolder>(R.layout.adapter_comment_notice, new ArrayList<CommentNotice>()) {
            @Override
            protected void convert(BaseViewHolder helper, CommentNotice item) {
                // convertType turns labels 1 to 3 into titles; any other value gives an empty
                // label.
                helper.setText(R.id.tv_top_message_type, convertType(item.getLabel()));
                helper.setText(R.id.tv_top_message_content, item.getTheme());
            }
        };

        commentNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped notice from the adapter's current data, so the position refers
                // to the list on screen.
                String website = commentNoticeAdapter.getData().get(position).getWebsite();
                X5WebViewActivity.start(getActivity(), website);
            }
        });
        rcyCommentnotice.setAdapter(commentNoticeAdapter);
        OkgoRequest.getCommentNotice(new ResultGsonListCallback<CommentNotice>(CommentNotice.class) {
            @Override
            public void onResultObject(List<CommentNotice> result) {
                commentNoticeAdapter.setNewData(result);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSetting() {
        WebSettings webSettings = mWebView.getSettings();
        // Image auto-load is off below API 19; onPageFinished turns it on once the first page has
        // finished, so older devices fetch images after the page loads.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Uses cached resources whenever they exist, even if expired, and goes to the network
            // only on a miss.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // A wide viewport together with overview mode fits the page's width to the screen, and
        // pinch zoom works without on-screen buttons.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDatabaseEnabled(true);
        // Gives pages DOM storage and database storage for their state.
        webSettings.setDomStorageEnabled(true);

        mWebView.setSaveEnabled(true);
        mWebView.setKeepScreenOn(true);

    }

    private void initClient() {
        // Runs after initWebSetting; cookieManager is assigned below before setUrl uses it.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // Turns back on the images that initWebSetting disabled on old API levels.
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                if (mIsLoading) {
                    mIsLoading = false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page starting while still loading means a redirect; drop the intermediate URL
                if (mIsLoading && mUrls.size() > 0) {
                    // Kept so recordUrl can restore it. For example, with stack [A, B] and B
                    // redirecting to C, B is popped and C is pushed, giving [A, C].
                    mUrlBeforeRedirect = mUrls.pop();
                }
                Log.e("onPageStarted:", url);

                if (!TextUtils.isEmpty(url) && url.endsWith("#")) {
                    // Drops a trailing '#', e.g. x.html# becomes x.html, so it matches the same
                    // entry on the stack.
                    url = url.substring(0, url.lastIndexOf("#"));
                    Log.e("onPageStarted22222222:", url);
                }
                // recordUrl compares with the top ignoring case, so reloading the current page
                // adds no entry.
                recordUrl(url);
                mIsLoading = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(":", "\n");
                Log.e("should", url);
                // Web links load inside this WebView, and returning true keeps the default
                // handling out. Other schemes go to an ACTION_VIEW intent, and if no app handles
                // it the exception is only logged.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads go to whatever app handles VIEW for the URL; if none does, the
                // exception is logged and nothing else happens.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        cookieManager = CookieManager.getInstance();

        // Loads mUrl with the cookie built from the current user's data.
        setUrl(mUrl, getCookie());
    }

    private void setUrl(String url, String cookie) {
        if (TextUtils.isEmpty(url) && cookie == null)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 third-party cookies must be allowed per WebView.
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        // removeAllCookie clears every cookie in the shared CookieManager, not only this page's,
        // before the single user cookie is set for url.
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, cookie);
        mWebView.loadUrl(url);
    }

    private String getCookie() {
        // Fills the user object with the stored token (empty if absent), channel, version and
        // fixed fields, then puts its JSON into one cookie named cookie, giving cookie={...};
        UserInfoBean userInfo = UserUtils.getUserInfo();
        userInfo.setToken((String) SPUtils.getParam("x-auth-token", ""));
        String channelid = ChannelUtil.getAppChannel();
        String versionName = VersionUtils.getVersionName(MyApplication.getInstance());
        userInfo.setAppPackageId("mmjy");
        userInfo.setChannelId(channelid);
        userInfo.setPhoneSystem("1");
        userInfo.setVersionNum(versionName);

        StringBuilder sb = new StringBuilder(100);
        sb.append("cookie");
        sb.append("=");
        sb.append(GsonUtil.getInstance().toJson(userInfo));
        sb.append(";");
        return sb.toString();
    }

    private void recordUrl(String url) {
        // Pushes a new URL. An empty or repeated URL instead restores the one a redirect dropped.
        // For example, with [A, B], if B redirects back to A, B is popped, A matches the new top,
        // and B is pushed again, giving [A, B].
        if (TextUtils.isEmpty(url) || url.equalsIgnoreCase(getLastPageUrl())) {
            if (!TextUtils.isEmpty(mUrlBeforeRedirect)) {
                mUrls.push(mUrlBeforeRedirect);
                mUrlBeforeRedirect = null;
            }
        } else {
            mUrls.push(url);
        }

    }

    /**
     * Returns null on an empty stack; equalsIgnoreCase(null) is false, so the first URL always
     * gets pushed.
     */
    private synchronized String getLastPageUrl() {
        if (mUrls.size() > 0) {
            return mUrls.peek();
        }
        return null;
    }


    public boolean onKeyDown() {
        // The back key is handled here only while the web page at index 2 is selected; false means
        // it was not handled.
        if (perIndex != 2) {
            return false;
        }
        return pageGoBack();
    }

    /**
     * Reloading the previous URL fires onPageStarted, which pushes it back as the new top. For
     * example, [A, B, C] becomes [A], then loading B gives [A, B].
     */
    public boolean pageGoBack() {
        String url = popLastPageUrl();
        if (null != url) {
            mWebView.loadUrl(url);
            return true;
        }
        return false;
    }
    public String popLastPageUrl() {
        // Needs the current page plus at least one before it; with one entry there is nothing to
        // go back to, so it returns null.
        if (mUrls.size() >= 2) {
            mUrls.pop();
            return mUrls.pop();
        }
        return null;
    }

    /**
     * Unknown types give an empty string, so the label view shows nothing.
     */
    private String convertType(int type) {
        String label = "";
        switch (type) {
            case 1:
                label = "置顶";
                break;
            case 2:
                label = "精华";
                break;
            case 3:
                label = "公告";
                break;
            default:
        }
        return label;
    }
}
