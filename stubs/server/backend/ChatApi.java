// Part of the backend stand-in (see BackendServer): the business rules around chat (free and paid chat, blacklist,
// revealing WeChat/QQ, unlocking paid media in chat, robot messages sent through the IM stand-in).
package backend;

import backend.BackendServer.ApiError;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatApi {

    static void register(BackendServer s) {
        Store st = s.store;
        // 每天免费文字聊天条数
        st.appKeys.putIfAbsent("numberOfChats", "3");
        // 查看微信/QQ 的寻币价（贵族价）
        st.appKeys.putIfAbsent("depositForWxQQ", "50");
        st.appKeys.putIfAbsent("depositForWxQQForNobel", "30");
        // 聊天中收费私照 (appkey/2)、悄悄话 (appkey/6)、收费短视频的寻币价
        st.appKeys.putIfAbsent("2", "20");
        st.appKeys.putIfAbsent("6", "10");
        st.appKeys.putIfAbsent("chatVideo", "30");
        // 官方账号（消息列表置顶、可否删除）
        s.on("GET", "official/user", false, r -> st.officialUsers);

        s.on("GET", "userChat/user/(\\d+)", true, r -> {
            Store.User me = st.users.get(r.userId);
            if (!st.users.containsKey(r.groups[1])) {
                throw new ApiError(404, "10007", "用户不存在");
            }
            if (me.isVip != 1 && me.isHost != 1) {
                String key = r.userId + "@" + java.time.LocalDate.now();
                int used = st.chatsUsed.getOrDefault(key, 0);
                if (used < Integer.parseInt(st.appKeys.get("numberOfChats"))) {
                    st.chatsUsed.put(key, used + 1);
                } else {
                    // 免费次数用完：对方设了私信价的按条付寻币（不足 20001），否则要开通VIP
                    int price = Integer.parseInt(st.users.get(r.groups[1]).chatPrice);
                    if (price <= 0) {
                        throw new ApiError(400, "20058", "今日免费聊天次数已用完");
                    }
                    st.spend(r.userId, price, r.groups[1], GiftApi.diamonds(price), "私信");
                }
            }
            return "";
        });

        // ---- talkingSkill: the app reports the n-th message of a user to a host (the host's suggested lines follow it) ----
        s.on("GET", "talkingSkill/(\\d+)-(\\d+)/(\\d+)", true, r -> {
            if (!r.groups[1].equals(r.userId) || !st.users.containsKey(r.groups[2])) {
                throw new ApiError(400, "10007", "用户不存在");
            }
            st.talkingSkill.put(r.groups[1] + ">" + r.groups[2], Integer.parseInt(r.groups[3]));
            return "";
        });
        // ---- follow/passive/{id}: whether I follow them and whether they follow me ----
        s.on("GET", "follow/passive/(\\d+)", true, r -> {
            Map<String, Object> out = new HashMap<>();
            out.put("isFollow", String.valueOf(st.follows(r.userId, r.groups[1])));
            out.put("isPassiveFollow", String.valueOf(st.follows(r.groups[1], r.userId)));
            return out;
        });

        // ---- the chat header: host info, distance, recent posts ----
        s.on("GET", "userInfo/hostInfo/chat-distance", true, r -> {
            Map<String, Object> out = new HashMap<>();
            Store.User host = st.users.get(r.p("hostId", ""));
            String[] mine = r.p("location", "").split(",");
            if (host != null && host.coordinate != null && mine.length == 2) {
                String[] hers = host.coordinate.split(",");
                double km = distanceKm(Double.parseDouble(mine[0]), Double.parseDouble(mine[1]),
                        Double.parseDouble(hers[1]), Double.parseDouble(hers[0]));
                out.put("distance", km);
                out.put("distanceString", String.format(java.util.Locale.ROOT, "%.1fkm", km));
            }
            return out;
        });
        s.on("GET", "userInfo/hostRecentDevelopments/(\\d+)", true, r -> {
            Store.User host = st.users.get(r.groups[1]);
            if (host == null) {
                throw new ApiError(404, "10007", "用户不存在");
            }
            // 主播最近的动态（1）、私照（2）、视频（3），新的在前
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Post p : st.posts) {
                if (p.userId.equals(host.userId)) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("type", 1);
                    m.put("findId", p.dynamicId);
                    m.put("title", p.dynamicTextContent);
                    m.put("sourceType", p.sourceType);
                    Map<String, String> first = p.sources.isEmpty() ? new HashMap<>() : p.sources.get(0);
                    Map<String, String> source = new HashMap<>();
                    source.put("findSourceUrl", first.get("dynamicSourceUrl"));
                    source.put("videoImgUrl", first.get("videoImgUrl"));
                    m.put("source", source);
                    list.add(0, m);
                }
            }
            for (Store.PrivatePhoto ph : st.privatePhotos) {
                if (String.valueOf(ph.userId).equals(host.userId)) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("type", 2);
                    m.put("photoUrl", ph.picUrl);
                    list.add(0, m);
                }
            }
            for (Store.Video v : st.videos) {
                if (String.valueOf(v.userId).equals(host.userId)) {
                    Map<String, Object> m = new HashMap<>();
                    m.put("type", 3);
                    m.put("videoUrl", v.vidUrl);
                    m.put("videoImageUrl", v.coverUrl);
                    list.add(0, m);
                }
            }
            Map<String, Object> out = new HashMap<>();
            out.put("city", host.city);
            out.put("list", list);
            return out;
        });

        // ---- reveal WeChat (numType 1) / QQ (numType 2) ----
        s.on("POST", "wxQqRecord/(\\d+)", true, r -> {
            int type = r.i("numType", 1);
            String number = (type == 1 ? st.wxNums : st.qqNums).get(r.groups[1]);
            Map<String, Object> out = new HashMap<>();
            out.put("num", 0);
            if (st.wxQqBought.contains(r.userId + ">" + r.groups[1] + "#" + type)) {
                out.put("code", 10004);
            } else if (number == null || number.isEmpty()) {
                out.put("code", type == 1 ? 10002 : 10003);
            } else {
                // 需付寻币查看
                out.put("code", 10005);
            }
            out.put("message", "");
            return out;
        });
        s.on("POST", "wxQqRecord/deposit/(\\d+)", true, r -> {
            int type = r.i("numType", 1);
            Store.User me = st.users.get(r.userId);
            int price = Integer.parseInt(st.appKeys.get("depositForWxQQ"));
            if (!st.wxQqBought.contains(r.userId + ">" + r.groups[1] + "#" + type)) {
                if (me.wallet.deposit < price) {
                    throw new ApiError(400, "20062", "寻币不足，请充值");
                }
                st.spend(r.userId, price, r.groups[1], price, type == 1 ? "查看微信" : "查看QQ");
                st.wxQqBought.add(r.userId + ">" + r.groups[1] + "#" + type);
            }
            return "";
        });

        // ---- unlock a paid photo (type 1), whispered voice (2) or short video (3) in chat ----
        s.on("GET", "privatePhoto/(\\d+)-(\\d+)/photo", true, r -> {
            if (!r.groups[1].equals(r.userId) || !st.users.containsKey(r.groups[2])) {
                throw new ApiError(400, "10007", "用户不存在");
            }
            int type = r.i("type", 1);
            int price = Integer.parseInt(st.appKeys.get(type == 1 ? "2" : type == 2 ? "6" : "chatVideo"));
            st.spend(r.userId, price, r.groups[2], price, type == 1 ? "收费私照" : type == 2 ? "悄悄话" : "收费短视频");
            return "";
        });

        // ---- robot hosts: the next line of the robot's script, sent to the user through the IM stand-in ----
        s.on("GET", "missage/robot/(\\d+)/(\\d+)", true, r -> {
            if (!r.groups[1].equals(r.userId)) {
                throw new ApiError(403, "403", "只能为自己请求");
            }
            List<String> script = st.robotLines.get(r.groups[2]);
            int sent = (int) NimCloud.conversation(r.groups[1], r.groups[2]).stream()
                    .filter(m -> m.getRemoteExtension() != null && m.getRemoteExtension().get("customMsgId") != null).count();
            if (script != null && sent < script.size()) {
                Map<String, Object> ext = new HashMap<>();
                ext.put("robotType", 1);
                ext.put("customMsgId", r.groups[2] + "-" + sent);
                imSend(r.groups[2], r.groups[1], script.get(sent), ext);
            }
            return "";
        });
        s.on("GET", "missage/robot/stop/(\\d+)/(\\d+)", true, r -> {
            st.robotReplies.add(r.userId + ">" + r.groups[2] + ":" + r.p("customMsgId", "") + ":" + r.p("replyContent", ""));
            return "";
        });
        s.on("GET", "miliao-stat-service/click", true, r -> {
            st.clicks.add(r.p("type", "") + ":" + r.p("userId", ""));
            return "";
        });
    }

    /** A text message from one account to another through the IM stand-in, delivered on the app's main thread as the IM SDK does. */
    static void imSend(String from, String to, String text, Map<String, Object> extension) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String account = NimCloud.account;
            NimCloud.account = from;
            IMMessage m = MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text);
            NimCloud.account = account;
            m.setRemoteExtension(extension);
            NIMClient.getService(MsgService.class).sendMessage(m, false);
        });
    }

    /**
     * A custom notification to one account through the IM stand-in, as the server sends its system messages
     * ({"message","type"}) and global gift broadcasts ({"messageType":2,"body"}); delivered on the app's main thread.
     */
    public static void notice(String to, String content) {
        new Handler(Looper.getMainLooper()).post(() -> {
            CustomNotification n = new CustomNotification();
            n.setSessionId(to);
            n.setContent(content);
            NIMClient.getService(MsgService.class).sendCustomNotification(n);
        });
    }

    /** userInfo/hostInfo/{id} as HostProfileBean; WeChat and QQ show only to those who paid to see them. */
    static Map<String, Object> hostInfo(Store st, String viewer, String hostId) {
        Store.User host = st.users.get(hostId);
        if (host == null) {
            throw new ApiError(404, "10007", "用户不存在");
        }
        Map<String, Object> out = new HashMap<>();
        boolean wx = viewer.equals(hostId) || st.wxQqBought.contains(viewer + ">" + hostId + "#1");
        boolean qq = viewer.equals(hostId) || st.wxQqBought.contains(viewer + ">" + hostId + "#2");
        out.put("wxNum", wx ? st.wxNums.get(hostId) : null);
        out.put("qqNum", qq ? st.qqNums.get(hostId) : null);
        out.put("wxBought", wx);
        out.put("qqBought", qq);
        out.put("age", String.valueOf(host.age));
        out.put("city", host.city);
        return out;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
