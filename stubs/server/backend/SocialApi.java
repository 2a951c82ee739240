// Part of the backend stand-in (see BackendServer): follows between users, and the lists of follows and fans.
package backend;

import backend.BackendServer.ApiError;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SocialApi {

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("POST", "follow", true, r -> {
            String followed = r.p("followUserId", "");
            if (!st.users.containsKey(followed) || followed.equals(r.userId)) {
                throw new ApiError(400, "10007", "用户不存在");
            }
            st.follows.add(r.userId + ">" + followed);
            st.followDates.putIfAbsent(r.userId + ">" + followed, System.currentTimeMillis());
            return "";
        });
        s.on("DELETE", "follow/(\\d+)/(\\d+)", true, r -> {
            if (!r.groups[1].equals(r.userId)) {
                throw new ApiError(403, "403", "只能取消自己的关注");
            }
            st.follows.remove(r.userId + ">" + r.groups[2]);
            st.followDates.remove(r.userId + ">" + r.groups[2]);
            return "";
        });
        // 我的关注（全部）; follow/{list|fans}/{page}-{pageSize}: 关注或粉丝，分页
        s.on("GET", "follow/list", true, r -> rows(st, r.userId, false, 1, Integer.MAX_VALUE));
        s.on("GET", "follow/(list|fans)/(\\d+)-(\\d+)", true,
                r -> rows(st, r.userId, r.groups[1].equals("fans"), Integer.parseInt(r.groups[2]), Integer.parseInt(r.groups[3])));
    }

    /** The users one follows (or its fans), newest follow first, as ConcernBean / VisitorInfo rows. */
    static JsonArray rows(Store st, String me, boolean fans, int page, int size) {
        List<String> pairs = new ArrayList<>();
        for (String pair : st.follows) {
            if (pair.startsWith(me + ">") && !fans || pair.endsWith(">" + me) && fans) {
                pairs.add(pair);
            }
        }
        pairs.sort((a, b) -> Long.compare(st.followDates.getOrDefault(b, 0L), st.followDates.getOrDefault(a, 0L)));
        JsonArray rows = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < pairs.size() && rows.size() < size; i++) {
            String pair = pairs.get(i);
            Store.User u = st.users.get(pair.split(">")[fans ? 0 : 1]);
            if (u == null || u.closed) {
                continue;
            }
            JsonObject row = WalletApi.withGrades(st, u);
            row.addProperty("followDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(st.followDates.getOrDefault(pair, 0L)));
            row.addProperty("videoSum", st.videos.stream().filter(v -> String.valueOf(v.userId).equals(u.userId)).count());
            row.addProperty("privatePhotoSum", st.privatePhotos.stream().filter(p -> String.valueOf(p.userId).equals(u.userId)).count());
            rows.add(row);
        }
        return rows;
    }
}
