// Part of the backend stand-in (see BackendServer): user profiles and editing one's own (profile fields, host profile,
// labels, gifts received, affinity, private photos, videos, reports, blacklist, photo wall, covers, avatars, voice).
package backend;

import backend.BackendServer.ApiError;
import backend.Store.User;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProfileApi {

    /** This area's state: what a user set on the profile beyond Store.User, reports, blacklists, covers. */
    public static class State {
        /** userId -> profile fields set through PATCH userInfo etc. (birthday, voiceSignature, height, job…) */
        public final Map<String, Map<String, Object>> fields = new ConcurrentHashMap<>();
        /** userId -> the ids of the labels (Store.labels positions + 1) the user picked */
        public final Map<String, List<Integer>> labels = new ConcurrentHashMap<>();
        /** userId -> the photo wall's picture URLs */
        public final Map<String, List<String>> photoWall = new ConcurrentHashMap<>();
        /** the covers of all users */
        public final List<Cover> covers = new CopyOnWriteArrayList<>();
        /** report: the reasons a reporter picks from (ids are list positions + 1) */
        public final List<String> reportReasons = new CopyOnWriteArrayList<>();
        public final List<Report> reports = new CopyOnWriteArrayList<>();
        /** blacklist: "userId>blacklistUserId" */
        public final Set<String> blacklist = ConcurrentHashMap.newKeySet();
        /** icon/list: the preset avatars (ids are list positions + 1) */
        public final List<String> presetIcons = new CopyOnWriteArrayList<>();
        /** users under violation review: others viewing them get 20013 */
        public final Set<String> underReview = ConcurrentHashMap.newKeySet();
        /** area/: province -> its cities */
        public final Map<String, List<String>> areas = new LinkedHashMap<>();

        public Map<String, Object> of(String userId) {
            return fields.computeIfAbsent(userId, k -> new ConcurrentHashMap<>());
        }
    }

    /** A cover picture of a user's profile (keys as MyCoverBean). */
    public static class Cover {
        public int id;
        public String coverUrl;
        public int state;
        public transient String userId;
    }

    /** A report of one user by another. */
    public static class Report {
        public String reportUserId;
        public String sufferUserId;
        public String reportIds;
        public String reportPhotos;
        public String sketch;
    }

    /** The fields PATCH userInfo may set; nickName and signature only for a VIP (20053). */
    private static final List<String> EDITABLE = Arrays.asList("nickName", "signature", "sex", "birthday", "icon", "isCall", "isVideo",
            "voiceSignature", "voiceSignatureTime", "height", "weight", "constellation", "job", "marriage", "appointment");

    static void register(BackendServer s) {
        Store st = s.store;
        State ps = st.profile;

        // ---- profile as others see it ----
        s.on("GET", "userInfo/hostInfo/(\\d+)", true, r -> {
            User u = user(st, r.groups[1]);
            Map<String, Object> f = ps.of(u.userId);
            Map<String, Object> m = ChatApi.hostInfo(st, r.userId, u.userId);
            m.put("city", f.getOrDefault("locationCity", u.city));
            for (String k : new String[]{"height", "weight", "constellation", "job", "marriage", "appointment"}) {
                m.put(k, f.get(k));
            }
            return m;
        });
        // 个人标签（旧版资料页与马甲资料页读 lable/{id}，新版读 labelNew/{id}）
        s.on("GET", "(?:labelNew|lable)/(\\d+)", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : ps.labels.getOrDefault(user(st, r.groups[1]).userId, new ArrayList<>())) {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("labelId", id);
                l.put("labelName", st.labels.get(id - 1));
                l.put("labelCount", 1);
                list.add(l);
            }
            return list;
        });
        s.on("GET", "giftSpend/new/(\\d+)", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Store.Gift, Integer> e : received(st, user(st, r.groups[1]).userId).entrySet()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("icon", e.getKey().icon);
                g.put("num", e.getValue());
                list.add(g);
            }
            return list;
        });
        s.on("GET", "giftSpend/(\\d+)/(\\d+)-(\\d+)", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Store.Gift, Integer> e : received(st, user(st, r.groups[1]).userId).entrySet()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("giftName", e.getKey().giftName);
                g.put("icon", e.getKey().icon);
                g.put("num", e.getValue());
                list.add(g);
            }
            return page(list, r.groups[2], r.groups[3]);
        });
        s.on("GET", "affinity-relation/anchor/(\\d+)", true, r -> {
            // 亲密度：给主播送礼总价值从高到低
            String anchor = user(st, r.groups[1]).userId;
            Map<String, Integer> value = new LinkedHashMap<>();
            for (Store.GiftSent g : st.giftsSent) {
                Store.Gift gift = gift(st, g.giftId);
                if (anchor.equals(g.toId) && gift != null) {
                    value.merge(g.fromId, gift.price * g.num, Integer::sum);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            value.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("userIcon", st.users.get(e.getKey()).icon);
                list.add(a);
            });
            return list;
        });

        // ---- private photos ----
        s.on("GET", "privatePhoto/(\\d+)", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.PrivatePhoto p : st.privatePhotos) {
                if (String.valueOf(p.userId).equals(r.groups[1])) {
                    list.add(0, photo(p, r.userId));
                }
            }
            return list;
        });
        s.on("GET", "privatePhoto/(\\d+)-([\\d,]+)", true, r -> {
            if (!r.groups[1].equals(r.userId)) {
                throw new ApiError(403, "403", "只能为自己购买");
            }
            List<Store.PrivatePhoto> buy = new ArrayList<>();
            for (String id : r.groups[2].split(",")) {
                Store.PrivatePhoto p = privatePhoto(st, Integer.parseInt(id));
                if (!p.buyers.contains(r.userId) && !String.valueOf(p.userId).equals(r.userId)) {
                    buy.add(p);
                }
            }
            for (Store.PrivatePhoto p : buy) {
                st.spend(r.userId, p.price, String.valueOf(p.userId), p.price, "私密照片");
                p.buyers.add(r.userId);
            }
            return "";
        });
        s.on("POST", "privatePhoto", true, r -> {
            addPhotos(st, r.userId, r.p("picUrl", ""), 1);
            return "";
        });
        s.on("POST", "privatePhoto/batch", true, r -> {
            addPhotos(st, r.userId, r.p("picUrl", ""), r.i("picType", 1));
            return "";
        });
        s.on("DELETE", "privatePhoto/(\\d+)-(\\d+)", true, r -> {
            Store.PrivatePhoto p = privatePhoto(st, Integer.parseInt(r.groups[2]));
            if (!String.valueOf(p.userId).equals(r.userId)) {
                throw new ApiError(403, "403", "只能删除自己的照片");
            }
            st.privatePhotos.remove(p);
            return "";
        });
        // 私照的寻币价 (appkey/1)
        st.appKeys.putIfAbsent("1", "10");
        s.on("GET", "appkey/(\\d+)", false, r -> AccountApi.appKey(r.groups[1], st.appKeys.getOrDefault(r.groups[1], "")));

        // ---- videos ----
        s.on("GET", "video/(\\d+)/(\\d+)-(\\d+)", true, r -> page(videos(st, r.groups[1]), r.groups[2], r.groups[3]));
        s.on("GET", "video/detail/(\\d+)/(\\d+)-(\\d+)", true, r -> page(videos(st, r.groups[1]), r.groups[2], r.groups[3]));
        s.on("POST", "video", true, r -> {
            if (r.p("vidUrl", "").isEmpty()) {
                throw new ApiError(400, "10012", "视频不能为空");
            }
            Store.Video v = new Store.Video();
            v.videoId = st.nextId();
            v.userId = Integer.parseInt(r.userId);
            v.vidUrl = r.p("vidUrl");
            v.coverUrl = r.p("coverUrl");
            v.describe = r.p("describe", "");
            v.videoOpenType = r.i("videoOpenType", 1);
            v.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            st.videos.add(v);
            return "";
        });
        s.on("DELETE", "video/(\\d+)", true, r -> {
            for (Store.Video v : st.videos) {
                if (String.valueOf(v.videoId).equals(r.groups[1])) {
                    if (!String.valueOf(v.userId).equals(r.userId)) {
                        throw new ApiError(403, "403", "只能删除自己的视频");
                    }
                    st.videos.remove(v);
                    return "";
                }
            }
            throw new ApiError(404, "10013", "视频不存在");
        });

        // ---- report, blacklist, greeting help ----
        s.on("GET", "report", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < ps.reportReasons.size(); i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("reportId", i + 1);
                m.put("msg", ps.reportReasons.get(i));
                list.add(m);
            }
            return list;
        });
        s.on("POST", "report", true, r -> {
            Report rep = new Report();
            rep.reportUserId = r.userId;
            rep.sufferUserId = r.p("sufferUserId", "");
            rep.reportIds = r.p("reportIds", r.p("reportId", ""));
            rep.reportPhotos = r.p("reportPhotos", "");
            rep.sketch = r.p("sketch", "");
            user(st, rep.sufferUserId);
            if (rep.reportIds.isEmpty()) {
                throw new ApiError(400, "10014", "请选择举报类型");
            }
            ps.reports.add(rep);
            return "";
        });
        // 聊天页按原文判断：拉黑了对方、被对方拉黑、无关系
        s.on("GET", "blacklist/(\\d+)", true, r -> ps.blacklist.contains(r.userId + ">" + r.groups[1]) ? "blacklistUser"
                : ps.blacklist.contains(r.groups[1] + ">" + r.userId) ? "bePulledBlack" : "noRelation");
        s.on("POST", "blacklist", true, r -> {
            String other = user(st, r.p("blacklistUserId", "")).userId;
            if (r.i("type", 1) == 1) {
                ps.blacklist.add(r.userId + ">" + other);
            } else {
                ps.blacklist.remove(r.userId + ">" + other);
            }
            return "";
        });
        s.on("POST", "guide/helpNovice", true, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            if (st.appKeys.containsKey("helpNovice")) {
                m.put("helpNovice", st.appKeys.get("helpNovice"));
            }
            return m;
        });

        // ---- editing one's own profile ----
        s.on("GET", "userPhoto/(\\d+)", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String url : ps.photoWall.getOrDefault(r.groups[1], new ArrayList<>())) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("picUrl", url);
                list.add(m);
            }
            return list;
        });
        s.on("PATCH", "userPhoto", true, r -> {
            List<String> urls = new ArrayList<>();
            for (String url : r.p("picUrl", "").split(",")) {
                if (!url.trim().isEmpty()) {
                    urls.add(url.trim());
                }
            }
            ps.photoWall.put(r.userId, new CopyOnWriteArrayList<>(urls));
            return "";
        });
        s.on("PATCH", "userInfo", true, r -> {
            User u = st.users.get(r.userId);
            if (u.isVip != 1 && (r.params.containsKey("nickName") || r.params.containsKey("signature"))) {
                throw new ApiError(400, "20053", "开通VIP才能修改昵称和签名");
            }
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (EDITABLE.contains(e.getKey())) {
                    set(st, u, e.getKey(), e.getValue());
                }
            }
            return "";
        });
        s.on("PATCH", "userInfo/clean", true, r -> {
            ps.of(r.userId).remove("voiceSignature");
            ps.of(r.userId).remove("voiceSignatureTime");
            return "";
        });
        s.on("POST", "userInfo/niceName", true, r -> {
            User u = st.users.get(r.userId);
            if (u.isVip != 1) {
                throw new ApiError(400, "20053", "开通VIP才能修改昵称");
            }
            if (r.p("niceName", "").trim().isEmpty()) {
                throw new ApiError(400, "10015", "昵称不能为空");
            }
            u.nickName = r.p("niceName").trim();
            return "";
        });
        s.on("GET", "area/", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : ps.areas.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", e.getKey());
                m.put("city", e.getValue());
                list.add(m);
            }
            return list;
        });
        s.on("POST", "makerFriends/updateLocation", true, r -> {
            List<String> cities = ps.areas.get(r.p("province", ""));
            if (cities == null || !cities.contains(r.p("city", ""))) {
                throw new ApiError(400, "10016", "地址不存在");
            }
            ps.of(r.userId).put("locationProvince", r.p("province"));
            ps.of(r.userId).put("locationCity", r.p("city"));
            return "";
        });
        s.on("POST", "lable/hostLabel", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : ps.labels.getOrDefault(r.userId, new ArrayList<>())) {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("labelId", id);
                l.put("labelName", st.labels.get(id - 1));
                list.add(l);
            }
            return list;
        });
        s.on("POST", "lable/save", true, r -> {
            List<Integer> ids = new ArrayList<>();
            for (String id : r.p("ids", "").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                int i = Integer.parseInt(id.trim());
                if (i < 1 || i > st.labels.size()) {
                    throw new ApiError(400, "10011", "标签不存在");
                }
                ids.add(i);
            }
            ps.labels.put(r.userId, ids);
            return "";
        });
        s.on("GET", "icon/list", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < ps.presetIcons.size(); i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("iconId", i + 1);
                m.put("iconUrl", ps.presetIcons.get(i));
                list.add(m);
            }
            return list;
        });
        s.on("POST", "userInfo/updateIcon", true, r -> {
            // iconType 1 预设头像（iconId），2 上传的图片（iconUrl）
            String url = r.p("iconUrl", "");
            if (r.i("iconType", 0) == 1) {
                int id = r.i("iconId", 0);
                if (id < 1 || id > ps.presetIcons.size()) {
                    throw new ApiError(400, "10017", "头像不存在");
                }
                url = ps.presetIcons.get(id - 1);
            }
            if (url.isEmpty()) {
                throw new ApiError(400, "10017", "头像不存在");
            }
            st.users.get(r.userId).icon = url;
            return "";
        });
        s.on("GET", "user/coverUrl", true, r -> covers(ps, r.userId));
        s.on("POST", "user/coverUrl/batch", true, r -> {
            for (String url : r.p("coverUrl", "").split(",")) {
                if (!url.trim().isEmpty()) {
                    Cover c = new Cover();
                    c.id = st.nextId();
                    c.coverUrl = url.trim();
                    c.userId = r.userId;
                    ps.covers.add(c);
                }
            }
            return covers(ps, r.userId);
        });
        s.on("DELETE", "user/coverUrl/(\\d+)", true, r -> {
            if (!ps.covers.removeIf(c -> c.userId.equals(r.userId) && String.valueOf(c.id).equals(r.groups[1]))) {
                throw new ApiError(404, "10018", "封面不存在");
            }
            return "";
        });
        s.on("PUT", "userInfo/userCoverUrl", true, r -> {
            ps.of(r.userId).put("userCoverUrl", r.p("userCoverUrl", ""));
            return "";
        });
    }

    /** userInfo/{id} as the viewer sees it: the user's fields, what was set on the profile, follow and covers. */
    static JsonObject userInfo(Store st, String viewerId, User u) {
        if (st.profile.underReview.contains(u.userId) && !u.userId.equals(viewerId)) {
            throw new ApiError(400, "20013", "该用户涉嫌违规，无法查看其信息");
        }
        JsonObject m = WalletApi.withGrades(st, u);
        for (Map.Entry<String, Object> e : st.profile.of(u.userId).entrySet()) {
            m.add(e.getKey(), BackendServer.GSON.toJsonTree(e.getValue()));
        }
        m.addProperty("isFollow", viewerId != null && st.follows(viewerId, u.userId) ? 1 : 2);
        m.addProperty("positionSwitch", 1);
        m.add("userCoverUrlList", BackendServer.GSON.toJsonTree(covers(st.profile, u.userId)));
        JsonObject level = new JsonObject();
        level.addProperty("hostUserGrade", 0);
        m.add("hostUserLevelVo", level);
        if (!m.has("energyLevel")) {
            m.add("energyLevel", new JsonObject());
        }
        return m;
    }

    private static void set(Store st, User u, String key, String value) {
        switch (key) {
            case "nickName":
                u.nickName = value;
                break;
            case "signature":
                u.signature = value;
                break;
            case "sex":
                u.sex = Integer.parseInt(value);
                break;
            case "icon":
                u.icon = value;
                break;
            case "isCall":
                u.isCall = Integer.parseInt(value);
                break;
            case "isVideo":
                u.isVideo = Integer.parseInt(value);
                break;
            case "birthday":
                u.age = java.time.Period.between(java.time.LocalDate.parse(value), java.time.LocalDate.now()).getYears();
                st.profile.of(u.userId).put(key, value);
                break;
            case "voiceSignatureTime":
                st.profile.of(u.userId).put(key, Integer.parseInt(value));
                break;
            default:
                st.profile.of(u.userId).put(key, value);
        }
    }

    private static List<Cover> covers(State ps, String userId) {
        List<Cover> list = new ArrayList<>();
        for (Cover c : ps.covers) {
            if (c.userId.equals(userId)) {
                list.add(c);
            }
        }
        return list;
    }

    private static void addPhotos(Store st, String userId, String urls, int picType) {
        // 价格取配置项 appkey/1
        int price = Integer.parseInt(st.appKeys.get("1"));
        for (String url : urls.split(",")) {
            if (url.trim().isEmpty()) {
                continue;
            }
            Store.PrivatePhoto p = new Store.PrivatePhoto();
            p.privateId = st.nextId();
            p.userId = Integer.parseInt(userId);
            p.picUrl = url.trim();
            p.picType = picType;
            p.price = price;
            st.privatePhotos.add(p);
        }
    }

    private static Map<String, Object> photo(Store.PrivatePhoto p, String viewerId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("privateId", p.privateId);
        m.put("userId", p.userId);
        m.put("picUrl", p.picUrl);
        m.put("picType", p.picType);
        m.put("isBuy", p.buyers.contains(viewerId) || String.valueOf(p.userId).equals(viewerId) ? 1 : 0);
        m.put("picBuyNum", p.buyers.size());
        return m;
    }

    private static Store.PrivatePhoto privatePhoto(Store st, int id) {
        for (Store.PrivatePhoto p : st.privatePhotos) {
            if (p.privateId == id) {
                return p;
            }
        }
        throw new ApiError(404, "10019", "照片不存在");
    }

    /** A user's videos, newest first. */
    private static List<Store.Video> videos(Store st, String userId) {
        List<Store.Video> list = new ArrayList<>();
        for (Store.Video v : st.videos) {
            if (String.valueOf(v.userId).equals(userId)) {
                list.add(0, v);
            }
        }
        return list;
    }

    /** The gifts a user received, per gift of the catalog, most recent first. */
    private static Map<Store.Gift, Integer> received(Store st, String userId) {
        Map<Store.Gift, Integer> byGift = new LinkedHashMap<>();
        List<Store.GiftSent> sent = new ArrayList<>(st.giftsSent);
        java.util.Collections.reverse(sent);
        for (Store.GiftSent g : sent) {
            Store.Gift gift = gift(st, g.giftId);
            if (userId.equals(g.toId) && gift != null) {
                byGift.merge(gift, g.num, Integer::sum);
            }
        }
        return byGift;
    }

    private static Store.Gift gift(Store st, int giftId) {
        for (Store.Gift g : st.giftCatalog) {
            if (g.giftId == giftId) {
                return g;
            }
        }
        return null;
    }

    private static User user(Store st, String id) {
        User u = st.users.get(id);
        if (u == null || u.closed) {
            throw new ApiError(404, "10007", "用户不存在");
        }
        return u;
    }

    /** Page p (from 1) of size s. */
    private static <T> List<T> page(List<T> list, String p, String s) {
        int size = Integer.parseInt(s);
        int from = Math.max(0, (Integer.parseInt(p) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
