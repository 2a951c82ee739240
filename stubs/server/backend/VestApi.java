// Part of the backend stand-in (see BackendServer): the vest (audit-mode) UI's endpoints — the topic service
// (newLive/topicIfs/…, a second service of the app's server that the ml.backend setting brings here too) and the
// visitors list; plus the smallest versions of other areas' endpoints the vest profile and edit screens call.
package backend;

import backend.BackendServer.ApiError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VestApi {

    /** A topic (keys as HuatiBean); topicType 1 and 2 are the two pages of the topics tab. */
    public static class Topic {
        public int id;
        public String title;
        public String label;
        public String content;
        public String love = "0";
        public transient int topicType;
        public final List<Comment> topicComment = new CopyOnWriteArrayList<>();
    }

    /** A comment users added to a topic (keys as HutiCommentBean). */
    public static class Comment {
        public int commentId;
        public int topicId;
        public String commentNickName;
        public String commentIcon;
        public String commentContent;
        public String commentCreateDate;
    }

    /** The topic service's own state. */
    public static class Topics {
        public final List<Topic> all = new CopyOnWriteArrayList<>();
        /** while false the service answers every request with 503 (out of service) */
        public volatile boolean up = true;
        private int nextId = 1;

        public synchronized Topic add(int topicType, String title, String label, String content) {
            Topic t = new Topic();
            t.id = nextId++;
            t.topicType = topicType;
            t.title = title;
            t.label = label;
            t.content = content;
            all.add(t);
            return t;
        }

        synchronized int nextCommentId() {
            return nextId++;
        }
    }

    /** A visit: who looked at whose profile, when. */
    public static class Visit {
        public String visitorId;
        public String userId;
        public long time;
    }

    static void register(BackendServer s) {
        Store st = s.store;
        Topics topics = st.topics;

        // ---- topic service ----
        s.on("GET", "newLive/topicIfs/getTopicIList", false, r -> {
            serviceUp(topics);
            int type = r.i("topicType", 1);
            int page = Math.max(1, r.i("page", 1));
            int size = Math.max(1, r.i("pageSize", 35));
            List<Topic> ofType = new ArrayList<>();
            for (Topic t : topics.all) {
                if (t.topicType == type) {
                    ofType.add(t);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("total", ofType.size());
            answer.put("rows", ofType.subList(Math.min(ofType.size(), (page - 1) * size), Math.min(ofType.size(), page * size)));
            return answer;
        });
        s.on("POST", "newLive/topicIfs/addTopicCommentSave", false, r -> {
            serviceUp(topics);
            Topic topic = null;
            for (Topic t : topics.all) {
                if (String.valueOf(t.id).equals(r.p("topicId"))) {
                    topic = t;
                }
            }
            if (topic == null) {
                throw new ApiError(404, "404", "话题不存在");
            }
            String content = r.p("commentContent", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(400, "400", "评论不能为空");
            }
            Comment c = new Comment();
            c.commentId = topics.nextCommentId();
            c.topicId = topic.id;
            c.commentNickName = r.p("commentNickName");
            c.commentIcon = r.p("commentIcon");
            c.commentContent = content;
            c.commentCreateDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            topic.topicComment.add(0, c);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", "success");
            answer.put("commentId", c.commentId);
            return answer;
        });


        // ---- visitors: the users who looked at my profile, newest first, each once ----
        s.on("GET", "visitor/(\\d+)/(\\d+)-(\\d+)", true, r -> {
            if (!r.groups[1].equals(r.userId)) {
                throw new ApiError(403, "403", "只能查看自己的访客");
            }
            Map<String, Visit> latest = new LinkedHashMap<>();
            for (int i = st.visits.size() - 1; i >= 0; i--) {
                Visit v = st.visits.get(i);
                if (v.userId.equals(r.userId) && !latest.containsKey(v.visitorId)) {
                    latest.put(v.visitorId, v);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Visit v : latest.values()) {
                Store.User u = st.users.get(v.visitorId);
                if (u == null) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", u.userId);
                row.put("nickName", u.nickName);
                row.put("icon", u.icon);
                row.put("sex", u.sex);
                row.put("age", u.age);
                row.put("signature", u.signature);
                row.put("isVip", u.isVip);
                row.put("visitorTime", new SimpleDateFormat("MM-dd HH:mm").format(new Date(v.time)));
                rows.add(row);
            }
            int page = Math.max(1, Integer.parseInt(r.groups[2]));
            int size = Math.max(1, Integer.parseInt(r.groups[3]));
            return rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
        });
    }

    private static void serviceUp(Topics topics) {
        if (!topics.up) {
            throw new ApiError(503, "503", "话题服务暂不可用");
        }
    }

    /** Records that visitor looked at user's profile (userInfo/{id} of another user). */
    static void visit(Store st, String visitorId, String userId) {
        if (visitorId == null || visitorId.equals(userId)) {
            return;
        }
        Visit v = new Visit();
        v.visitorId = visitorId;
        v.userId = userId;
        v.time = System.currentTimeMillis();
        st.visits.add(v);
    }
}
