// Part of the backend stand-in (see BackendServer): follows between users.
package backend;

import backend.BackendServer.ApiError;

public class SocialApi {

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("POST", "follow", true, r -> {
            String followed = r.p("followUserId", "");
            if (!st.users.containsKey(followed) || followed.equals(r.userId)) {
                throw new ApiError(400, "10007", "用户不存在");
            }
            st.follows.add(r.userId + ">" + followed);
            return "";
        });
        s.on("DELETE", "follow/(\\d+)/(\\d+)", true, r -> {
            if (!r.groups[1].equals(r.userId)) {
                throw new ApiError(403, "403", "只能取消自己的关注");
            }
            st.follows.remove(r.userId + ">" + r.groups[2]);
            return "";
        });
    }
}
