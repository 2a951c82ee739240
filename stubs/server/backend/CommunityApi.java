// Part of the backend stand-in (see BackendServer): community posts (the feed, followed users' posts, a user's posts),
// likes, comments and their reply threads, reports, deletes, share info and the notices above the feed.
// Pages are {page}-{pageSize}, page 1 first, as the app's adapters send them.
package backend;

import backend.BackendServer.ApiError;
import backend.Store.Comment;
import backend.Store.Post;
import backend.Store.Reply;
import backend.Store.User;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommunityApi {

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- lists of posts, newest first ----
        s.on("GET", "dynamic/(\\d+)-(\\d+)", true, r -> posts(st, r, p -> true, 1));
        s.on("GET", "dynamic/follow/(\\d+)-(\\d+)", true, r -> posts(st, r, p -> st.follows(r.userId, p.userId), 1));
        s.on("GET", "dynamic/(\\d+)/(\\d+)-(\\d+)", true, r -> posts(st, r, p -> p.userId.equals(r.groups[1]), 2));
        s.on("GET", "dynamic/detail/(\\d+)", true, r -> {
            Post p = post(st, r.groups[1]);
            Map<String, Object> m = postJson(st, p, r.userId);
            m.put("isFollow", st.follows(r.userId, p.userId) ? 1 : 0);
            m.put("isLike", p.likes.contains(r.userId) ? 1 : 0);
            return m;
        });

        // ---- publish, like, report, delete, share ----
        s.on("POST", "dynamic/", true, r -> {
            String text = r.p("dynamicTextContent", "").trim();
            if (text.isEmpty()) {
                throw new ApiError(400, "10020", "请输入内容");
            }
            Post p = new Post();
            p.userId = r.userId;
            p.dynamicTextContent = text;
            p.sourceType = r.i("sourceType", 1);
            String[] urls = r.p("dynamicSourceUrls", "").split(",");
            if (p.sourceType == 2 ? urls.length != 1 || urls[0].isEmpty() : urls.length > 9) {
                throw new ApiError(400, "10021", p.sourceType == 2 ? "请选择视频" : "最多9张图片");
            }
            for (String url : urls) {
                if (url.isEmpty()) {
                    continue;
                }
                Map<String, String> source = new LinkedHashMap<>();
                source.put("dynamicSourceUrl", url);
                if (p.sourceType == 2) {
                    source.put("videoImgUrl", r.p("videoImgUrl"));
                    source.put("videoTime", r.p("videoTime"));
                    source.put("width", r.p("width"));
                    source.put("height", r.p("height"));
                }
                p.sources.add(source);
            }
            p.dynamicId = st.nextId();
            st.posts.add(p);
            return "";
        });
        s.on("POST", "dynamic/like", true, r -> {
            Post p = post(st, r.p("dynamicId"));
            Map<String, String> m = new LinkedHashMap<>();
            m.put("type", p.likes.remove(r.userId) ? "remove" : p.likes.add(r.userId) ? "add" : "");
            return m;
        });
        s.on("POST", "dynamic/report", true, r -> {
            Post p = post(st, r.p("dynamicId"));
            st.postReports.add(r.userId + ">" + p.dynamicId + ":" + r.p("message", ""));
            return "";
        });
        s.on("POST", "dynamic/delete", true, r -> {
            Post p = post(st, r.p("dynamicId"));
            if (!p.userId.equals(r.userId)) {
                throw new ApiError(403, "10022", "只能删除自己的动态");
            }
            st.posts.remove(p);
            return "";
        });
        s.on("GET", "find/dynamic/share/(\\d+)", true, r -> {
            Post p = post(st, r.groups[1]);
            User u = st.users.get(p.userId);
            p.shareNumber++;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("title", u.nickName + "的动态");
            m.put("content", p.dynamicTextContent);
            m.put("icon", p.sourceType == 1 && !p.sources.isEmpty() ? p.sources.get(0).get("dynamicSourceUrl") : u.icon);
            m.put("url", s.url() + "/share/dynamic/" + p.dynamicId);
            return m;
        });

        // ---- comments and their reply threads ----
        s.on("GET", "find/dynamic/comment/(\\d+)/(\\d+)-(\\d+)", true, r -> {
            Post p = post(st, r.groups[1]);
            List<Comment> all = new ArrayList<>();
            for (Comment c : st.comments) {
                if (c.dynamicId == p.dynamicId) {
                    all.add(0, c);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment c : page(all, r.groups[2], r.groups[3])) {
                list.add(commentJson(st, c, p));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", all.size());
            m.put("resultList", list);
            return m;
        });
        s.on("POST", "find/dynamic/comment/", true, r -> {
            Post p = post(st, r.p("findId"));
            String text = r.p("comment", "").trim();
            if (text.isEmpty()) {
                throw new ApiError(400, "10023", "评论不能为空");
            }
            Comment c = new Comment();
            c.id = st.nextId();
            c.dynamicId = p.dynamicId;
            c.userId = r.userId;
            c.comment = text;
            st.comments.add(c);
            return commentJson(st, c, p);
        });
        s.on("GET", "find/dyanmic/commentreply/(\\d+)/(\\d+)-(\\d+)", true, r -> {
            Comment c = comment(st, r.groups[1]);
            Post p = post(st, String.valueOf(c.dynamicId));
            List<Reply> thread = replies(st, c.id);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Reply reply : page(thread, r.groups[2], r.groups[3])) {
                list.add(replyJson(st, reply, p));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", thread.size());
            m.put("replyList", list);
            return m;
        });
        s.on("GET", "dynamicComment/detail/(\\d+)", true, r -> {
            Comment c = comment(st, r.groups[1]);
            Map<String, Object> m = userJson(st.users.get(c.userId), "fromUser");
            m.put("comment", c.comment);
            m.put("showTime", showTime(c.time));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Reply reply : replies(st, c.id)) {
                Map<String, Object> rm = userJson(st.users.get(reply.fromUserId), "replyFromUser");
                rm.put("replyContent", reply.replyContent);
                rm.put("showTime", showTime(reply.time));
                list.add(rm);
            }
            m.put("replyInfo", list);
            return m;
        });
        s.on("POST", "find/dyanmic/commentreply/", true, r -> {
            Comment c = comment(st, r.p("commentId"));
            String text = r.p("replyContent", "").trim();
            if (text.isEmpty()) {
                throw new ApiError(400, "10024", "请输入内容");
            }
            User me = st.users.get(r.userId);
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            int sentToday = 0;
            for (Reply reply : st.replies) {
                if (reply.fromUserId.equals(r.userId) && reply.time >= today) {
                    sentToday++;
                }
            }
            if (me.isVip != 1 && sentToday >= st.freeRepliesPerDay) {
                // 应用按200应答体里的error判断免费次数用完
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("error", 4114);
                m.put("msg", "您今天回复评论的次数已经用完");
                return m;
            }
            Reply reply = new Reply();
            reply.id = st.nextId();
            reply.commentId = c.id;
            reply.fromUserId = r.userId;
            reply.replyContent = text;
            reply.toUserId = c.userId;
            for (Reply to : st.replies) {
                if (r.i("replyType", 0) == 2 && to.id == r.i("replyId", 0) && to.commentId == c.id) {
                    reply.replyType = 2;
                    reply.replyId = to.id;
                    reply.toUserId = to.fromUserId;
                }
            }
            st.replies.add(reply);
            return "";
        });

        // ---- the notices above the feed ----
        s.on("GET", "commentNotice/list", true, r -> st.commentNotices);
    }

    /** A page ({page}-{pageSize} from path groups g and g+1) of the posts the filter keeps, newest first. */
    private static List<Map<String, Object>> posts(Store st, BackendServer.Req r, Predicate<Post> keep, int g) {
        List<Post> all = new ArrayList<>();
        for (Post p : st.posts) {
            if (keep.test(p) && st.users.containsKey(p.userId) && !st.users.get(p.userId).closed) {
                all.add(0, p);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post p : page(all, r.groups[g], r.groups[g + 1])) {
            list.add(postJson(st, p, r.userId));
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, String page, String size) {
        int n = Integer.parseInt(size);
        int from = (Math.max(Integer.parseInt(page), 1) - 1) * n;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + n, all.size()));
    }

    /** The post as the viewer sees it (keys as Community / DynamicSpecific). */
    private static Map<String, Object> postJson(Store st, Post p, String viewer) {
        User u = st.users.get(p.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dynamicId", p.dynamicId);
        m.put("userId", Integer.parseInt(u.userId));
        m.put("nickName", u.nickName);
        m.put("icon", u.icon);
        m.put("sex", u.sex);
        m.put("age", u.age);
        m.put("isVip", u.isVip);
        m.put("isHost", u.isHost);
        m.put("dynamicTextContent", p.dynamicTextContent);
        m.put("sourceType", p.sourceType);
        List<Map<String, Object>> sources = new ArrayList<>();
        for (Map<String, String> source : p.sources) {
            Map<String, Object> sm = new LinkedHashMap<>(source);
            sm.put("dynamicId", p.dynamicId);
            sources.add(sm);
        }
        m.put("dynamicSourceUrls", sources);
        m.put("likeNumber", p.likes.size());
        m.put("isLike", p.likes.contains(viewer) ? 1 : 2);
        m.put("shareNumber", p.shareNumber);
        m.put("showTime", showTime(p.time));
        m.put("dynamicCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(p.time)));
        int comments = 0;
        Comment last = null;
        for (Comment c : st.comments) {
            if (c.dynamicId == p.dynamicId) {
                comments++;
                last = c;
            }
        }
        m.put("commentNumber", comments);
        if (last != null) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("commentId", last.id);
            c.put("dynamicId", p.dynamicId);
            c.put("comment", last.comment);
            c.put("fromUserId", Integer.parseInt(last.userId));
            c.put("fromUserNickName", st.users.get(last.userId).nickName);
            c.put("isAuthor", last.userId.equals(p.userId) ? 1 : 0);
            c.put("showTime", showTime(last.time));
            List<Reply> thread = replies(st, last.id);
            if (!thread.isEmpty()) {
                Map<String, Object> ri = new LinkedHashMap<>();
                ri.put("replyContent", thread.get(0).replyContent);
                ri.put("size", thread.size());
                ri.put("replyFromUserNickName", st.users.get(thread.get(0).fromUserId).nickName);
                ri.put("replyToUserNickName", st.users.get(thread.get(0).toUserId).nickName);
                c.put("replyInfo", ri);
            }
            m.put("comment", c);
        }
        return m;
    }

    private static Map<String, Object> replyJson(Store st, Reply reply, Post p) {
        User from = st.users.get(reply.fromUserId);
        User to = st.users.get(reply.toUserId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", reply.id);
        m.put("commentId", reply.commentId);
        m.put("replyContent", reply.replyContent);
        m.put("replyId", reply.replyId);
        m.put("replyType", reply.replyType);
        m.put("replyFromUserId", Integer.parseInt(from.userId));
        m.put("replyFromUserNickName", from.nickName);
        m.put("replyFromUserIcon", from.icon);
        m.put("replyFromIsHost", from.isHost);
        m.put("replyToUserId", Integer.parseInt(to.userId));
        m.put("replyToUserNickName", to.nickName);
        m.put("replyToUserIcon", to.icon);
        m.put("isWriter", reply.fromUserId.equals(p.userId) ? 1 : 0);
        m.put("showTime", showTime(reply.time));
        return m;
    }

    /** A user's fields under a prefix, as CommentSpecific names them (fromUserNickName, replyFromUserSex…). */
    private static Map<String, Object> userJson(User u, String prefix) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(prefix + "Id", Integer.parseInt(u.userId));
        m.put(prefix + "NickName", u.nickName);
        m.put(prefix + "Icon", u.icon);
        m.put(prefix + "Sex", u.sex);
        m.put(prefix + "Age", u.age);
        m.put(prefix + "IsHost", u.isHost);
        m.put(prefix + "IsVip", u.isVip);
        return m;
    }

    /** A comment as the post's comment list carries it (CommunityComment.ListBean). */
    private static Map<String, Object> commentJson(Store st, Comment c, Post p) {
        User u = st.users.get(c.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("findId", c.dynamicId);
        m.put("comment", c.comment);
        m.put("fromUserId", Integer.parseInt(u.userId));
        m.put("nickName", u.nickName);
        m.put("icon", u.icon);
        m.put("age", u.age);
        m.put("sex", u.sex);
        m.put("isVip", u.isVip);
        m.put("isHost", u.isHost);
        m.put("isWriter", c.userId.equals(p.userId) ? 1 : 0);
        m.put("showTime", showTime(c.time));
        List<Reply> thread = replies(st, c.id);
        Map<String, Object> child = new LinkedHashMap<>();
        child.put("total", thread.size());
        child.put("replyList", thread.isEmpty() ? new ArrayList<>() : java.util.Collections.singletonList(replyJson(st, thread.get(0), p)));
        m.put("replyChild", child);
        return m;
    }

    private static List<Reply> replies(Store st, int commentId) {
        List<Reply> thread = new ArrayList<>();
        for (Reply reply : st.replies) {
            if (reply.commentId == commentId) {
                thread.add(reply);
            }
        }
        return thread;
    }

    private static Post post(Store st, String id) {
        for (Post p : st.posts) {
            if (String.valueOf(p.dynamicId).equals(id)) {
                return p;
            }
        }
        throw new ApiError(404, "10025", "动态不存在");
    }

    private static Comment comment(Store st, String id) {
        for (Comment c : st.comments) {
            if (String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        throw new ApiError(404, "10026", "评论不存在");
    }

    private static String showTime(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
    }
}
