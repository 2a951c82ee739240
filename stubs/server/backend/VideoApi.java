// Part of the backend stand-in (see BackendServer): short videos — likes, comments, the poster's call status, and
// posting a video.
package backend;

import backend.BackendServer.ApiError;
import backend.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoApi {

    /** A comment on a video (keys as CommentBean; the writer's fields are added when answering). */
    public static class VideoComment {
        public int videoId;
        public String userId;
        public String content;
    }

    public static final List<VideoComment> comments = new CopyOnWriteArrayList<>();

    static void register(BackendServer s) {
        Store st = s.store;
        // 服务端重置时一并清空
        comments.clear();

        // 点赞与取消点赞：同一接口切换
        s.on("GET", "video/love/(\\d+)", true, r -> {
            Store.Video v = video(st, r.groups[1]);
            Map<String, String> m = new LinkedHashMap<>();
            synchronized (v) {
                if (v.likes.add(r.userId)) {
                    v.love++;
                    m.put("missage", "add");
                } else {
                    v.likes.remove(r.userId);
                    v.love--;
                    m.put("missage", "remove");
                }
            }
            return m;
        });
        s.on("GET", "video/comment/(\\d+)/(\\d+)-(\\d+)", true, r -> {
            Store.Video v = video(st, r.groups[1]);
            List<Map<String, Object>> all = new ArrayList<>();
            // 最新的评论在前
            for (int i = comments.size() - 1; i >= 0; i--) {
                VideoComment c = comments.get(i);
                if (c.videoId == v.videoId) {
                    User u = st.users.get(c.userId);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("nickname", u.nickName);
                    m.put("icon", u.icon);
                    m.put("content", c.content);
                    all.add(m);
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("rows", all.size());
            page.put("comments", DiscoveryApi.page(all, Integer.parseInt(r.groups[2]), Integer.parseInt(r.groups[3])));
            return page;
        });
        s.on("POST", "video/comment", true, r -> {
            Store.Video v = video(st, r.p("videoId", ""));
            String content = r.p("content", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(400, "10020", "评论不能为空");
            }
            VideoComment c = new VideoComment();
            c.videoId = v.videoId;
            c.userId = r.userId;
            c.content = content;
            comments.add(c);
            v.commentNum++;
            return "";
        });

        // 视频通话前查询对方状态
        s.on("GET", "userInfo/(\\d+)/status", true, r -> {
            User u = st.users.get(r.groups[1]);
            if (u == null || u.closed) {
                throw new ApiError(404, "10007", "用户不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("receiveVideo", u.isVideo == 1);
            m.put("lineStatus", u.isLine);
            return m;
        });
    }

    static Store.Video video(Store st, String id) {
        for (Store.Video v : st.videos) {
            if (String.valueOf(v.videoId).equals(id)) {
                return v;
            }
        }
        throw new ApiError(404, "10022", "视频不存在");
    }
}
