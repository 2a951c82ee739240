// Part of the backend stand-in (see BackendServer): the gift catalog, gifts given (to a user or to a post) and red
// packets, each moving coins from the giver to the receiver's diamonds.
package backend;

import backend.BackendServer.ApiError;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class GiftApi {

    /** The least coins a red packet takes (RedPacketDialog asks the same). */
    static final int RED_PACKET_MIN = 88;
    /** Diamonds the receiver gets per coin spent (chatSpend/diamondConversionRate). */
    static final String RATE = "0.5";

    static void register(BackendServer s) {
        Store st = s.store;
        if (st.giftCatalog.isEmpty()) {
            gift(st, "玫瑰", 10, 1, false);
            gift(st, "棒棒糖", 20, 1, false);
            gift(st, "红包", 0, 1, true);
            gift(st, "跑车", 1000, 3, false);
            gift(st, "城堡", 5000, 3, false);
            // 奢华礼物的特效：对象存储里的 SVGA 文件（zip，内含一张图）
            int color = 0xE53935;
            for (Store.Gift g : st.giftCatalog) {
                if (g.listType == 3) {
                    g.effect = "miliao/gift/" + g.giftId + ".svga";
                    st.objects.put(Store.BUCKET + "/" + g.effect, svga(color));
                    color = 0x1E88E5;
                }
            }
        }
        s.on("GET", "gift/list/(1|3)", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Gift g : st.giftCatalog) {
                if (g.listType == Integer.parseInt(r.groups[1])) {
                    JsonObject o = BackendServer.GSON.toJsonTree(g).getAsJsonObject();
                    if (g.effect != null) {
                        o.addProperty("effect", s.url() + "/" + g.effect);
                    }
                    list.add(o);
                }
            }
            return list;
        });
        // 签名的送礼（BackendServer回传随机数及其摘要）
        s.on("POST", "giftSpend", true, r -> {
            if (!r.userId.equals(r.p("outUserId"))) {
                throw new ApiError(403, "403", "只能用自己的寻币送礼");
            }
            give(st, r.userId, receiver(st, r.p("inUserId")), r.i("giftId", 0), r.i("num", 1));
            return "";
        });
        s.on("POST", "find/dynamic/gift/", true, r -> {
            Store.Post post = null;
            for (Store.Post p : st.posts) {
                if (String.valueOf(p.dynamicId).equals(r.p("findId"))) {
                    post = p;
                }
            }
            if (post == null) {
                throw new ApiError(404, "10008", "动态不存在");
            }
            give(st, r.userId, post.userId, r.i("giftId", 0), r.i("num", 1));
            return "";
        });
        s.on("POST", "giftSpend/spend", true, r -> {
            if (!r.userId.equals(r.p("outUserId"))) {
                throw new ApiError(403, "403", "只能用自己的寻币发红包");
            }
            String to = receiver(st, r.p("inUserId"));
            int coins = r.i("spend", 0);
            if (coins < RED_PACKET_MIN) {
                throw new ApiError(400, "20002", "至少需要" + RED_PACKET_MIN + "个寻币开启");
            }
            st.spend(r.userId, coins, to, diamonds(coins), "红包");
            return "";
        });
    }

    private static void gift(Store st, String name, int price, int listType, boolean redPacket) {
        Store.Gift g = new Store.Gift();
        g.giftId = st.nextId();
        g.giftName = name;
        g.price = price;
        g.vipPrice = price;
        g.listType = listType;
        g.redPacket = redPacket;
        st.giftCatalog.add(g);
    }

    /** An SVGA 1.x file: a zip of the movie's spec and its one image, a disc of the colour. */
    private static byte[] svga(int rgb) {
        try {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(rgb));
            g.fillOval(4, 4, 56, 56);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("movie.spec"));
                zip.write("{\"ver\":\"1.1.0\",\"movie\":{\"viewBox\":{\"width\":64,\"height\":64},\"fps\":20,\"frames\":1},\"images\":{\"img\":\"img\"},\"sprites\":[]}".getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("img.png"));
                zip.write(png.toByteArray());
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String receiver(Store st, String userId) {
        if (userId == null || !st.users.containsKey(userId)) {
            throw new ApiError(400, "10007", "用户不存在");
        }
        return userId;
    }

    static int diamonds(int coins) {
        return (int) (coins * Double.parseDouble(RATE));
    }

    /** Gives num of a gift: the giver's coins become the receiver's diamonds, and the gift is recorded. */
    private static void give(Store st, String from, String to, int giftId, int num) {
        Store.Gift g = st.giftCatalog.stream().filter(x -> x.giftId == giftId && !x.redPacket).findFirst()
                .orElseThrow(() -> new ApiError(400, "10009", "礼物不存在"));
        if (num < 1) {
            throw new ApiError(400, "10010", "数量不正确");
        }
        int coins = g.price * num;
        st.spend(from, coins, to, diamonds(coins), "礼物" + g.giftName);
        Store.GiftSent sent = new Store.GiftSent();
        sent.fromId = from;
        sent.toId = to;
        sent.giftId = giftId;
        sent.num = num;
        sent.time = System.currentTimeMillis();
        st.giftsSent.add(sent);
    }
}
