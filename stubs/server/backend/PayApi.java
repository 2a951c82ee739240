// Part of the backend stand-in (see BackendServer): VIP, noble and coin price lists, and the orders of POST pay.
// An order is credited only by the payment provider's notice (notifyPaid), which a test delivers; never because the
// app says it paid.
package backend;

import backend.BackendServer.ApiError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PayApi {

    /** A VIP or noble card on sale: contentType 2/3/4 (VIP, 钻石, 铂金: classification 1/2/3) or 6 (noble). */
    static class Card {
        final int vipId, contentType, days, price;
        final String name;

        Card(int vipId, int contentType, String name, int days, int price) {
            this.vipId = vipId;
            this.contentType = contentType;
            this.name = name;
            this.days = days;
            this.price = price;
        }
    }

    /** A coin pack on sale. */
    static class Coins {
        final int coinId, coinNumber, price;

        Coins(int coinId, int coinNumber, int price) {
            this.coinId = coinId;
            this.coinNumber = coinNumber;
            this.price = price;
        }
    }

    /** An order made by POST pay; paid once the provider's notice came. */
    public static class Order {
        public String orderNo;
        public String userId;
        public int payType;
        public int contentType;
        public int contentId;
        public int price;
        public String goods;
        public long created;
        public boolean paid;
        public long paidTime;
    }

    static final List<Card> CARDS = List.of(
            new Card(1, 2, "VIP月卡", 30, 30), new Card(2, 2, "VIP季卡", 90, 78),
            new Card(3, 3, "钻石VIP", 30, 60), new Card(4, 4, "铂金VIP", 30, 98),
            new Card(11, 6, "贵族月卡", 30, 128), new Card(12, 6, "贵族年卡", 365, 998));
    static final List<Coins> COINS = List.of(new Coins(1, 60, 6), new Coins(2, 300, 30), new Coins(3, 1000, 98));

    static void register(BackendServer s) {
        Store st = s.store;
        registerExperienceCard(s);

        s.on("GET", "vip/list/(22|24)", true, r -> {
            boolean noble = "24".equals(r.groups[1]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Card c : CARDS) {
                if ((c.contentType == 6) == noble) {
                    Map<String, Object> m = card(c);
                    m.put("vipClassification", noble ? 1 : c.contentType - 1);
                    m.put("showDay", c.days + "天");
                    // 剩余天数: what this user has left of that kind
                    m.put("validTime", daysLeft(st, r.userId, c.contentType));
                    list.add(m);
                }
            }
            return list;
        });
        s.on("GET", "vip/6", true, r -> vipCards());
        s.on("GET", "vip", true, r -> vipCards());
        s.on("GET", "userVip/listRecentlyUserVip", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<Order> paid = new ArrayList<>(st.orders.values());
            paid.sort((a, b) -> Long.compare(b.paidTime, a.paidTime));
            for (Order o : paid) {
                if (o.paid && o.contentType != 1 && list.size() < 20) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("nickName", st.users.get(o.userId).nickName);
                    m.put("showDesc", o.goods);
                    list.add(m);
                }
            }
            // 没有记录时回空，与应用跳过空应答一致
            return list.isEmpty() ? "" : list;
        });
        s.on("GET", "coinPrice(/window|/6)?", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Coins c : COINS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("coinId", c.coinId);
                m.put("coinNumber", c.coinNumber);
                m.put("price", c.price);
                m.put("showCoin", c.coinNumber + "寻币");
                m.put("showPrice", String.valueOf(c.price));
                list.add(m);
            }
            return list;
        });
        s.on("POST", "pay", true, r -> {
            Order o = new Order();
            o.userId = r.userId;
            o.payType = r.i("payType", 0);
            o.contentType = r.i("contentType", 0);
            o.contentId = r.i("contentId", 0);
            if (o.contentType == 1) {
                Coins c = COINS.stream().filter(x -> x.coinId == o.contentId).findFirst()
                        .orElseThrow(() -> new ApiError(400, "10002", "商品不存在"));
                o.price = c.price;
                o.goods = c.coinNumber + "寻币";
            } else {
                Card c = CARDS.stream().filter(x -> x.vipId == o.contentId && (x.contentType == 6) == (o.contentType == 6))
                        .findFirst().orElseThrow(() -> new ApiError(400, "10002", "商品不存在"));
                o.price = c.price;
                o.goods = c.name;
            }
            if (o.payType != 1 && o.payType != 2) {
                throw new ApiError(400, "10002", "不支持的支付方式");
            }
            o.created = System.nanoTime();
            o.orderNo = UUID.randomUUID().toString().replace("-", "");
            st.orders.put(o.orderNo, o);
            if (o.payType == 1) {
                return "app_id=stand-in&out_trade_no=" + o.orderNo + "&total_amount=" + o.price + "&subject=" + o.goods;
            }
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "YOUR_WECHAT_APP_ID");
            wx.put("partnerid", "stand-in");
            wx.put("prepayid", o.orderNo);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", BackendServer.digest(o.orderNo));
            return wx;
        });
    }

    /** The experience card (体验卡): a match with a host online for that kind of call, once per user. */
    static void registerExperienceCard(BackendServer s) {
        Store st = s.store;
        s.on("PUT", "experience-card/match", true, r -> {
            if (!st.experienceCardUsed.add(r.userId)) {
                throw new ApiError(400, "10011", "体验卡已使用");
            }
            boolean video = r.i("cardType", 0) == 2;
            for (Store.User h : AccountApi.hosts(st, r.userId, Integer.MAX_VALUE)) {
                if (h.isLine == 1 && (video ? h.isVideo : h.isCall) == 1) {
                    Map<String, Object> anchor = new LinkedHashMap<>();
                    anchor.put("userId", h.userId);
                    anchor.put("icon", h.icon);
                    anchor.put("signature", h.signature);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("fitness", 60 + Math.abs((r.userId + h.userId).hashCode()) % 40);
                    m.put("anchor", anchor);
                    return m;
                }
            }
            st.experienceCardUsed.remove(r.userId);
            throw new ApiError(400, "10012", "暂无空闲主播，请稍后再试");
        });
    }

    /**
     * The payment provider's notice that an order was paid (what its server would send to the app's server): credits
     * the order's goods, once only. Answers whether it credited now.
     */
    public static synchronized boolean notifyPaid(Store st, String orderNo) {
        Order o = st.orders.get(orderNo);
        if (o == null || o.paid) {
            return false;
        }
        o.paid = true;
        o.paidTime = System.nanoTime();
        if (o.contentType == 1) {
            Coins c = COINS.stream().filter(x -> x.coinId == o.contentId).findFirst().get();
            st.credit(o.userId, "deposit", c.coinNumber, "充值" + o.goods);
        } else {
            Card c = CARDS.stream().filter(x -> x.vipId == o.contentId).findFirst().get();
            String key = o.userId + ":" + c.contentType;
            long from = Math.max(System.currentTimeMillis(), st.memberUntil.getOrDefault(key, 0L));
            st.memberUntil.put(key, from + c.days * 86400000L);
            if (c.contentType == 6) {
                st.users.get(o.userId).isNobel = 1;
            } else {
                st.users.get(o.userId).isVip = 1;
            }
        }
        return true;
    }

    /** The last order a user made (what the provider's page shows the payer). */
    public static Order lastOrder(Store st, String userId) {
        Order last = null;
        for (Order o : st.orders.values()) {
            if (o.userId.equals(userId) && (last == null || o.created > last.created)) {
                last = o;
            }
        }
        return last;
    }

    private static int daysLeft(Store st, String userId, int contentType) {
        long until = st.memberUntil.getOrDefault(userId + ":" + contentType, 0L);
        return (int) Math.max(0, (until - System.currentTimeMillis() + 86399999L) / 86400000L);
    }

    private static Map<String, Object> card(Card c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("vipId", c.vipId);
        m.put("showDesc", c.name);
        m.put("price", c.price);
        m.put("showPrice", "¥" + c.price);
        return m;
    }

    /** vip and vip/6: the VIP cards with their days (VipPriceBean / VipInfo). */
    private static List<Map<String, Object>> vipCards() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card c : CARDS) {
            if (c.contentType == 2) {
                Map<String, Object> m = card(c);
                m.put("validTime", c.days);
                m.put("isShow", 1);
                list.add(m);
            }
        }
        return list;
    }
}
