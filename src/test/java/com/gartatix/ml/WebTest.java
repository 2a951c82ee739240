/*
 * Robolectric tests that drive the app's in-app web pages. Each test reaches an X5WebViewActivity,
 * usually through the main screen's rank button. It then plays the page's script by calling the
 * bridge object registered as "test" through reflection in js, and checks the result three ways:
 * which screen opened next (opened), what the outside services logged (logged), and what the
 * server's store recorded. The server store, the CookieManager singleton and the token kept by
 * SPUtils are shared between tests, so serverDefaults clears the page addresses and the community
 * ad switch after every test.
 */
package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartatix.ml.ui.activity.BindingPhoneActivity;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity;
import com.gartatix.ml.ui.activity.SuggestActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.activity.VipListActivity;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.google.gson.JsonArray;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import backend.Store;

/** In-app web pages and their bridge (H1), ad slots (H4) and statistics (H5), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends JobTest {

    /**
     * The appKeys entries these tests may set: rankingList is set by rankPage, and the other three
     * by bridgeOpensPages.
     */
    private static final String[] PAGE_KEYS = {"rankingList", "newBieGuide", "threeCountries", "luckDrawPrize"};

    /**
     * Runs after each test, whatever its result. Without it, rankingList would stay set, and
     * pageNeverSet would find a page address it expects to be missing.
     */
    @After
    public void serverDefaults() {
        for (String key : PAGE_KEYS) {
            store().appKeys.remove(key);
        }
        store().adSwitch.put("community", false);
    }

    /** H1: 寻友's rank button opens the server's rank page with the user's token in its cookie; the page greets the user and reads their id, shows a toast and closes through the bridge. */
    @Test
    public void pageWithCookie() throws Exception {
        Store.User me = loggedIn();
        X5WebViewActivity page = rankPage();
        // rankPage put this same address under rankingList, so equality shows the screen loads
        // exactly the address the server named.
        String url = page("rank");
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
        // The cookie value is one JSON object after "cookie=", holding at least the saved token
        // and the app package id.
        String cookie = CookieManager.getInstance().getCookie(url);
        assertTrue(cookie, cookie.startsWith("cookie={"));
        assertTrue(cookie, cookie.contains("\"token\":\"" + SPUtils.getParam(SPUtils.TOKEN, "") + "\""));
        assertTrue(cookie, cookie.contains("\"appPackageId\":\"mmjy\""));
        // The server sees only the cookie sent here, so a greeting with this user's name and id
        // shows it identified the user from the token in it.
        assertTrue(fetch(url, cookie).contains(me.nickName + "，你好（ID:" + me.userId + "）"));
        // getUserId hands the id back as the method's return value, which js passes through.
        assertEquals(me.userId, js(page, "test.JYBridge_getUserId()"));
        js(page, "test.JYBridge_Toast('欢迎来到排行榜')");
        assertTrue(toast("欢迎来到排行榜"));
        js(page, "test.JYBridge_close()");
        assertTrue(page.isFinishing());
    }

    /** H1: the page's calls open the app's screens: VIP, a profile, the purse, feedback, a chat, bind phone, the browser; share goes to the share service. */
    @Test
    public void bridgeOpensScreens() throws Exception {
        loggedIn();
        Store.User other = store().newUser();
        X5WebViewActivity page = rankPage();
        js(page, "test.JYBridge_openVIP()");
        opened(VipListActivity.class);
        js(page, "test.JYBridge_openHome('" + other.userId + "')");
        assertEquals(other.userId, opened(MyInfoActivity.class).getStringExtra("userId"));
        js(page, "test.JYBridge_openCoin()");
        // getIntExtra falls back to 0, so this assertion fails unless the purse was asked to open
        // tab 1.
        assertEquals(1, opened(MyPurseActivity.class).getIntExtra("tab", 0));
        js(page, "test.JYBridge_contact()");
        opened(SuggestActivity.class);
        js(page, "test.JYBridge_chat('" + other.userId + "')");
        assertEquals(other.userId, opened(ChatActivity.class).getStringExtra("userId"));
        js(page, "test.JYBridge_bindPhone()");
        opened(BindingPhoneActivity.class);
        js(page, "test.JYBridge_rawWebView('http://browser.example/')");
        // rawWebView starts an implicit ACTION_VIEW intent with no component. opened() would throw
        // on getComponent(), so the intent is read directly here.
        Intent view = driver.waitForStartedActivity(5000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://browser.example/", view.getDataString());
        // Five arguments: the int 1 followed by four strings, parsed by js into (int, String,
        // String, String, String).
        js(page, "test.JYBridge_share(1, '" + page("invite") + "', '邀请有礼', '', '一起来玩')");
        // Share type 1 is reported by the share service's log as WEIXIN.
        assertTrue(logged("ShareAction", "share WEIXIN"));
    }

    /** H1 + H5: the page's calls open the guide, the games and a new window, and report their events to the analytics service. */
    @Test
    public void bridgeOpensPages() throws Exception {
        loggedIn();
        store().appKeys.put("newBieGuide", page("guide"));
        store().appKeys.put("threeCountries", page("sanguo"));
        store().appKeys.put("luckDrawPrize", page("lottery"));
        X5WebViewActivity page = rankPage();
        Thread.sleep(1000);
        js(page, "test.JYBridge_xszn()");
        Intent guide = opened(X5WebViewActivity.class);
        assertEquals(page("guide"), guide.getStringExtra("url"));
        // The default is true, so this only passes when the guide was opened with isShowBar
        // explicitly false.
        assertFalse(guide.getBooleanExtra("isShowBar", true));
        Thread.sleep(1000);
        js(page, "test.JYBridge_sanguo()");
        // Unlike the guide and the lottery, the sanguo address gets the saved token appended as a
        // query parameter.
        assertEquals(page("sanguo") + "?token=" + SPUtils.getParam(SPUtils.TOKEN, ""), opened(X5WebViewActivity.class).getStringExtra("url"));
        assertTrue(logged("MobclickAgent", "event game_sanguo"));
        Thread.sleep(1000);
        js(page, "test.JYBridge_choujiang()");
        assertEquals(page("lottery"), opened(X5WebViewActivity.class).getStringExtra("url"));
        assertTrue(logged("MobclickAgent", "event game_choujiang"));
        Thread.sleep(1000);
        js(page, "test.JYBridge_game('" + page("fruit") + "')");
        Intent game = opened(X5WebViewActivity.class);
        assertEquals(page("fruit"), game.getStringExtra("url"));
        // The default is false, so isGame must have been set to true.
        assertTrue(game.getBooleanExtra("isGame", false));
        assertTrue(logged("MobclickAgent", "event game"));
        Thread.sleep(1000);
        js(page, "test.JYBridge_newNoNavWeb('" + page("notice") + "')");
        Intent window = opened(X5WebViewActivity.class);
        assertEquals(page("notice"), window.getStringExtra("url"));
        assertFalse(window.getBooleanExtra("isShowBar", true));
        // A TongJi event named JumpToVIP opens the VIP screen and is logged, even with an empty
        // userId.
        js(page, "test.JYBridge_TongJi('{\"userId\":\"\",\"eventName\":\"JumpToVIP\"}')");
        opened(VipListActivity.class);
        assertTrue(logged("MobclickAgent", "event JumpToVIP"));
    }

    /** H1: the page's coin calls: too few coins offer the coins; answering a host's call places it when the coins pay its price, else offers the coins and tells the page. */
    @Test
    public void bridgeCoinsAndCall() throws Exception {
        Store.User me = loggedIn();
        Store.User host = store().newUser();
        host.isHost = 1;
        // The host's call price is 20. The wallet is topped up to exactly this amount below, so
        // paying exactly the price is enough.
        host.videoPrice = "20";
        X5WebViewActivity page = rankPage();
        js(page, "test.JYBridge_GoldInadequate('金币不足')");
        assertNotNull(dialog());
        dialog().dismiss();
        // The same answer call is used twice, before and after the deposit, so only the wallet
        // changes between the two outcomes.
        String answer = "test.JYBridge_TongJi('{\"userId\":\"" + host.userId + "\",\"eventName\":\"ClickJieTing\"}')";
        Thread.sleep(1000);
        js(page, answer);
        // The coin offer appears asynchronously after the server answers, so the test waits for it
        // rather than checking right away.
        assertTrue(AppDriver.waitFor(() -> dialog() != null, 5000));
        // The page is told about the shortfall by loading a javascript: URL that calls CToJSGI
        // with an empty argument.
        assertEquals("javascript:CToJSGI('')", shadowOf(webView(page)).getLastLoadedUrl());
        assertTrue(logged("MobclickAgent", "event ClickJieTing"));
        dialog().dismiss();
        // Sets the deposit to 20, which equals host.videoPrice, so the second answer goes on to
        // start VideoChatActivity.
        me.wallet.deposit = 20;
        Thread.sleep(1000);
        js(page, answer);
        assertEquals(host.userId, opened(VideoChatActivity.class).getStringExtra(VideoChatActivity.KEY_ACCOUNT));
    }

    /** H4: with the server's community switch on, the feed keeps a slot for an ad after its posts; the ad service answers no ad, so it stays empty. */
    @Test
    public void feedAdSlot() throws Exception {
        Store.User poster = store().newUser();
        for (int i = 1; i <= 5; i++) {
            Store.Post p = new Store.Post();
            p.dynamicId = store().nextId();
            p.userId = poster.userId;
            p.dynamicTextContent = "动态" + i;
            store().posts.add(p);
        }
        // The switch is turned on before login and launch so the feed sees it on its first load.
        store().adSwitch.put("community", true);
        loggedIn();
        MainActivity main = launchTo(MainActivity.class);
        tab(main, TAB_COMMUNITY);
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.rcy_dynamic) != null, 5000));
        RecyclerView feed = main.findViewById(R.id.rcy_dynamic);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) feed.getAdapter();
        // Six data items means the five posts plus one ad item.
        assertTrue(AppDriver.waitFor(() -> adapter.getData().size() == 6, 10000));
        // Adapter positions count the header views first, so the sixth data item (index 5) sits at
        // the header count plus 5. With one header, that is position 6.
        int last = adapter.getHeaderLayoutCount() + 5;
        // View type 1 is the one the feed's adapter gives the ad item.
        assertEquals(1, adapter.getItemViewType(last));
        // findViewHolderForAdapterPosition gives null for positions that are not laid out, so the
        // feed scrolls there first.
        feed.scrollToPosition(last);
        assertTrue(AppDriver.waitFor(() -> feed.findViewHolderForAdapterPosition(last) != null, 5000));
        ViewGroup slot = feed.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.express_ad_container);
        // The ad service returned no ad, so nothing was added to the container.
        assertEquals(0, slot.getChildCount());
    }

    /** H5: the 寻友 pages report their events to the analytics service, and the screens report their visits. */
    @Test
    public void analytics() throws Exception {
        loggedIn();
        MainActivity main = launchTo(MainActivity.class);
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.vp_container) != null, 5000));
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.vp_container);
        // Moving to page 0 and then to page 2, idling after each, lets the pager's page-change
        // callbacks run before the logs are checked.
        pager.setCurrentItem(0);
        AppDriver.idle();
        pager.setCurrentItem(2);
        AppDriver.idle();
        assertTrue(logged("MobclickAgent", "event xunxun_concern"));
        assertTrue(logged("MobclickAgent", "event xunxun_find"));
        assertTrue(logged("MobclickAgent", "resume MainActivity"));
    }

    /** H5: a chat with a robot: without coins the message fails and the user asks for coins; the server counts the click (miliao-stat-service/click type 4). */
    @Test
    public void robotChatClick() throws Exception {
        Store.User me = loggedIn();
        Store.User robot = store().newUser();
        robot.chatPrice = "10";
        // The server's numberOfChats key is set to "0" for this chat.
        store().appKeys.put("numberOfChats", "0");
        X5WebViewActivity page = rankPage();
        // the robot wrote first: its message carries the robot type
        NimCloud.account = robot.userId;
        IMMessage sent = MessageBuilder.createTextMessage(me.userId, SessionTypeEnum.P2P, "在吗");
        // The account is switched back before the app runs, so everything the app itself sends
        // comes from me.
        NimCloud.account = me.userId;
        Map<String, Object> extension = new HashMap<>();
        extension.put("robotType", 1);
        sent.setRemoteExtension(extension);
        NimCloud.conversation(me.userId, robot.userId).add(new IMMessage(sent));
        js(page, "test.JYBridge_chat('" + robot.userId + "')");
        ChatActivity chat = reach(ChatActivity.class);
        // the chat has loaded the robot's info (its online state shows)
        assertTrue(AppDriver.waitFor(() -> {
            String line = text(chat, R.id.tv_line_info);
            return line != null && !line.isEmpty();
        }, 10000));
        type(chat, R.id.et_chat_input, "你好");
        // The send button only becomes visible once there is text in the input, so the test waits
        // for it before clicking.
        assertTrue(AppDriver.waitFor(() -> chat.findViewById(R.id.bt_send_message).getVisibility() == View.VISIBLE, 5000));
        click(chat, R.id.bt_send_message);
        assertTrue(AppDriver.waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "获取寻币") != null, 5000));
        clickTextInDialog("获取寻币");
        // Click entries are stored as "type:userId"; here the type is 4, for this user.
        assertTrue(AppDriver.waitFor(() -> store().clicks.contains("4:" + me.userId), 5000));
    }

    /** H1 error: a page whose address the server never set opens blank: no page is asked for and no cookie is set. */
    @Test
    public void pageNeverSet() throws Exception {
        loggedIn();
        // Clears every cookie first, so hasCookies below can only reflect what this page set.
        CookieManager.getInstance().removeAllCookies(null);
        // rankButton is used without rankPage, and serverDefaults removed rankingList, so the
        // server has no address for the rank page.
        X5WebViewActivity page = rankButton();
        assertEquals("", page.getIntent().getStringExtra("url"));
        String loaded = shadowOf(webView(page)).getLastLoadedUrl();
        // Either no load at all, or a load of an empty address, counts as blank.
        assertTrue(loaded == null || loaded.isEmpty());
        assertFalse(CookieManager.getInstance().hasCookies());
    }

    /** H1 error: on a page opened before logging in (the agreement), answering a call asks the server as nobody: it answers the session is over, and no call is placed. */
    @Test
    public void bridgeNotLoggedIn() throws Exception {
        // No one logs in. The host exists only so the answer call has a real user id to name.
        Store.User host = store().newUser();
        LoginActivity login = launchTo(LoginActivity.class);
        // The agreement link opens an X5WebViewActivity from the login screen, before any token is
        // saved.
        click(login, R.id.tv_agreement1);
        X5WebViewActivity page = reach(X5WebViewActivity.class);
        Thread.sleep(1000);
        js(page, "test.JYBridge_TongJi('{\"userId\":\"" + host.userId + "\",\"eventName\":\"ClickJieTing\"}')");
        assertTrue(AppDriver.waitFor(() -> toast("登录超时，请重新登陆"), 5000));
        Intent next = driver.waitForStartedActivity(2000);
        // Passes when nothing starts within 2000 ms, or when whatever starts is not
        // VideoChatActivity.
        assertTrue(next == null || !VideoChatActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    // ---- helpers ----

    /** A saved login whose user info the app has kept from that login. */
    private static Store.User loggedIn() {
        Store.User me = savedLogin();
        // Stores the user as JSON, using the server's own Gson, under "user_info", where the app
        // reads its cached user info.
        SPUtils.setParam("user_info", BackendServer.GSON.toJson(me));
        return me;
    }

    /** A page the stand-in serves. */
    private static String page(String name) {
        // For example, page("rank") gives the server's base URL followed by "/h5/rank".
        return AppDriver.backend.url() + "/h5/" + name;
    }

    /** From the launcher to the main screen, then 寻友's rank button to the page the server names for it. */
    private X5WebViewActivity rankPage() throws Exception {
        // The key is set before the main screen launches, so the rank button finds the address
        // when it is tapped.
        store().appKeys.put("rankingList", page("rank"));
        return rankButton();
    }

    private X5WebViewActivity rankButton() throws Exception {
        MainActivity main = launchTo(MainActivity.class);
        // The rank button appears only once the main screen's layout is in place, so the test
        // waits for it.
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.iv_rank) != null, 5000));
        tap(main, R.id.iv_rank);
        return reach(X5WebViewActivity.class);
    }

    /** The system web view inside the page's X5 view. */
    private static WebView webView(X5WebViewActivity page) {
        FrameLayout fl = page.findViewById(R.id.fl);
        // Depends on the layout: the fl container's first child is the X5 view, and that view's
        // first child is the system WebView. Any other nesting makes this cast fail.
        return (WebView) ((ViewGroup) fl.getChildAt(0)).getChildAt(0);
    }

    /**
     * Runs a call of the page's script, {@code test.name(args)}, on the bridge object the screen added to its web view
     * under the name "test": only its @JavascriptInterface methods are reachable, as for a page.
     */
    private static Object js(X5WebViewActivity page, String call) throws Exception {
        // Group 1 is the method name and group 2 the raw argument text. For
        // "test.JYBridge_openHome('42')" these are JYBridge_openHome and '42'.
        Matcher m = Pattern.compile("test\\.(\\w+)\\((.*)\\)").matcher(call);
        assertTrue(m.matches());
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("test");
        assertNotNull(bridge);
        // The argument text is wrapped in brackets and parsed as a JSON array. Gson's parseString
        // is lenient, so single-quoted strings are accepted. Empty text gives "[]", which has zero
        // arguments.
        JsonArray args = JsonParser.parseString("[" + m.group(2) + "]").getAsJsonArray();
        for (Method method : bridge.getClass().getMethods()) {
            // The first public method with the same name, the JavascriptInterface annotation and
            // the same number of parameters is used. Overloads that differ only in parameter types
            // are not told apart.
            if (method.getName().equals(m.group(1)) && method.isAnnotationPresent(JavascriptInterface.class)
                    && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    JsonElement a = args.get(i);
                    // Only int parameters are converted to numbers; every other parameter gets the
                    // element as a String. For example, in the share call the leading 1 becomes an
                    // int and the rest stay Strings.
                    values[i] = method.getParameterTypes()[i] == int.class ? (Object) a.getAsInt() : a.getAsString();
                }
                Object result = method.invoke(bridge, values);
                // Idling lets the UI work the bridge method posted run before the test checks its
                // effects.
                AppDriver.idle();
                return result;
            }
        }
        fail("the bridge has no " + m.group(1));
        return null;
    }

    /** The page as the web view asks for it, with the cookie the app set for its address. */
    private static String fetch(String url, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Cookie", cookie);
        // Fails the test unless the server answers 200 with an HTML content type.
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/html"));
        try (InputStream in = c.getInputStream()) {
            // The body is decoded as UTF-8, so the Chinese greeting compares correctly.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The next screen the app opens, which must be of this class (left unopened). */
    private Intent opened(Class<?> cls) throws Exception {
        // Takes the next recorded start within 5000 ms. Under Robolectric the activity is only
        // recorded, not created.
        Intent next = driver.waitForStartedActivity(5000);
        assertNotNull("nothing opened, expected " + cls.getSimpleName(), next);
        // Compares by class name, so this needs an explicit intent. An intent with no component
        // would throw here.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Whether an outside service's stand-in logged this report. */
    private static boolean logged(String tag, String message) {
        // Only entries under this exact tag are searched, and a message matches only when it is
        // equal to the given text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
