// Part of the backend stand-in (see BackendServer): the main screen and discovery — the short-video feed, the host
// lists (followed, video/voice, new, nearby, hotline, random match), the activity entries and banners, the label
// search and the greet-several dialog.
package backend;

import backend.BackendServer.ApiError;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryApi {

    /** Hosts per page of the paged host lists (the app asks for the next page when one is full). */
    static final int PAGE = 50;

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- 视频 tab: the short videos users posted ----
        s.on("GET", "home/video/(\\d+)-(\\d+)", true, r -> {
            List<Store.Video> all = new ArrayList<>(st.videos);
            // type 1 推荐: most liked first, without the VIP-only videos; type 2 最新: newest first
            if (r.i("type", 1) == 1) {
                all.removeIf(v -> v.videoOpenType == 2);
            }
            Comparator<Store.Video> newest = Comparator.comparingInt((Store.Video v) -> v.videoId).reversed();
            all.sort(r.i("type", 1) == 1 ? Comparator.comparingInt((Store.Video v) -> v.love).reversed().thenComparing(newest) : newest);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Store.Video v : page(all, Integer.parseInt(r.groups[1]), Integer.parseInt(r.groups[2]))) {
                page.add(video(st, v, r.userId));
            }
            return page;
        });

        // ---- 寻友 tab ----
        s.on("GET", "activeConf/list", true, r -> st.activeConfs);
        // also read by the chat page's activity icon
        s.on("GET", "active/gift/switch/info", true, r -> {
            Map<String, Object> info = new LinkedHashMap<>();
            for (Map<String, Object> c : st.activeConfs) {
                if (Integer.valueOf(1).equals(c.get("status")) && Integer.valueOf(1).equals(c.get("site"))) {
                    info.put("isShowHome", 1);
                    info.put("homeIcon", c.get("displayResources"));
                    info.put("linkUrlUser", c.get("linkUrlUser"));
                    info.put("linkUrlHost", c.get("linkUrlHost"));
                    break;
                }
            }
            return info;
        });
        s.on("GET", "activity/statistic/summer/(\\d+)", true, r -> {
            st.statistics.merge(Integer.parseInt(r.groups[1]), 1, Integer::sum);
            return "";
        });
        s.on("GET", "notice", true, r -> st.notices);
        s.on("GET", "user-list-service/v1\\.6\\.2/anchors/followed", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (User h : hosts(st, r.userId)) {
                if (st.follows(r.userId, h.userId)) {
                    Map<String, Object> m = hostItem(h);
                    m.put("locationCity", h.city);
                    m.put("isVip", h.isVip);
                    list.add(m);
                }
            }
            return list;
        });
        s.on("GET", "user-list-service/v1\\.6\\.6/anchors/(video|voice)", true, r -> {
            List<User> hosts = hosts(st, r.userId);
            // 在线的在前，其次最近注册的
            hosts.sort(Comparator.comparingInt((User u) -> u.isLine).thenComparingLong(u -> Long.parseLong(u.userId)).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (User h : hosts) {
                if ("video".equals(r.groups[1]) ? h.isVideo == 1 : h.isCall == 1) {
                    list.add(hostItem(h));
                }
            }
            return basePage(page(list, r.i("page", 1), PAGE));
        });
        s.on("GET", "user-list-service/v1\\.6\\.2/anchors/new", true, r -> {
            List<User> hosts = hosts(st, r.userId);
            // 新人：最近注册的在前
            hosts.sort(Comparator.comparingLong((User u) -> Long.parseLong(u.userId)).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (User h : page(hosts, r.i("page", 1), PAGE)) {
                list.add(hostItem(h));
            }
            return basePage(list);
        });
        s.on("GET", "user-list-service/v1\\.6\\.2/anchors/nearby", true, r -> {
            // location is "latitude,longitude"; a host's coordinate is "longitude,latitude"
            String[] here = r.p("location", "").split(",");
            if (here.length != 2) {
                throw new ApiError(400, "10012", "无法获取位置");
            }
            double lat = Double.parseDouble(here[0]), lng = Double.parseDouble(here[1]);
            List<Object[]> near = new ArrayList<>();
            for (User h : hosts(st, r.userId)) {
                if (h.coordinate != null) {
                    String[] c = h.coordinate.split(",");
                    near.add(new Object[]{km(lat, lng, Double.parseDouble(c[1]), Double.parseDouble(c[0])), h});
                }
            }
            near.sort(Comparator.comparingDouble(o -> (Double) o[0]));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] o : near) {
                Map<String, Object> m = hostItem((User) o[1]);
                m.put("distance", String.format("%.1fkm", (Double) o[0]));
                list.add(m);
            }
            return list;
        });

        // ---- search by label ----
        s.on("GET", "lable/redomList/(\\d+)", true, r -> AccountApi.labels(st, "labelId", "labelName"));
        s.on("POST", "lable/hostList", true, r -> {
            String labelId = r.p("labelId", "");
            List<User> list = new ArrayList<>();
            for (User h : hosts(st, r.userId)) {
                // 主播的标签：lable/user-like 选的类型
                if (h.typeLike != null && (',' + h.typeLike.replace(" ", "") + ',').contains(',' + labelId + ',')) {
                    list.add(h);
                }
            }
            return list;
        });

        // ---- greet several (Hello2Dialog) ----
        s.on("GET", "warnManUser", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            // 最近注册的用户在前
            List<User> users = new ArrayList<>(st.users.values());
            users.sort(Comparator.comparingLong((User u) -> Long.parseLong(u.userId)).reversed());
            for (User u : users) {
                if (u.isHost != 1 && !u.closed && !u.userId.equals(r.userId) && list.size() < 6) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userId", u.userId);
                    m.put("nickName", u.nickName);
                    m.put("icon", u.icon);
                    m.put("age", u.age);
                    m.put("vgrade", "1");
                    // 1 = selected
                    m.put("type", 1);
                    list.add(m);
                }
            }
            return list;
        });
        s.on("POST", "userCall/call/number", true, r -> {
            for (String id : r.p("userIds", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    if (!st.users.containsKey(id.trim())) {
                        throw new ApiError(400, "10007", "用户不存在");
                    }
                    st.greetings.add(r.userId + ">" + id.trim());
                }
            }
            return "";
        });

        // ---- VIP area: 免费抢聊 hotline; 相遇: random match ----
        s.on("GET", "hostLine/list", true, r -> {
            List<User> list = new ArrayList<>();
            for (User h : hosts(st, r.userId)) {
                if (h.isLine == 1) {
                    list.add(h);
                }
            }
            // 最近注册的在前
            Collections.reverse(list);
            return list;
        });
        s.on("POST", "match-service/v1\\.6\\.6/match", true, r -> {
            // type: AVChatType 1 voice, 2 video
            boolean video = r.i("type", 1) == 2;
            List<User> online = new ArrayList<>();
            for (User h : hosts(st, r.userId)) {
                if (h.isLine == 1 && (video ? h.isVideo : h.isCall) == 1) {
                    online.add(h);
                }
            }
            if (online.isEmpty()) {
                throw new ApiError(400, "10013", "当前没有在线主播");
            }
            User h = online.get(new java.util.Random().nextInt(online.size()));
            Map<String, Object> anchor = new LinkedHashMap<>();
            anchor.put("userId", h.userId);
            anchor.put("icon", h.icon);
            anchor.put("signature", h.signature);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fitness", 60 + new java.util.Random().nextInt(40));
            m.put("anchor", anchor);
            return m;
        });
    }

    /** The hosts other than the user, in the order they registered. */
    static List<User> hosts(Store st, String self) {
        List<User> hosts = new ArrayList<>();
        for (User u : st.users.values()) {
            if (u.isHost == 1 && !u.closed && !u.userId.equals(self)) {
                hosts.add(u);
            }
        }
        hosts.sort(Comparator.comparingLong(u -> Long.parseLong(u.userId)));
        return hosts;
    }

    /** A host as a list row (keys as HostItemBean). */
    static Map<String, Object> hostItem(User h) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", h.userId);
        m.put("nickname", h.nickName);
        m.put("icon", h.icon);
        // 签名，没有签名时为昵称
        m.put("signOrName", h.signature == null || h.signature.isEmpty() ? h.nickName : h.signature);
        m.put("status", h.isLine);
        return m;
    }

    static Map<String, Object> basePage(List<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        return m;
    }

    static <T> List<T> page(List<T> all, int pageNum, int size) {
        int from = Math.max(0, (pageNum - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A video as the feed answers it to a viewer (keys as VideoListBean). */
    static Map<String, Object> video(Store st, Store.Video v, String viewer) {
        User u = st.users.get(String.valueOf(v.userId));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("videoId", v.videoId);
        m.put("createTime", v.createTime);
        m.put("userId", v.userId);
        m.put("vidUrl", v.vidUrl);
        m.put("describe", v.describe);
        m.put("coverUrl", v.coverUrl);
        m.put("vidType", 2);
        m.put("love", v.love);
        m.put("commentNum", v.commentNum);
        m.put("state", 1);
        m.put("userLike", v.likes.contains(viewer));
        if (u != null) {
            m.put("lineStatus", u.isLine);
            m.put("userFollow", st.follows(viewer, u.userId));
            m.put("city", u.city);
            m.put("nickName", u.nickName);
            m.put("videoPrice", u.videoPrice);
            m.put("icon", u.icon);
            m.put("receiveVideo", u.isVideo);
        }
        return m;
    }

    /** The distance in km between two points (haversine). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
