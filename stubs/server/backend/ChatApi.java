// Part of the backend stand-in (see BackendServer): the business rules around chat (free and paid chat, blacklist,
// revealing WeChat/QQ, unlocking paid media in chat, robot messages sent through the IM stand-in).
package backend;

import backend.BackendServer.ApiError;

import java.util.HashMap;
import java.util.Map;

public class ChatApi {

    static void register(BackendServer s) {
        Store st = s.store;
        // 每天免费文字聊天条数
        st.appKeys.putIfAbsent("numberOfChats", "3");

        // ---- blacklist ---- // shared with issue 14
        s.on("GET", "blacklist/(\\d+)", true, r -> {
            if (st.blacklist.contains(r.userId + ">" + r.groups[1])) {
                return "blacklistUser";
            }
            return st.blacklist.contains(r.groups[1] + ">" + r.userId) ? "bePulledBlack" : "noRelation";
        });
        s.on("POST", "blacklist", true, r -> {
            String other = r.p("blacklistUserId", "");
            if (!st.users.containsKey(other) || other.equals(r.userId)) {
                throw new ApiError(400, "10007", "用户不存在");
            }
            if (r.i("type", 1) == 1) {
                st.blacklist.add(r.userId + ">" + other);
            } else {
                st.blacklist.remove(r.userId + ">" + other);
            }
            return "";
        });

        // ---- free chat: numberOfChats text messages a day, then VIP ----
        s.on("GET", "userChat/user/(\\d+)", true, r -> {
            Store.User me = st.users.get(r.userId);
            if (!st.users.containsKey(r.groups[1])) {
                throw new ApiError(404, "10007", "用户不存在");
            }
            if (st.blacklist.contains(r.groups[1] + ">" + r.userId)) {
                throw new ApiError(400, "10008", "对方已将你拉黑");
            }
            if (me.isVip != 1 && me.isHost != 1) {
                String key = r.userId + "@" + java.time.LocalDate.now();
                int used = st.chatsUsed.getOrDefault(key, 0);
                if (used >= Integer.parseInt(st.appKeys.get("numberOfChats"))) {
                    throw new ApiError(400, "20058", "今日免费聊天次数已用完");
                }
                st.chatsUsed.put(key, used + 1);
            }
            return "";
        });
    }
}
