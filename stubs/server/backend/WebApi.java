// Part of the backend stand-in (see BackendServer): the H5 pages the app opens in X5WebViewActivity at the addresses
// its app keys give (rank, invite, level, game hall, banners, notices, affinity, newbie guide…), served as plain pages
// that read the user from the "cookie=" JSON the app sets; and the clicks of miliao-stat-service/click, counted.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebApi {

    static void register(BackendServer s) {
        Store st = s.store;
        // h5/{page}: the page greets the user whose token the cookie carries; without one it asks for a login
        s.on("GET", "h5/([\\w-]+)", false, r -> {
            Store.User u = st.users.get(String.valueOf(st.userOfToken(cookieToken(r.headers.get("cookie")))));
            String body = u == null ? "请先登录" : escape(u.nickName) + "，你好（ID:" + u.userId + "）";
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + r.groups[1] + "</title></head>"
                    + "<body><p>" + body + "</p><script>function load(){}</script></body></html>";
        });
        s.on("GET", "miliao-stat-service/click", true, r -> {
            st.statClicks.merge(r.i("type", 0), 1, Integer::sum);
            return "";
        });
        // shared with issue 14: the host's closest users (the affinity row of a profile, whose taps open the affinity
        // page): those who gave the host the most in gifts, first
        s.on("GET", "affinity-relation/anchor/(\\d+)", true, r -> {
            Map<String, Integer> given = new HashMap<>();
            for (Store.GiftSent g : st.giftsSent) {
                if (g.toId.equals(r.groups[1])) {
                    int price = st.giftCatalog.stream().filter(c -> c.giftId == g.giftId).mapToInt(c -> c.price).findFirst().orElse(0);
                    given.merge(g.fromId, g.num * price, Integer::sum);
                }
            }
            List<Map<String, String>> anchors = new ArrayList<>();
            given.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                Map<String, String> a = new LinkedHashMap<>();
                a.put("userId", e.getKey());
                a.put("userIcon", st.users.get(e.getKey()).icon);
                anchors.add(a);
            });
            return anchors;
        });
        // shared with issue 15: whether the user may write to another; without VIP the chat price is paid in coins
        s.on("GET", "userChat/user/(\\d+)", true, r -> {
            Store.User me = st.users.get(r.userId);
            Store.User other = st.users.get(r.groups[1]);
            if (other == null) {
                throw new BackendServer.ApiError(404, "10007", "用户不存在");
            }
            if (me.isVip != 1 && me.wallet.deposit < Integer.parseInt(other.chatPrice)) {
                throw new BackendServer.ApiError(400, "20001", "余额不足，请充值");
            }
            return "";
        });
    }

    /** The token of the user JSON that the app puts in the cookie named "cookie". */
    private static String cookieToken(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String c = part.trim();
            if (c.startsWith("cookie=")) {
                JsonObject user = JsonParser.parseString(c.substring("cookie=".length())).getAsJsonObject();
                return user.has("token") ? user.get("token").getAsString() : null;
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
