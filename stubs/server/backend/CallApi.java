// Part of the backend stand-in (see BackendServer): video and voice calls. Who may be called (userCall), the host's
// call state, the per-minute billing of a call (chatSpend, signed) with its record and end, the rating of the host
// after a call, host commands, quick texts, the host's cover video, moderation snapshots, the call settings (accept
// voice/video, the price options) and the diamonds a coin is worth.
package backend;

import backend.BackendServer.ApiError;
import backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallApi {

    /** recordType of chatSpend: 1 voice, 2 video. */
    static final int VOICE = 1, VIDEO = 2;

    /** A price option of messageSettings (keys as CallPriceBean); it can be chosen from sucessPeople calls on. */
    public static class Price {
        public int messageId;
        public int messageType;
        public int goldPrice;
        public int sucessPeople;
    }

    /** A call as chatSpend bills it (keys as ChatSpend); callTime is set by chatSpend/end. */
    public static class Record {
        public String roomId;
        public String callUserId;
        public String answerUserId;
        public String callTime;
        public String spend = "0";
        public String diamond = "0";
        public transient int recordType;
        /** the minutes billed (callNum) */
        public transient Set<Integer> minutes = ConcurrentHashMap.newKeySet();
    }

    /** A host command (keys as CommandBean); price in coins, paid to the host. */
    public static class Command {
        public int id;
        public String pic;
        public String specialEffects;
        public int positionType;
        public transient int price;
    }

    /** A host command sent. */
    public static class CommandSent {
        public String userId;
        public String hostId;
        public int commandId;
    }

    /** A rating of a host after a call: the label ids and the stars. */
    public static class Impression {
        public String userId;
        public String hostId;
        public String label;
        public int starTotal;
    }

    /** A moderation snapshot of a call (cid is the call's room). */
    public static class PicCheck {
        public String userId;
        public String cid;
        public String picUrl;
    }

    /** The calls' state (Store.calls). */
    public static class Calls {
        /** the diamonds one coin of a call is worth to the host (chatSpend/diamondConversionRate) */
        public volatile String rate = "0.5";
        /** messageSettings: the price options of both types */
        public final List<Price> prices = new CopyOnWriteArrayList<>();
        /** "userId:type" -> the messageId chosen */
        public final Map<String, Integer> chosen = new ConcurrentHashMap<>();
        /** roomId -> the call's record */
        public final Map<String, Record> records = new ConcurrentHashMap<>();
        /** the hosts in a call (userCall/1/{uid} … userCall/2/{uid}) */
        public final Set<String> busy = ConcurrentHashMap.newKeySet();
        /** userInfo/callSum: "userId:type" -> count (type 1 answered, 2 declined) */
        public final Map<String, Integer> callSums = new ConcurrentHashMap<>();
        public final List<Command> commands = new CopyOnWriteArrayList<>();
        public final List<CommandSent> commandsSent = new CopyOnWriteArrayList<>();
        /** textCommunication/list: the quick texts of a call */
        public final List<String> quickTexts = new CopyOnWriteArrayList<>();
        /** userVideoCover: userId -> the URL of the cover video */
        public final Map<String, String> videoCovers = new ConcurrentHashMap<>();
        public final List<Impression> impressions = new CopyOnWriteArrayList<>();
        public final List<PicCheck> picChecks = new CopyOnWriteArrayList<>();

        public Calls() {
            int id = 1;
            int[][] options = {{VOICE, 10, 0}, {VOICE, 20, 5}, {VOICE, 30, 20}, {VIDEO, 20, 0}, {VIDEO, 40, 5}, {VIDEO, 60, 20}};
            for (int[] o : options) {
                Price p = new Price();
                p.messageId = id++;
                p.messageType = o[0];
                p.goldPrice = o[1];
                p.sucessPeople = o[2];
                prices.add(p);
            }
        }

        /** The distinct callers whose call of this type to the host lasted (the host's connected callers). */
        public int connected(String hostId, int type) {
            Set<String> callers = new java.util.HashSet<>();
            for (Record r : records.values()) {
                if (r.answerUserId.equals(hostId) && r.recordType == type && !r.minutes.isEmpty()) {
                    callers.add(r.callUserId);
                }
            }
            return callers.size();
        }
    }

    static void register(BackendServer s) {
        Store st = s.store;
        Calls c = st.calls;

        // ---- who to call; the host's call state ----
        s.on("GET", "userCall", true, r -> {
            // 非VIP用户不分配主播
            User me = st.users.get(r.userId);
            String userId = "";
            if (me.isVip == 1) {
                for (User u : st.users.values()) {
                    if (u.isHost == 1 && u.isLine == 1 && !c.busy.contains(u.userId) && !u.userId.equals(r.userId)) {
                        userId = u.userId;
                        break;
                    }
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", userId);
            return m;
        });
        s.on("GET", "userCall/(\\d)/(\\d+)", true, r -> {
            own(r, r.groups[2]);
            // 1 通话中，2 挂断
            if ("1".equals(r.groups[1])) {
                c.busy.add(r.userId);
            } else {
                c.busy.remove(r.userId);
            }
            return "";
        });
        s.on("GET", "userInfo/callSum/(\\d+)/(\\d)", true, r -> {
            own(r, r.groups[1]);
            c.callSums.merge(r.userId + ":" + r.groups[2], 1, Integer::sum);
            return "";
        });

        // ---- billing: one minute per chatSpend (signed), then the end of the call ----
        s.on("POST", "chatSpend", true, r -> {
            own(r, r.p("callUserId", ""));
            User host = st.users.get(r.p("answerUserId", ""));
            if (host == null) {
                throw new ApiError(404, "10007", "用户不存在");
            }
            int type = r.i("recordType", VIDEO);
            int price = price(type == VOICE ? host.chatPrice : host.videoPrice);
            String roomId = r.p("roomId", r.userId + ">" + host.userId);
            Record rec = c.records.computeIfAbsent(roomId, k -> {
                Record n = new Record();
                n.roomId = k;
                n.callUserId = r.userId;
                n.answerUserId = host.userId;
                n.recordType = type;
                return n;
            });
            int minute = r.i("callNum", rec.minutes.size());
            User me = st.users.get(r.userId);
            synchronized (st) {
                if (rec.minutes.add(minute)) {
                    if (me.wallet.deposit < price && minute > 0) {
                        rec.minutes.remove(minute);
                        throw new ApiError(400, "20012", "余额已用完，通话结束");
                    }
                    int diamonds = (int) (price * Double.parseDouble(c.rate));
                    try {
                        st.spend(r.userId, price, host.userId, diamonds, type == VOICE ? "语音通话" : "视频通话");
                    } catch (ApiError e) {
                        rec.minutes.remove(minute);
                        throw e;
                    }
                    rec.spend = String.valueOf(Integer.parseInt(rec.spend) + price);
                    rec.diamond = String.valueOf(Integer.parseInt(rec.diamond) + diamonds);
                }
            }
            Map<String, Object> bill = new LinkedHashMap<>();
            int left = me.wallet.deposit;
            bill.put("deposit", left);
            // 余额不够下一分钟时提示充值
            bill.put("isNoDepositPopup", price > 0 && left < price);
            bill.put("spendNoDepositTime", price > 0 ? left / price : 0);
            bill.put("popupTime", 30);
            return bill;
        });
        s.on("POST", "chatSpend/end", true, r -> {
            Record rec = c.records.get(r.p("roomId", ""));
            if (rec == null) {
                // 未计费的通话也留下记录
                rec = new Record();
                rec.roomId = r.p("roomId", "");
                rec.callUserId = r.p("callUserId", "");
                rec.answerUserId = r.p("answerUserId", "");
                rec.recordType = r.i("recordType", VIDEO);
                c.records.put(rec.roomId, rec);
            }
            if (!r.userId.equals(rec.callUserId) && !r.userId.equals(rec.answerUserId)) {
                throw new ApiError(403, "403", "不是你的通话");
            }
            int seconds = r.i("callTime", 0);
            rec.callTime = String.format("%02d:%02d", seconds / 60, seconds % 60);
            return "";
        });
        s.on("GET", "chatSpend/call/([^/]+)/record", true, r -> {
            Record rec = c.records.get(r.groups[1]);
            if (rec == null || (!r.userId.equals(rec.callUserId) && !r.userId.equals(rec.answerUserId))) {
                throw new ApiError(404, "404", "通话记录不存在");
            }
            return rec;
        });
        s.on("GET", "chatSpend/diamondConversionRate", true, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rate", c.rate);
            return m;
        });

        // ---- rating the host after a call ----
        s.on("POST", "labelNew/(\\d+)", true, r -> {
            if (!st.users.containsKey(r.groups[1])) {
                throw new ApiError(404, "10007", "用户不存在");
            }
            Impression i = new Impression();
            i.userId = r.userId;
            i.hostId = r.groups[1];
            i.label = r.p("label", "");
            i.starTotal = r.i("starTotal", 0);
            c.impressions.add(i);
            return "";
        });

        // ---- in-call extras ----
        s.on("GET", "host/command", true, r -> c.commands);
        s.on("POST", "host/command", true, r -> {
            Command cmd = null;
            for (Command x : c.commands) {
                if (x.id == r.i("commandId", -1)) {
                    cmd = x;
                }
            }
            if (cmd == null || !st.users.containsKey(r.p("hostId", ""))) {
                throw new ApiError(404, "404", "指令不存在");
            }
            if (st.users.get(r.userId).wallet.deposit < cmd.price) {
                throw new ApiError(400, "20063", "余额不足，无法发送指令");
            }
            st.spend(r.userId, cmd.price, r.p("hostId"), (int) (cmd.price * Double.parseDouble(c.rate)), "主播指令");
            CommandSent sent = new CommandSent();
            sent.userId = r.userId;
            sent.hostId = r.p("hostId");
            sent.commandId = cmd.id;
            c.commandsSent.add(sent);
            return "";
        });
        s.on("GET", "textCommunication/list", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String t : c.quickTexts) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("message", t);
                list.add(m);
            }
            return list;
        });
        s.on("GET", "userVideoCover/(\\d+)", true, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("videoUrl", c.videoCovers.getOrDefault(r.groups[1], ""));
            return m;
        });
        s.on("POST", "picCheck", true, r -> {
            PicCheck p = new PicCheck();
            p.userId = r.userId;
            p.cid = r.p("cid", "");
            p.picUrl = r.p("picUrl", "");
            c.picChecks.add(p);
            return "";
        });

        // ---- call settings ----
        s.on("GET", "messageSettings/list/", true, r -> {
            User u = st.users.get(r.userId);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int type : new int[]{VOICE, VIDEO}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", Integer.parseInt(u.userId));
                m.put("messageType", type);
                m.put("messageVoiceId", c.chosen.getOrDefault(u.userId + ":" + VOICE, 0));
                m.put("messageVideoId", c.chosen.getOrDefault(u.userId + ":" + VIDEO, 0));
                m.put("messageSwitch", type == VOICE ? u.isCall : u.isVideo);
                m.put("presentSucessPeople", String.valueOf(c.connected(u.userId, type)));
                m.put("presentGoldPrice", price(type == VOICE ? u.chatPrice : u.videoPrice));
                list.add(m);
            }
            return list;
        });
        s.on("GET", "messageSettings/list/(\\d)", true, r -> {
            int type = Integer.parseInt(r.groups[1]);
            int connected = c.connected(r.userId, type);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Price p : c.prices) {
                if (p.messageType != type) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("messageId", p.messageId);
                m.put("messageType", p.messageType);
                m.put("goldPrice", p.goldPrice);
                m.put("sucessPeople", p.sucessPeople);
                m.put("showMessageId", c.chosen.getOrDefault(r.userId + ":" + type, 0));
                m.put("isChoose", connected >= p.sucessPeople ? 1 : 2);
                list.add(m);
            }
            return list;
        });
        s.on("PATCH", "messageSettings/showMessageId", true, r -> {
            User u = st.users.get(r.userId);
            int type = r.i("messageType", 0);
            Price chosen = null;
            for (Price p : c.prices) {
                if (p.messageId == r.i("showMessageId", -1) && p.messageType == type) {
                    chosen = p;
                }
            }
            if (chosen == null) {
                throw new ApiError(404, "404", "价格不存在");
            }
            if (u.isHost != 1 || u.isCertificationHost != 1) {
                throw new ApiError(403, "403", "认证后可修改价格");
            }
            if (c.connected(u.userId, type) < chosen.sucessPeople) {
                throw new ApiError(400, "400", "接通人数不足，暂不能选择该价格");
            }
            c.chosen.put(u.userId + ":" + type, chosen.messageId);
            if (type == VOICE) {
                u.chatPrice = String.valueOf(chosen.goldPrice);
            } else {
                u.videoPrice = String.valueOf(chosen.goldPrice);
            }
            return "";
        });
    }


    /** A price as the users' chatPrice/videoPrice keep it; not a number counts as free. */
    static int price(String p) {
        try {
            return Integer.parseInt(p);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Only the user itself may do this for its own id. */
    private static void own(BackendServer.Req r, String userId) {
        if (!r.userId.equals(userId)) {
            throw new ApiError(403, "403", "只能操作自己的账号");
        }
    }
}
