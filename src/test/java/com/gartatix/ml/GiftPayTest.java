/*
 * Drives the app end to end through its gift, red-packet, VIP, noble and coin-purchase screens,
 * then checks the in-process backend's store for wallets, orders and sent IM messages. Each test
 * makes its users straight in the store with savedLogin or host, walks the screens with the
 * JobTest helpers, and compares coins and diamonds afterwards. A paid Alipay result is armed with
 * PayTask.setNextPaidForTest(GiftPayTest::notice) just before the pay button is tapped; the
 * cancelled-payment tests leave it unarmed. The numbers show diamonds credited as half the coins
 * spent, e.g. a 10-coin rose gives the host 5.
 */
package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.FriendFindActivity;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.CommunitySpecificActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.MateActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.activity.VipListActivity;
import com.gartatix.ml.ui.fragment.SendGiftFragment;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.wxapi.WXPayEntryActivity;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.PayApi;
import backend.Store;

/** Gifts, red packets, VIP, noble and coin purchases (GF1–GF3, GF6, PAY1–PAY9) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftPayTest extends JobTest {

    /** The provider's notice for an Alipay order string: the order it names is paid. */
    private static void notice(String orderInfo) {
        // Takes the order number from the order string's out_trade_no field, matching word
        // characters only; "…&out_trade_no=A123&…" yields "A123".
        Matcher m = Pattern.compile("out_trade_no=(\\w+)").matcher(orderInfo);
        // An order string without out_trade_no fails the test here instead of notifying a null
        // order.
        assertTrue(m.find());
        // Marks that order paid in the store, as the provider's asynchronous notice would; calling
        // it twice on one order is how the credited-once test repeats the notice.
        PayApi.notifyPaid(store(), m.group(1));
    }

    private static String text(View row, int id) {
        // Reads a TextView inside a list row; it throws ClassCastException if the id names another
        // kind of view, and NullPointerException if the row lacks the id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** From the VIP tab (开通VIP → VipCenterActivity.start → VipListActivity): the cards and the buyers' ticker. */
    private VipListActivity openVipList() throws Exception {
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        // The VIP screens read the signed-in user from UserUtils, so the mine tab's profile load
        // must have finished before the VIP tab is opened.
        assertTrue(AppDriver.waitFor(() -> UserUtils.getUserInfo().getUserId() != null, 5000));
        tab(main, TAB_VIP);
        click(main, R.id.tv_open_vip);
        // reach follows every activity the app starts and stops at the first one that is exactly
        // VipListActivity.
        return reach(VipListActivity.class);
    }

    /** PAY1, PAY2, PAY8: a VIP card paid with Alipay; the provider's notice credits it and the list shows the days. */
    @Test
    public void buyVip() throws Exception {
        // Another user's purchase, posted as that user's app would send it and then notified paid,
        // gives the VIP list's buyers' ticker an entry to show.
        Store.User other = store().newUser();
        notice(post(other, "pay", "payType=1&contentType=3&contentId=3&payNum=1"));
        Store.User me = savedLogin();
        VipListActivity vip = openVipList();
        TextView ticker = vip.findViewById(R.id.vip_record_tv);
        // The ticker names the earlier buyer by nickname followed by 已购买.
        assertTrue(AppDriver.waitFor(() -> ticker.getText().toString().startsWith(other.nickName + "已购买"), 5000));
        RecyclerView cards = vip.findViewById(R.id.vc_card_rlv);
        View first = row(cards, 0);
        // Before the purchase the first card shows zero days left; after it, thirty.
        assertEquals("VIP月卡(剩余0天)", text(first, R.id.item_vip_title));
        first.performClick();
        // Arms the next Alipay PayTask to answer paid and pass its order string to notice, so the
        // backend credits the order before the app asks for it.
        PayTask.setNextPaidForTest(GiftPayTest::notice);
        click(vip, R.id.vc_ali_pay);
        // Reads child 0 anew on every poll, because the refreshed list may bind a new view in
        // place of first.
        assertTrue(AppDriver.waitFor(() -> text(cards.getChildAt(0), R.id.item_vip_title).equals("VIP月卡(剩余30天)"), 10000));
        assertEquals(1, me.isVip);
        // The order the app created carries contentType 2, not the 3 the other user's form sent.
        PayApi.Order order = PayApi.lastOrder(store(), me.userId);
        assertEquals(2, order.contentType);
        assertTrue(order.paid);
    }

    /** Error branch: the payment is answered cancelled, so the order stays unpaid and the user gets no VIP. */
    @Test
    public void cancelledVipPaymentGivesNothing() throws Exception {
        // No paid result is armed in this test, so the Alipay call answers cancelled.
        Store.User me = savedLogin();
        VipListActivity vip = openVipList();
        RecyclerView cards = vip.findViewById(R.id.vc_card_rlv);
        row(cards, 0).performClick();
        click(vip, R.id.vc_ali_pay);
        // The order exists once the app has asked the backend for it, before the payment step
        // runs.
        assertTrue(AppDriver.waitFor(() -> PayApi.lastOrder(store(), me.userId) != null, 10000));
        // A fixed one-second wait, since the condition is never true: any late credit would land
        // before the negative checks below.
        AppDriver.waitFor(() -> false, 1000);
        assertFalse(PayApi.lastOrder(store(), me.userId).paid);
        assertEquals(0, me.isVip);
        assertEquals("VIP月卡(剩余0天)", text(cards.getChildAt(0), R.id.item_vip_title));
    }

    /** A host's profile, opened as a row of the lists opens it, once it shows the host. */
    private MyInfoActivity openProfile(Store.User host) throws Exception {
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        assertTrue(AppDriver.waitFor(() -> UserUtils.getUserInfo().getUserId() != null, 5000));
        // Starts the profile straight from the main activity with the host's id, the same entry
        // the list rows use.
        MyInfoActivity.start(host.userId, main);
        MyInfoActivity info = reach(MyInfoActivity.class);
        // The profile is ready once some TextView in its window shows the host's nickname exactly.
        assertTrue(AppDriver.waitFor(() -> find(info.getWindow().getDecorView(), host.nickName) != null, 10000));
        return info;
    }

    /** The gift sheet's gift cell of the first page (礼物 tab), once the gift list and the wallet are shown. */
    private static View giftCell(Dialog sheet, int i, String coins) throws Exception {
        // Page 0 of vp_gift_show is the 礼物 tab; the pager has children only after the gift list
        // has arrived.
        ViewPager pages = sheet.findViewById(R.id.vp_gift_show);
        assertTrue(AppDriver.waitFor(() -> pages.getChildCount() > 0, 10000));
        // Waiting for the wallet figure to equal coins ensures the sheet has loaded the balance it
        // checks the price against.
        assertTrue(AppDriver.waitFor(() -> coins.equals(((TextView) sheet.findViewById(R.id.tv_gift_money)).getText().toString()), 10000));
        // Cell i is the i-th laid-out row of the first page's RecyclerView; ll_gift is the part
        // that takes the tap. From the tests, cell 0 is 玫瑰 at 10 coins, cell 1 costs 20, and cell
        // 2 is the 红包 cell.
        return row((RecyclerView) pages.getChildAt(0), i).findViewById(R.id.ll_gift);
    }

    private static Store.User host() {
        Store.User host = store().newUser();
        // sex 2 is the value these tests give every gift receiver.
        host.sex = 2;
        return host;
    }

    /** GF1: a gift from a host's profile: coins become the host's diamonds, and the IM gift message goes out. */
    @Test
    public void giftFromProfile() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        // The balance is set in the store before any screen opens, so the sheet loads 100.
        me.wallet.deposit = 100;
        Dialog sheet = roseSheet(host, "100");
        assertEquals("玫瑰", ((TextView) sheet.findViewById(R.id.tv_gift_name)).getText().toString());
        sheet.findViewById(R.id.bt_give_gift).performClick();
        assertTrue(AppDriver.waitFor(() -> toast("赠送成功"), 10000));
        // 100 − 10 for one rose = 90 coins left.
        assertEquals(90, me.wallet.deposit);
        // Half of the 10 coins reaches the host as diamonds: 5.
        assertEquals(5, host.wallet.diamond);
        Store.GiftSent sent = store().giftsSent.get(store().giftsSent.size() - 1);
        // From, to and count are joined into one string, so a failure shows all three; the
        // expected form is "me>host:1".
        assertEquals(me.userId + ">" + host.userId + ":1", sent.fromId + ">" + sent.toId + ":" + sent.num);
        // The IM side is checked separately, through a custom message whose remote extension type
        // is "gift".
        assertTrue(AppDriver.waitFor(() -> imSent(host, "gift"), 5000));
    }

    /** GF1: the amount typed or picked in the gift sheet (9) is the number of gifts sent and charged. */
    @Test
    public void giftAmountFromSheet() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        me.wallet.deposit = 100;
        Dialog sheet = roseSheet(host, "100");
        ((TextView) sheet.findViewById(R.id.et_gift_number)).setText("9");
        // The count 9 was typed into et_gift_number just above, after roseSheet had already chosen
        // the rose.
        sheet.findViewById(R.id.bt_give_gift).performClick();
        assertTrue(AppDriver.waitFor(() -> toast("赠送成功"), 10000));
        Store.GiftSent sent = store().giftsSent.get(store().giftsSent.size() - 1);
        assertEquals(me.userId + ">" + host.userId + ":9", sent.fromId + ">" + sent.toId + ":" + sent.num);
        // 9 × 10 = 90 coins charged, leaving 10.
        assertEquals(10, me.wallet.deposit);
        // Half of 90 = 45 diamonds.
        assertEquals(45, host.wallet.diamond);
    }

    /** The gift sheet of the host's profile, showing these coins of mine, with its first gift (玫瑰, 10 coins) chosen. */
    private Dialog roseSheet(Store.User host, String coins) throws Exception {
        MyInfoActivity info = openProfile(host);
        // tap waits a second first, since the gift button drops taps that follow another within a
        // second.
        tap(info, R.id.info_gift_img);
        Dialog sheet = dialog();
        // The coins argument must match the balance the test set, or giftCell times out waiting
        // for the wallet text.
        giftCell(sheet, 0, coins).performClick();
        // Lets the selection settle on the main looper before the caller reads the sheet's name
        // field or taps give.
        AppDriver.idle();
        return sheet;
    }

    /** Whether a custom IM message of this type (gift, red packet) reached the user. */
    private static boolean imSent(Store.User to, String type) {
        // Searches every conversation the IM cloud holds for the recipient, so it does not matter
        // which session the app sent through.
        for (java.util.List<IMMessage> c : NimCloud.conversations(to.userId).values()) {
            for (IMMessage m : c) {
                // Messages without a remote extension are skipped; the type matched is the
                // extension's "type" value, e.g. "gift" or "red".
                if (m.getRemoteExtension() != null && type.equals(m.getRemoteExtension().get("type"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** GF1 error branch: too few coins for the gift: nothing moves and the quick coin dialog opens. */
    @Test
    public void giftWithTooFewCoinsOpensBuyGold() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        // 5 coins are less than the rose's 10.
        me.wallet.deposit = 5;
        Dialog sheet = roseSheet(host, "5");
        sheet.findViewById(R.id.bt_give_gift).performClick();
        // The quick coin dialog is recognised by its iv_buy button.
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.iv_buy) != null, 10000));
        // Nothing was charged and nothing credited: the check stopped the send before any
        // transfer.
        assertEquals(5, me.wallet.deposit);
        assertEquals(0, host.wallet.diamond);
    }

    /** GF3: a red packet from the gift sheet's 红包 cell: the coins become the host's diamonds and the IM red packet goes out. */
    @Test
    public void redPacketFromGiftSheet() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        // 200 coins cover the 100-coin packet and stay above the 88 minimum.
        me.wallet.deposit = 200;
        redPacketFromProfile(host, me, "100");
        assertTrue(AppDriver.waitFor(() -> imSent(host, "red"), 10000));
        // 200 − 100 = 100 left, and half of 100 = 50 diamonds for the host.
        assertEquals(100, me.wallet.deposit);
        assertEquals(50, host.wallet.diamond);
    }

    /** GF3 error branch: a red packet under the minimum of 88 coins is refused before anything is spent. */
    @Test
    public void redPacketUnderMinimum() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        me.wallet.deposit = 200;
        // 50 is under the 88-coin minimum.
        redPacketFromProfile(host, me, "50");
        AppDriver.idle();
        // The refusal is a toast; the balance stays at 200 and no red-packet IM message goes out.
        assertTrue(toast("至少需要88个寻币开启"));
        assertEquals(200, me.wallet.deposit);
        assertFalse(imSent(host, "red"));
    }

    /** GF6: a gift from a post's page goes to the post's author. */
    @Test
    public void giftToPost() throws Exception {
        Store.User author = host();
        // The post is put straight into the store, so the feed's first row is this author's.
        post(author, "今天天气不错");
        Store.User me = savedLogin();
        me.wallet.deposit = 100;
        MainActivity main = launchTo(MainActivity.class);
        // Row 0 of page 0 (all posts) is the post just added.
        item(list(communityTab(main), 0), 0).performClick();
        CommunitySpecificActivity detail = reach(CommunitySpecificActivity.class);
        assertTrue(AppDriver.waitFor(() -> "今天天气不错".equals(text(detail, R.id.tv_content)), 10000));
        click(detail, R.id.iv_va_send_gift);
        Dialog sheet = dialog();
        // Cell 1 rather than the rose: 20 coins, judging by the 100 → 80 below.
        giftCell(sheet, 1, "100").performClick();
        AppDriver.idle();
        sheet.findViewById(R.id.bt_give_gift).performClick();
        // Polls the store balance, since the send is asynchronous; then half of 20 = 10 diamonds
        // go to the author.
        assertTrue(AppDriver.waitFor(() -> me.wallet.deposit == 80, 10000));
        assertEquals(10, author.wallet.diamond);
    }

    /** A form POST to the stand-in as this user (what another user's app sends). */
    private static String post(Store.User as, String path, String form) throws Exception {
        // Unlike the two-argument post inherited from JobTest, which adds a post to the store,
        // this sends an HTTP request to the running backend.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppDriver.backend.url() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Authenticates as the given user with a freshly issued token, not as the user logged into
        // the app.
        c.setRequestProperty("x-auth-token", store().issueToken(as));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // A response other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        // The body is returned as text; for the pay request it is the order string notice parses.
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** PAY5: the quick coin dialog (opened by a gift the coins don't cover) sells coins through Alipay. */
    @Test
    public void buyCoinsInQuickDialog() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        me.wallet.deposit = 5;
        Dialog sheet = roseSheet(host, "5");
        sheet.findViewById(R.id.bt_give_gift).performClick();
        // The rose is refused for lack of coins, which opens the quick coin dialog, as in
        // giftWithTooFewCoinsOpensBuyGold.
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.iv_buy) != null, 10000));
        Dialog buy = dialog();
        RecyclerView packs = buy.findViewById(R.id.rv);
        // Pack 1 is the 300-coin pack.
        assertEquals("300寻币", text(row(packs, 1), R.id.tv_gold));
        packs.getChildAt(1).performClick();
        buy.findViewById(R.id.iv_buy).performClick();
        AppDriver.idle();
        // Tapping buy replaces the pack dialog with the pay-type dialog, now the latest one
        // showing.
        Dialog payType = dialog();
        assertEquals("300寻币", ((TextView) payType.findViewById(R.id.tv_desc)).getText().toString());
        // Armed only now, right before the pay tap, so the payment that answers paid is this one.
        PayTask.setNextPaidForTest(GiftPayTest::notice);
        payType.findViewById(R.id.tv_pay).performClick();
        // 5 coins held + 300 bought = 305.
        assertTrue(AppDriver.waitFor(() -> me.wallet.deposit == 305, 10000));
        // Coin orders carry contentType 1.
        assertEquals(1, PayApi.lastOrder(store(), me.userId).contentType);
    }

    /** The coin page of the purse (我的 → 购买金币), once it shows the packs. */
    private MyPurseActivity openCoinPage() throws Exception {
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        assertTrue(AppDriver.waitFor(() -> UserUtils.getUserInfo().getUserId() != null, 5000));
        click(main, R.id.iv_buygold);
        MyPurseActivity purse = reach(MyPurseActivity.class);
        // Returns nothing; it only waits until at least two packs are laid out, because the tests
        // tap pack 1.
        row(purse.findViewById(R.id.rv_gold), 1);
        return purse;
    }

    /** PAY6, PAY8, error branch: coins bought on the purse's coin page; the provider's repeated notice credits them once. */
    @Test
    public void buyCoinsOnCoinPageCreditedOnce() throws Exception {
        Store.User me = savedLogin();
        MyPurseActivity purse = openCoinPage();
        TextView mine = purse.findViewById(R.id.tv_mygold);
        // The balance view must first show the store's 0, so that the 300 later can come only from
        // this purchase.
        assertTrue(AppDriver.waitFor(() -> "0".equals(mine.getText().toString()), 5000));
        ((RecyclerView) purse.findViewById(R.id.rv_gold)).getChildAt(1).performClick();
        // The one payment's notice is delivered twice, as a provider may resend it.
        PayTask.setNextPaidForTest(order -> {
            notice(order);
            notice(order);
        });
        click(purse, R.id.iv_ali);
        assertTrue(AppDriver.waitFor(() -> toast("支付成功"), 10000));
        // 300, not 600: the second notice for the same order credits nothing.
        assertTrue(AppDriver.waitFor(() -> "300".equals(mine.getText().toString()), 5000));
        assertEquals(300, me.wallet.deposit);
    }

    /** Error branch: a coin payment answered cancelled credits nothing and tells the user. */
    @Test
    public void cancelledCoinPaymentGivesNothing() throws Exception {
        Store.User me = savedLogin();
        MyPurseActivity purse = openCoinPage();
        // Pays without choosing a pack and without a paid result armed, so the payment answers
        // cancelled.
        click(purse, R.id.iv_ali);
        // The app reports the cancel as 支付失败.
        assertTrue(AppDriver.waitFor(() -> toast("支付失败"), 10000));
        assertFalse(PayApi.lastOrder(store(), me.userId).paid);
        assertEquals(0, me.wallet.deposit);
    }

    private static PopupWindow popup() {
        PopupWindow w = Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow();
        // Only a popup still showing counts; a dismissed one answers null, like dialog() does for
        // dialogs.
        return w != null && w.isShowing() ? w : null;
    }

    /** PAY4: noble (贵族) offered on a call from a profile (华丽升级), bought through Alipay: the user becomes a noble. */
    @Test
    public void buyNobleFromCallUpsell() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        MyInfoActivity info = openProfile(host);
        // The voice-call button offers the upgrade dialog before placing a call.
        tap(info, R.id.info_voice_img);
        // The upsell dialog is found by its 华丽升级 text.
        assertTrue(AppDriver.waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "华丽升级") != null, 10000));
        clickTextInDialog("华丽升级");
        assertTrue(AppDriver.waitFor(() -> popup() != null, 10000));
        // The noble cards popup is the latest popup window showing.
        PopupWindow nole = popup();
        RecyclerView cards = nole.getContentView().findViewById(R.id.pop_nole_rlv);
        View first = row(cards, 0);
        assertEquals("贵族月卡", text(first, R.id.tv_showDesc));
        first.performClick();
        // The upgrade button replaces the cards popup with the payment popup, which becomes the
        // latest one.
        nole.getContentView().findViewById(R.id.btn_nole_ugrate).performClick();
        AppDriver.idle();
        PopupWindow pay = popup();
        PayTask.setNextPaidForTest(GiftPayTest::notice);
        pay.getContentView().findViewById(R.id.nole_pay_sure).performClick();
        // The store sets isNobel once the order is notified paid.
        assertTrue(AppDriver.waitFor(() -> me.isNobel == 1, 10000));
        // Noble orders carry contentType 6, and buying one leaves isVip at 0.
        assertEquals(6, PayApi.lastOrder(store(), me.userId).contentType);
        assertEquals(0, me.isVip);
    }

    /** PAY8: WeChat: the order is made, the client is missing here; WeChat's own callback (paid) refreshes the coin page. */
    @Test
    public void weChatPayResult() throws Exception {
        Store.User me = savedLogin();
        MyPurseActivity purse = openCoinPage();
        TextView mine = purse.findViewById(R.id.tv_mygold);
        ((RecyclerView) purse.findViewById(R.id.rv_gold)).getChildAt(1).performClick();
        click(purse, R.id.iv_wx);
        // No WeChat client is installed under the test runner, so the app says so after it has
        // created the order.
        assertTrue(AppDriver.waitFor(() -> toast("未安装微信客户端"), 10000));
        PayApi.Order order = PayApi.lastOrder(store(), me.userId);
        // payType 2 marks the WeChat order; no coins have moved yet.
        assertEquals(2, order.payType);
        assertEquals(0, me.wallet.deposit);
        // Marks the order paid in the store directly, as WeChat's server notice would.
        PayApi.notifyPaid(store(), order.orderNo);
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // errCode 0 is the WeChat SDK's success code.
        resp.errCode = 0;
        wx.onResp(resp);
        assertTrue(AppDriver.waitFor(() -> "300".equals(mine.getText().toString()), 5000));
        // The entry activity finishes itself once it has handled the response.
        assertTrue(wx.isFinishing());
    }

    /** GF2: a luxury gift (奢华, the list the main screen caches) plays its SVGA effect over the profile. */
    @Test
    public void luxuryGiftPlaysItsEffect() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        me.wallet.deposit = 1000;
        MyInfoActivity info = openProfile(host);
        tap(info, R.id.info_gift_img);
        Dialog sheet = dialog();
        // Called only to wait for the sheet's gift list and the 1000-coin wallet; the returned
        // cell is not tapped.
        giftCell(sheet, 0, "1000");
        ((ViewGroup) sheet.findViewById(R.id.tl_gift_title)).getChildAt(1).performClick();
        // The title tab child 1 tapped just above switches to the luxury gifts, shown in
        // vp_gift_vip.
        ViewPager luxury = sheet.findViewById(R.id.vp_gift_vip);
        assertTrue(AppDriver.waitFor(() -> luxury.getChildCount() > 0, 10000));
        // Row 0 of the luxury list is 跑车.
        View car = row((RecyclerView) luxury.getChildAt(0), 0);
        assertEquals("跑车", text(car, R.id.tv_gift_name));
        car.findViewById(R.id.ll_gift).performClick();
        AppDriver.idle();
        sheet.findViewById(R.id.bt_give_gift).performClick();
        android.widget.ImageView effect = info.findViewById(R.id.sv_img);
        // The effect is shown once sv_img holds an SVGADrawable.
        assertTrue(AppDriver.waitFor(() -> effect.getDrawable() instanceof com.opensource.svgaplayer.SVGADrawable, 10000));
        assertEquals(View.VISIBLE, ((View) effect.getParent()).getVisibility());
        // 跑车 takes all 1000 coins and gives 500 diamonds, the same half rate as the ordinary
        // gifts.
        assertEquals(0, me.wallet.deposit);
        assertEquals(500, host.wallet.diamond);
    }

    /** PAY7: a red packet the coins don't cover: the top-up hint opens the quick coin dialog. */
    @Test
    public void redPacketWithTooFewCoinsOffersCoins() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        // 90 coins are above the 88 minimum but below the 100 asked for.
        me.wallet.deposit = 90;
        redPacketFromProfile(host, me, "100");
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.iv_buy) != null, 10000));
        RecyclerView packs = dialog().findViewById(R.id.rv);
        // Pack 0 of the quick dialog is 60寻币.
        assertEquals("60寻币", text(row(packs, 0), R.id.tv_gold));
        // Nothing was charged and no red-packet message went out.
        assertEquals(90, me.wallet.deposit);
        assertFalse(imSent(host, "red"));
    }

    /**
     * GF1 from chat (profile → 私聊 → the gift button): the gift shows in the chat, still in sight under the layer of
     * its effect (GF2), and the host gets the coins as diamonds.
     */
    @Test
    public void giftFromChat() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        me.wallet.deposit = 100;
        MyInfoActivity info = openProfile(host);
        tap(info, R.id.info_chat_img);
        ChatActivity chat = reach(ChatActivity.class);
        assertTrue(AppDriver.waitFor(() -> {
            // Taps the gift button again on every poll until the gift sheet shows, so a tap that
            // opened nothing is retried; click asserts that each tap was handled.
            click(chat, R.id.iv_start_gift);
            return dialog() != null && dialog().findViewById(R.id.vp_gift_show) != null;
        }, 10000));
        Dialog sheet = dialog();
        giftCell(sheet, 1, "100").performClick();
        AppDriver.idle();
        sheet.findViewById(R.id.bt_give_gift).performClick();
        assertTrue(AppDriver.waitFor(() -> imSent(host, "gift"), 10000));
        // Cell 1 costs 20: 100 − 20 = 80, and 10 diamonds for the host.
        assertEquals(80, me.wallet.deposit);
        assertEquals(10, host.wallet.diamond);
        RecyclerView messages = chat.findViewById(R.id.rcy_chat);
        assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getItemCount() > 0, 5000));
        // GF2: the gift's effect layer leaves the chat's messages in sight
        assertTrue(seen(chat, row(messages, 0)));
    }

    /** A video call placed to the host, as the profile's call button places it, once the call shows the host. */
    private VideoChatActivity call(Store.User host) throws Exception {
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        assertTrue(AppDriver.waitFor(() -> UserUtils.getUserInfo().getUserId() != null, 5000));
        // Places the outgoing video call straight from the main activity, with the internal-origin
        // flag the profile's button uses.
        VideoChatActivity.outgoingCall(main, host.userId, AVChatType.VIDEO.getValue(), VideoChatActivity.FROM_INTERNAL);
        VideoChatActivity call = reach(VideoChatActivity.class);
        // The call screen is ready once it shows the host's nickname.
        assertTrue(AppDriver.waitFor(() -> find(call.getWindow().getDecorView(), host.nickName) != null, 10000));
        return call;
    }

    /** GF3 in a call: the red packet sheet (RedPacketFragment) sends coins; the host gets diamonds and the IM red packet. */
    @Test
    public void redPacketInCall() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        me.wallet.deposit = 300;
        VideoChatActivity call = call(host);
        click(call, R.id.iv_va_send_red_packet);
        Dialog sheet = dialog();
        ((TextView) sheet.findViewById(R.id.et_red_packet_number)).setText("88");
        // 88, typed into et_red_packet_number just above, is exactly the minimum, so the packet is
        // allowed.
        sheet.findViewById(R.id.bt_send_red_packet).performClick();
        assertTrue(AppDriver.waitFor(() -> find(call.getWindow().getDecorView(), "你送给了88寻币") != null, 10000));
        assertTrue(AppDriver.waitFor(() -> imSent(host, "red"), 10000));
        // 300 − 88 = 212 coins left, and half of 88 = 44 diamonds for the host.
        assertEquals(212, me.wallet.deposit);
        assertEquals(44, host.wallet.diamond);
    }

    /** GF1 in a call: the gift sheet from the call's gift button. */
    @Test
    public void giftInCall() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        me.wallet.deposit = 100;
        VideoChatActivity call = call(host);
        click(call, R.id.iv_va_send_gift);
        Dialog sheet = dialog();
        giftCell(sheet, 0, "100").performClick();
        AppDriver.idle();
        sheet.findViewById(R.id.bt_give_gift).performClick();
        // GF2: the call's gift banner (RewardLayout with SendGiftAdapter rows)
        assertTrue(AppDriver.waitFor(() -> find(call.getWindow().getDecorView(), "你向对方发送了") != null, 10000));
        assertTrue(AppDriver.waitFor(() -> imSent(host, "gift"), 10000));
        // One rose: 100 − 10 = 90 coins left and 5 diamonds for the host.
        assertEquals(90, me.wallet.deposit);
        assertEquals(5, host.wallet.diamond);
    }

    /** PAY9: a login whose token says the user still has the experience card shows the card with hosts; it leads to the match. */
    @Test
    public void experienceCardAtLogin() throws Exception {
        // A user marked as host gives the experience card's list at least one host to show.
        host().isHost = 1;
        experienceCard();
    }

    private void experienceCard() throws Exception {
        // 游客登录：设备的账号第一次登录先进引导页，再登录进主页
        android.app.Activity next;
        // The outer loop repeats the guest login while it ends on FriendFindActivity, the guide
        // page of a device's first login, and stops once MainActivity comes up.
        do {
            // Each pass opens a new LoginActivity and taps the guest-login button.
            click(open(LoginActivity.class), R.id.login_ll_youke);
            do {
                android.content.Intent started = driver.waitForStartedActivity(15000);
                assertNotNull(started);
                // Started intents without a component (implicit ones) are not brought up; next
                // becomes null, so the inner loop waits for the next start.
                next = started.getComponent() == null ? null : driver.bringUp(started);
            } while (!(next instanceof FriendFindActivity || next instanceof MainActivity));
        } while (!(next instanceof MainActivity));
        // The card is the popup that holds exper_video_btn, shown with the hosts after login.
        assertTrue(AppDriver.waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.exper_video_btn) != null, 10000));
        PopupWindow card = popup();
        RecyclerView hosts = card.getContentView().findViewById(R.id.exper_host_rlv);
        // The host made by experienceCardAtLogin is among the card's hosts.
        assertTrue(hosts.getAdapter().getItemCount() > 0);
        card.getContentView().findViewById(R.id.exper_video_btn).performClick();
        reach(MateActivity.class);
        // Starting the match dismisses the card.
        assertFalse(card.isShowing());
        // The guest account was created by the app's login, so its id is read from what the app
        // saved, not from a Store.User.
        String me = (String) com.gartatix.ml.util.SPUtils.getParam(com.gartatix.ml.util.SPUtils.USER_ID, "");
        assertTrue(AppDriver.waitFor(() -> store().experienceCardUsed.contains(me), 10000));
    }

    /** On the host's profile: gift → the sheet's 红包 cell (showing the wallet) → the red packet of this amount, sent. */
    private void redPacketFromProfile(Store.User host, Store.User me, String amount) throws Exception {
        MyInfoActivity info = openProfile(host);
        tap(info, R.id.info_gift_img);
        // Cell 2 is the 红包 cell; the wallet text waited for is the user's current store balance.
        giftCell(dialog(), 2, String.valueOf(me.wallet.deposit)).performClick();
        AppDriver.idle();
        Dialog packet = dialog();
        // Tapping the 红包 cell opens the red-packet dialog, with its amount field, as the latest
        // dialog.
        assertNotNull(packet.findViewById(R.id.et_input_money));
        ((TextView) packet.findViewById(R.id.et_input_money)).setText(amount);
        // Sends the packet; the caller checks the outcome, which may be a refusal toast or the
        // quick coin dialog.
        packet.findViewById(R.id.bt_commint).performClick();
    }
}
