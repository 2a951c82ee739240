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

        // shared with issue 14
        s.on("POST", "video", true, r -> {
            if (r.p("vidUrl", "").isEmpty() || r.p("coverUrl", "").isEmpty()) {
                throw new ApiError(400, "10021", "请上传视频和封面");
            }
            Store.Video v = new Store.Video();
            v.videoId = st.nextId();
            v.userId = Integer.parseInt(r.userId);
            v.vidUrl = r.p("vidUrl");
            v.coverUrl = r.p("coverUrl");
            v.describe = r.p("describe", "");
            v.videoOpenType = r.i("videoOpenType", 1);
            v.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            st.videos.add(v);
            return "";
        });
        // shared with issue 14: the owner's videos (public and VIP only), newest first
        s.on("GET", "video/detail/(\\d+)/(\\d+)-(\\d+)", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = st.videos.size() - 1; i >= 0; i--) {
                Store.Video v = st.videos.get(i);
                if (String.valueOf(v.userId).equals(r.groups[1])) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("videoId", String.valueOf(v.videoId));
                    m.put("userId", v.userId);
                    m.put("vidUrl", v.vidUrl);
                    m.put("coverUrl", v.coverUrl);
                    m.put("createTime", v.createTime);
                    m.put("videoOpenType", v.videoOpenType);
                    m.put("state", 1);
                    list.add(m);
                }
            }
            return DiscoveryApi.page(list, Integer.parseInt(r.groups[2]), Integer.parseInt(r.groups[3]));
        });
        // shared with issue 14
        s.on("DELETE", "video/(\\d+)", true, r -> {
            Store.Video v = video(st, r.groups[1]);
            if (!String.valueOf(v.userId).equals(r.userId)) {
                throw new ApiError(403, "10023", "只能删除自己的视频");
            }
            st.videos.remove(v);
            return "";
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
