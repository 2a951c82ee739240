package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.VipListActivity;
import com.gartatix.ml.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.PayApi;
import backend.Store;

/** Gifts, red packets, VIP, noble and coin purchases (GF1–GF3, GF6, PAY1–PAY9) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftPayTest extends JobTest {

    /** The provider's notice for an Alipay order string: the order it names is paid. */
    private static void notice(String orderInfo) {
        Matcher m = Pattern.compile("out_trade_no=(\\w+)").matcher(orderInfo);
        assertTrue(m.find());
        PayApi.notifyPaid(store(), m.group(1));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** From the VIP tab (开通VIP → VipCenterActivity.start → VipListActivity): the cards and the buyers' ticker. */
    private VipListActivity openVipList() throws Exception {
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        assertTrue(AppDriver.waitFor(() -> UserUtils.getUserInfo().getUserId() != null, 5000));
        tab(main, TAB_VIP);
        click(main, R.id.tv_open_vip);
        return reach(VipListActivity.class);
    }

    /** PAY1, PAY2, PAY8: a VIP card paid with Alipay; the provider's notice credits it and the list shows the days. */
    @Test
    public void buyVip() throws Exception {
        Store.User me = savedLogin();
        VipListActivity vip = openVipList();
        RecyclerView cards = vip.findViewById(R.id.vc_card_rlv);
        View first = row(cards, 0);
        assertEquals("VIP月卡(剩余0天)", text(first, R.id.item_vip_title));
        first.performClick();
        PayTask.setNextPaidForTest(GiftPayTest::notice);
        click(vip, R.id.vc_ali_pay);
        assertTrue(AppDriver.waitFor(() -> text(cards.getChildAt(0), R.id.item_vip_title).equals("VIP月卡(剩余30天)"), 10000));
        assertEquals(1, me.isVip);
        PayApi.Order order = PayApi.lastOrder(store(), me.userId);
        assertEquals(2, order.contentType);
        assertTrue(order.paid);
    }

    /** Error branch: the payment is answered cancelled, so the order stays unpaid and the user gets no VIP. */
    @Test
    public void cancelledVipPaymentGivesNothing() throws Exception {
        Store.User me = savedLogin();
        VipListActivity vip = openVipList();
        RecyclerView cards = vip.findViewById(R.id.vc_card_rlv);
        row(cards, 0).performClick();
        click(vip, R.id.vc_ali_pay);
        assertTrue(AppDriver.waitFor(() -> PayApi.lastOrder(store(), me.userId) != null, 10000));
        AppDriver.waitFor(() -> false, 1000);
        assertFalse(PayApi.lastOrder(store(), me.userId).paid);
        assertEquals(0, me.isVip);
        assertEquals("VIP月卡(剩余0天)", text(cards.getChildAt(0), R.id.item_vip_title));
    }
}
