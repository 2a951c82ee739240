/*
 * Drives the wallet screens under Robolectric, seeding balances, movements, withdrawals and
 * sign-ins into the shared store and checking what the app shows and what the store holds
 * afterwards. Tests log in with savedLogin, move money with store().credit and store().spend, then
 * open MainActivity's 我的 tab and walk to the purse, withdrawal, history, grade or sign-in screens.
 * Withdrawal tests go through toWithdraw and toConfirm, which chain the purse, the amount screen
 * and the confirmation screen in order. The helpers at the bottom find pager pages, drawable
 * resources and web views, and poll the asynchronous loads through AppDriver.waitFor.
 */
package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.ui.activity.CommentImpressionActivity;
import com.gartatix.ml.ui.activity.EnergyDetailedActivity;
import com.gartatix.ml.ui.activity.GradeActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity;
import com.gartatix.ml.ui.activity.PurseHistoryActivity;
import com.gartatix.ml.ui.activity.Withdraw2Activity;
import com.gartatix.ml.ui.activity.WithdrawActivity;
import com.gartatix.ml.ui.activity.WithdrawHistoryActivity;
import com.gartatix.ml.util.JSBridge;
import com.gartatix.ml.util.x5.X5WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Wallet jobs W1–W5, W8, W9: the purse, withdrawal, the histories, grades and the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends JobTest {

    /** W1: 我的 shows the wallet; its two buttons open the purse on the coins and the diamonds tab; an H5 page opens the coins purse. */
    @Test
    public void purse() throws Exception {
        Store.User me = savedLogin();
        // 300 coins and 50 diamonds go in through credit, each with a title, so both balances
        // differ from zero and from each other.
        store().credit(me.userId, "deposit", 300, "充值");
        store().credit(me.userId, "diamond", 50, "收到礼物");
        // The server's app key names the invite page's URL; the test expects the web view to load
        // exactly this.
        store().appKeys.put("wx_invite_make_money", AppDriver.backend.url() + "/h5/invite");
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        // the first visit loads the profile; the wallet shows from the next one on (as after an earlier run)
        assertTrue(AppDriver.waitFor(() -> ("ID:" + me.userId).equals(text(main, R.id.tv_id)), 10000));
        // Leaving 我的 and coming back is what makes the tab show the wallet, as the comment above
        // explains.
        tab(main, TAB_VIP);
        tab(main, TAB_MINE);
        assertTrue(AppDriver.waitFor(() -> "300".equals(text(main, R.id.tv_gold)) && "50".equals(text(main, R.id.tv_diamond)), 10000));

        click(main, R.id.iv_buygold);
        MyPurseActivity coins = reach(MyPurseActivity.class);
        // iv_buygold opens the purse on page 0, the coins; iv_tixian below opens it on page 1, the
        // diamonds.
        assertEquals(0, ((ViewPager) coins.findViewById(R.id.vp_container)).getCurrentItem());
        assertTrue(AppDriver.waitFor(() -> "300".equals(text(coins, R.id.tv_mygold)), 10000));

        click(main, R.id.iv_tixian);
        MyPurseActivity diamonds = reach(MyPurseActivity.class);
        assertEquals(1, ((ViewPager) diamonds.findViewById(R.id.vp_container)).getCurrentItem());
        assertTrue(AppDriver.waitFor(() -> "50".equals(text(diamonds, R.id.tv_diamond)), 10000));
        // 提现 asks a user who is no host to get certified first
        click(diamonds, R.id.tv_tixian);
        // The logged-in user is not a host, so 提现 stops at the certification dialog.
        assertNotNull(find(dialog().getWindow().getDecorView(), "您暂未认证，认证后可提现"));
        dialog().dismiss();

        // the invite page (邀请有礼) is the H5 page the server names; its script opens the coins purse
        mineGrid(main, R.mipmap.setting4);
        X5WebViewActivity page = reach(X5WebViewActivity.class);
        WebView web = webView(page.getWindow().getDecorView());
        assertEquals(AppDriver.backend.url() + "/h5/invite", shadowOf(web).getLastLoadedUrl());
        ((JSBridge) shadowOf(web).getJavascriptInterface("test")).JYBridge_openCoin();
        MyPurseActivity fromPage = reach(MyPurseActivity.class);
        assertEquals(0, ((ViewPager) fromPage.findViewById(R.id.vp_container)).getCurrentItem());
    }

    /** W2: a host withdraws the diamonds' worth to an Alipay account: the diamonds are taken and the withdrawal recorded. */
    @Test
    public void withdraw() throws Exception {
        // 2505 diamonds show as 250元: one yuan per 10 diamonds, whole yuan only.
        Store.User me = host(2505);
        Withdraw2Activity confirm = toConfirm("250元");
        type(confirm, R.id.et_alipay, "alipay@example.com");
        type(confirm, R.id.et_name, "张三");
        click(confirm, R.id.tv_tixian);
        assertTrue(AppDriver.waitFor(() -> toast("申请成功"), 10000));
        // 2500 diamonds are taken for 250元, leaving 5 of the 2505.
        assertEquals(5, me.wallet.diamond);
        Store.Withdrawal w = store().withdrawals.get(store().withdrawals.size() - 1);
        assertEquals(me.userId, w.userId);
        assertEquals(2500, w.diamond);
        assertEquals("250", w.money);
        assertEquals("alipay@example.com", w.zfbNum);
        assertEquals("张三", w.zfbName);
    }

    /** W2 error: under the minimum (200元) the withdrawal screen refuses to go on. */
    @Test
    public void withdrawUnderMinimum() throws Exception {
        // 1990 diamonds come to 199元, one yuan under the 200元 minimum, so the screen shows a
        // dialog and starts nothing.
        Store.User me = host(1990);
        WithdrawActivity withdraw = toWithdraw("199元");
        click(withdraw, R.id.tv_tixian);
        assertNotNull(find(dialog().getWindow().getDecorView(), "金额未满200元，尚不可提现"));
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        assertEquals(1990, me.wallet.diamond);
    }

    /** W2 error: diamonds spent meanwhile: the server refuses a withdrawal above the diamonds held. */
    @Test
    public void withdrawAboveDiamondsHeld() throws Exception {
        Store.User me = host(2000);
        Withdraw2Activity confirm = toConfirm("200元");
        // The screen was reached with 2000 diamonds showing 200元; taking 10 now leaves 1990, so
        // the server must refuse a 2000-diamond withdrawal.
        store().credit(me.userId, "diamond", -10, "兑换");
        type(confirm, R.id.et_alipay, "alipay@example.com");
        type(confirm, R.id.et_name, "张三");
        click(confirm, R.id.tv_tixian);
        assertTrue(AppDriver.waitFor(() -> toast("钻石不足，无法提现"), 10000));
        assertEquals(1990, me.wallet.diamond);
        // No withdrawal for this user may have been stored.
        for (Store.Withdrawal w : store().withdrawals) {
            assertTrue(!w.userId.equals(me.userId));
        }
    }

    /** W3: the purse's 明细 on the diamonds tab lists the user's withdrawals, newest first. */
    @Test
    public void withdrawHistory() throws Exception {
        Store.User me = savedLogin();
        withdrawal(me, 2000, "200", 5);
        // Added second, this one is expected first in the list, with its type 1 showing 待审核, while
        // type 5 shows 打款成功.
        withdrawal(me, 3000, "300", 1);
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        click(main, R.id.iv_tixian);
        MyPurseActivity purse = reach(MyPurseActivity.class);
        click(purse, R.id.layout_topbar_tv_right);
        WithdrawHistoryActivity history = reach(WithdrawHistoryActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv);
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() >= 2 && rv.getChildCount() >= 2, 10000));
        assertEquals("300元", text(row(rv, 0), R.id.tv_money));
        assertEquals("待审核", text(row(rv, 0), R.id.tv_state));
        assertEquals("2000钻石", text(row(rv, 1), R.id.tv_diamondnum));
        assertEquals("打款成功", text(row(rv, 1), R.id.tv_state));
    }

    /** W4: the purse's 明细 on the coins tab lists every coin and diamond movement, newest first. */
    @Test
    public void purseHistory() throws Exception {
        Store.User me = savedLogin();
        Store.User other = store().newUser();
        store().credit(me.userId, "deposit", 100, "充值金币");
        // The user spends 30 coins and the other gets 15 diamonds; the later spend gives this user
        // 10 diamonds.
        store().spend(me.userId, 30, other.userId, 15, "送礼物");
        store().credit(other.userId, "deposit", 20, "充值金币");
        store().spend(other.userId, 20, me.userId, 10, "视频通话");
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        click(main, R.id.iv_buygold);
        MyPurseActivity purse = reach(MyPurseActivity.class);
        click(purse, R.id.layout_topbar_tv_right);
        PurseHistoryActivity history = reach(PurseHistoryActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv_history);
        // Only this user's three movements show: +100 coins, −30 coins and +10 diamonds, newest
        // first; the other user's top-up does not.
        assertTrue(AppDriver.waitFor(() -> rv.getChildCount() >= 3, 10000));
        assertEquals("视频通话", text(row(rv, 0), R.id.tv_title));
        assertEquals("+10钻石", text(row(rv, 0), R.id.tv_money));
        assertEquals("送礼物", text(row(rv, 1), R.id.tv_title));
        assertEquals("-30寻币", text(row(rv, 1), R.id.tv_money));
        assertEquals("充值金币", text(row(rv, 2), R.id.tv_title));
        assertEquals("+100寻币", text(row(rv, 2), R.id.tv_money));
    }

    /** W5: after a call, the impression page's link opens the coin detail: the user's coin movements, newest first. */
    @Test
    public void coinDetail() throws Exception {
        Store.User me = savedLogin();
        Store.User host = store().newUser();
        store().credit(me.userId, "deposit", 500, "充值金币");
        store().spend(me.userId, 120, host.userId, 60, "视频通话");
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        // as the call screens open it when a call ends
        CommentImpressionActivity.start(main, host.userId, host.nickName, "", 2, 0L, "02:00", 120);
        CommentImpressionActivity impression = reach(CommentImpressionActivity.class);
        click(impression, R.id.tv_start_info);
        EnergyDetailedActivity detail = reach(EnergyDetailedActivity.class);
        RecyclerView rv = detail.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> rv.getChildCount() >= 2, 10000));
        assertEquals("视频通话", text(row(rv, 0), R.id.tv_title));
        // Coin detail shows the signed coin amount: −120 for the call, then 500 for the top-up.
        assertEquals("-120", text(row(rv, 0), R.id.tv_info));
        assertEquals("充值金币", text(row(rv, 1), R.id.tv_title));
        assertEquals("500", text(row(rv, 1), R.id.tv_info));
    }

    /** W8: the grades page shows the charm grade from the diamonds received and the wealth grade from the coins spent. */
    @Test
    public void grades() throws Exception {
        Store.User me = savedLogin();
        Store.User fan = store().newUser();
        store().credit(fan.userId, "deposit", 1200, "充值金币");
        // The fan's 1200 coins give this user 600 diamonds, which sets the charm grade; this
        // user's own 150 coins spent set the wealth grade.
        store().spend(fan.userId, 1200, me.userId, 600, "送礼物");
        store().credit(me.userId, "deposit", 200, "充值金币");
        store().spend(me.userId, 150, fan.userId, 75, "视频通话");
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        // The grade on 我的 is expected to match the charm grade, LV3.
        assertTrue(AppDriver.waitFor(() -> "LV3".equals(text(main, R.id.tv_grade)), 10000));
        mineGrid(main, R.mipmap.setting14);
        GradeActivity grades = reach(GradeActivity.class);
        ViewPager vp = grades.findViewById(R.id.vp_grade);
        View charm = page(vp, 0);
        assertEquals("LV3", text(charm, R.id.tv_lable_grade));
        // The charm value reads received/next threshold: 600 of 2000 at LV3.
        assertEquals("600/2000", text(charm, R.id.tv_show_value));
        RecyclerView charmList = charm.findViewById(R.id.rcy_charm_value);
        // The charm table has 7 rows; row 1 is LV2 at 100.
        assertTrue(AppDriver.waitFor(() -> charmList.getAdapter() != null && charmList.getAdapter().getItemCount() == 7, 10000));
        assertEquals("LV2", text(row(charmList, 1), R.id.tv_grade));
        assertEquals("100", text(row(charmList, 1), R.id.tv_amount));

        // Selecting the 壕等级 tab shows the wealth page: 150 of 500 at LV2.
        click(find(grades.getWindow().getDecorView(), "壕等级"));
        View wealth = page(vp, 1);
        assertEquals("LV2", text(wealth, R.id.tv_lable_grade));
        assertEquals("150/500", text(wealth, R.id.tv_show_value));
    }

    /** W9: the daily sign-in from 我的 gives its coins once and marks the icon signed. */
    @Test
    public void signIn() throws Exception {
        Store.User me = savedLogin();
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        ImageView sign = main.findViewById(R.id.iv_sign);
        assertTrue(AppDriver.waitFor(() -> sign.getVisibility() == View.VISIBLE && signIcon(sign) == R.mipmap.sign_no, 10000));
        click(main, R.id.iv_sign);
        clickTextInDialog("立即签到");
        assertTrue(AppDriver.waitFor(() -> toast("签到成功"), 10000));
        assertNull(dialog());
        // A sign-in gives 10 coins on a wallet that started at 0.
        assertEquals(10, me.wallet.deposit);
        // The store keys sign-ins by user id with today's ISO date string, which is what marks the
        // day as used.
        assertEquals(LocalDate.now().toString(), store().signIns.get(me.userId));
        // 我的 shows the icon signed and the reward in the wallet when the tab shows again
        tab(main, TAB_VIP);
        tab(main, TAB_MINE);
        assertTrue(AppDriver.waitFor(() -> signIcon(sign) == R.mipmap.sign_yes, 10000));
        assertTrue(AppDriver.waitFor(() -> "10".equals(text(main, R.id.tv_gold)), 10000));
    }

    /** W9 error: a second sign-in on the same day is refused and gives nothing. */
    @Test
    public void secondSignInSameDay() throws Exception {
        Store.User me = savedLogin();
        // Today is marked as signed in already, so the icon starts signed and the next sign-in is
        // refused.
        store().signIns.put(me.userId, LocalDate.now().toString());
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        ImageView sign = main.findViewById(R.id.iv_sign);
        assertTrue(AppDriver.waitFor(() -> signIcon(sign) == R.mipmap.sign_yes, 10000));
        click(main, R.id.iv_sign);
        clickTextInDialog("立即签到");
        assertTrue(AppDriver.waitFor(() -> toast("今天已经签到过了"), 10000));
        // The refusal gives no coins, so the wallet stays at 0.
        assertEquals(0, me.wallet.deposit);
    }

    /** Hosts made here stop being hosts after each test (the stand-in is shared by the test classes). */
    /** A certified host holding these diamonds, logged in. */
    private Store.User host(int diamonds) {
        // Logs in, makes the user a certified host and credits the diamonds, so 提现 goes past the
        // certification check.
        Store.User me = savedLogin();
        me.isHost = 1;
        me.certified = true;
        store().credit(me.userId, "diamond", diamonds, "收到礼物");
        return me;
    }

    /** 我的 → 购买金币 → the diamonds tab → 提现: the withdrawal screen showing this amount. */
    private WithdrawActivity toWithdraw(String money) throws Exception {
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        click(main, R.id.iv_buygold);
        MyPurseActivity purse = reach(MyPurseActivity.class);
        // The purse opens on the coins page; clicking the 钻石 label switches to the diamonds page,
        // whose 提现 opens the withdrawal screen.
        click(find(purse.getWindow().getDecorView(), "钻石"));
        click(purse, R.id.tv_tixian);
        WithdrawActivity withdraw = reach(WithdrawActivity.class);
        // Waits until the withdrawal screen shows the amount worked out from the diamonds, for
        // example 2505 diamonds as 250元.
        assertTrue(AppDriver.waitFor(() -> money.equals(text(withdraw, R.id.tv_money)), 10000));
        return withdraw;
    }

    private Withdraw2Activity toConfirm(String money) throws Exception {
        // The confirmation screen must show the same amount as the withdrawal screen it came from.
        WithdrawActivity withdraw = toWithdraw(money);
        click(withdraw, R.id.tv_tixian);
        Withdraw2Activity confirm = reach(Withdraw2Activity.class);
        assertEquals(money, text(confirm, R.id.tv_money));
        return confirm;
    }

    private static void withdrawal(Store.User u, int diamond, String money, int type) {
        Store.Withdrawal w = new Store.Withdrawal();
        w.userId = u.userId;
        w.diamond = diamond;
        w.money = money;
        w.type = type;
        // The type also becomes the last digit of the day in createTime, so it must be a single
        // digit for the time to be well formed.
        w.createTime = "2026-01-0" + type + " 10:00:00";
        store().withdrawals.add(w);
    }

    private static View page(ViewPager vp, int i) throws Exception {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) vp.getAdapter();
        // Polls until the pager's fragment at this index has a view before returning it.
        assertTrue(AppDriver.waitFor(() -> adapter.getItem(i).getView() != null, 5000));
        return adapter.getItem(i).getView();
    }

    private static int signIcon(ImageView v) {
        // Reads the resource id the shown drawable was made from, so tests can tell sign_no from
        // sign_yes.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first search of the view tree, returning the first WebView found or null if there is
     * none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static void click(View v) {
        assertNotNull(v);
        // performClick returns true only if a listener ran, so an unwired view fails here.
        assertTrue(v.performClick());
        AppDriver.idle();
    }

    private static String text(View root, int id) {
        TextView v = root.findViewById(id);
        // Returns null when the id is missing, so polling conditions comparing a literal with it
        // just stay false instead of throwing.
        return v == null ? null : v.getText().toString();
    }
}
