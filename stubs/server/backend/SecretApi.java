// Part of the backend stand-in (see BackendServer): secret listening (秘密偷听) — paid questions to a user, their voice
// answers, the official questions that everyone may answer, and listening to the answers.
package backend;

import backend.BackendServer.ApiError;
import backend.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SecretApi {

    /** The coins a question costs its asker (AskSecrekActivity asks for at least this many). */
    public static final int QUESTION_PRICE = 10;

    /** A question to a user, with the voice answer once given. */
    public static class Question {
        public int id;
        public String questionUserId;
        public String answerUserId;
        public String questionContent;
        public long time = System.currentTimeMillis();
        public String answerUrl;
        public int answerTime;
        public int eavesdroppingNumber;
    }

    /** An official question (keys as Official / OfficialPastInfo) and its voice answers. */
    public static class OfficialQuestion {
        public int id;
        public String officalTitle;
        public String officalQuestionContent;
        public String icon;
        public final List<Question> answers = new CopyOnWriteArrayList<>();
    }

    public static final List<Question> questions = new CopyOnWriteArrayList<>();
    public static final List<OfficialQuestion> officials = new CopyOnWriteArrayList<>();

    static void register(BackendServer s) {
        Store st = s.store;
        // 服务端重置时一并清空
        questions.clear();
        officials.clear();

        // ---- asking and answering ----
        s.on("POST", "question/create", true, r -> {
            String content = r.p("questionContent", "").trim();
            User answerer = st.users.get(r.p("answerUserId", ""));
            if (answerer == null || answerer.userId.equals(r.userId)) {
                throw new ApiError(400, "10007", "用户不存在");
            }
            if (content.isEmpty()) {
                throw new ApiError(400, "10030", "请输入你要偷问的小秘密");
            }
            st.spend(r.userId, QUESTION_PRICE, null, 0, "偷问小秘密");
            Question q = new Question();
            q.id = st.nextId();
            q.questionUserId = r.userId;
            q.answerUserId = answerer.userId;
            q.questionContent = content;
            questions.add(q);
            return "";
        });
        s.on("POST", "answer/update", true, r -> {
            Question q = question(r.p("id", ""));
            if (!q.answerUserId.equals(r.userId)) {
                throw new ApiError(403, "10031", "只能回答问你的问题");
            }
            answer(q, r);
            return "";
        });
        // type 1 待回答 (asked of me), 2 已回答 (answered by me), 3 送出的问题 (asked by me)
        s.on("GET", "eavesdropping/answer/list/(\\d)/(\\d+)-(\\d+)", true, r -> {
            int type = Integer.parseInt(r.groups[1]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Question q : newestFirst(questions)) {
                boolean answered = q.answerUrl != null;
                if (type == 1 ? q.answerUserId.equals(r.userId) && !answered
                        : type == 2 ? q.answerUserId.equals(r.userId) && answered
                        : q.questionUserId.equals(r.userId)) {
                    list.add(row(st, q));
                }
            }
            return DiscoveryApi.page(list, Integer.parseInt(r.groups[2]), Integer.parseInt(r.groups[3]));
        });

        // ---- the board: the latest official question and the answered questions ----
        s.on("GET", "eavesdropping/vip/voice/list/(\\d+)-(\\d+)", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Question q : newestFirst(questions)) {
                if (q.answerUrl != null) {
                    list.add(row(st, q));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            if (!officials.isEmpty()) {
                OfficialQuestion o = officials.get(officials.size() - 1);
                m.put("official", official(st, o));
            }
            m.put("vipList", DiscoveryApi.page(list, Integer.parseInt(r.groups[1]), Integer.parseInt(r.groups[2])));
            return m;
        });
        // 偷听：回答的语音地址，偷听人数加一
        s.on("GET", "eavesdropping/little/secret/(\\d+)", true, r -> {
            Question q = question(r.groups[1]);
            if (q.answerUrl == null) {
                throw new ApiError(400, "10032", "还没有回答");
            }
            User me = st.users.get(r.userId);
            if (me.isVip != 1 && !q.answerUserId.equals(r.userId)) {
                throw new ApiError(400, "10033", "您当前为非VIP用户，暂时无法偷听");
            }
            q.eavesdroppingNumber++;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("url", q.answerUrl);
            return m;
        });

        // ---- official questions ----
        s.on("GET", "eavesdropping/offical/question/list/(\\d+)-(\\d+)", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = officials.size() - 1; i >= 0; i--) {
                list.add(official(st, officials.get(i)));
            }
            return DiscoveryApi.page(list, Integer.parseInt(r.groups[1]), Integer.parseInt(r.groups[2]));
        });
        s.on("GET", "eavesdropping/offical/question/detail/(\\d+)/(\\d+)-(\\d+)", true, r -> {
            OfficialQuestion o = official(r.groups[1]);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Question a : newestFirst(o.answers)) {
                Map<String, Object> m = answerer(st, a);
                m.put("id", a.id);
                m.put("officialQuestionId", o.id);
                list.add(m);
            }
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("id", o.id);
            head.put("icon", o.icon);
            head.put("officalTitle", o.officalTitle);
            head.put("officalQuestionContent", o.officalQuestionContent);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("official", head);
            m.put("childList", DiscoveryApi.page(list, Integer.parseInt(r.groups[2]), Integer.parseInt(r.groups[3])));
            return m;
        });
        s.on("POST", "officialAnswer/create", true, r -> {
            OfficialQuestion o = official(r.p("officialQuestionId", ""));
            Question a = new Question();
            a.id = st.nextId();
            a.answerUserId = r.userId;
            answer(a, r);
            o.answers.add(a);
            return "";
        });
        s.on("POST", "officialAnswer/eavesdropping", true, r -> {
            for (OfficialQuestion o : officials) {
                for (Question a : o.answers) {
                    if (String.valueOf(a.id).equals(r.p("id"))) {
                        a.eavesdroppingNumber++;
                        return "";
                    }
                }
            }
            throw new ApiError(404, "10034", "回答不存在");
        });
    }

    /** Keeps a voice answer; one without a recording is refused. */
    private static void answer(Question q, BackendServer.Req r) {
        String url = r.p("answerUrl", "");
        int time = r.i("answerTime", 0);
        if (url.isEmpty() || time <= 0) {
            throw new ApiError(400, "10035", "请先录音");
        }
        q.answerUrl = url;
        q.answerTime = time;
    }

    private static List<Question> newestFirst(List<Question> list) {
        List<Question> l = new ArrayList<>(list);
        java.util.Collections.reverse(l);
        return l;
    }

    static Question question(String id) {
        for (Question q : questions) {
            if (String.valueOf(q.id).equals(id)) {
                return q;
            }
        }
        throw new ApiError(404, "10036", "问题不存在");
    }

    static OfficialQuestion official(String id) {
        for (OfficialQuestion o : officials) {
            if (String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        throw new ApiError(404, "10036", "问题不存在");
    }

    /** A question as the lists answer it (keys as VoiceInfo.VipListBean). */
    private static Map<String, Object> row(Store st, Question q) {
        User asker = st.users.get(q.questionUserId);
        User answerer = st.users.get(q.answerUserId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", q.id);
        person(m, "question", asker);
        m.put("questionContent", q.questionContent);
        m.put("showTime", new SimpleDateFormat("MM-dd HH:mm").format(new Date(q.time)));
        person(m, "answer", answerer);
        m.put("answerTime", q.answerTime);
        m.put("eavesdroppingNumber", q.eavesdroppingNumber);
        return m;
    }

    /** An official answer's writer and voice (keys as OfficialSpecificInfo). */
    private static Map<String, Object> answerer(Store st, Question a) {
        User u = st.users.get(a.answerUserId);
        Map<String, Object> m = new LinkedHashMap<>();
        person(m, "answer", u);
        m.put("answerUrl", a.answerUrl);
        m.put("answerTime", a.answerTime);
        m.put("eavesdroppingNumber", a.eavesdroppingNumber);
        m.put("showTime", new SimpleDateFormat("MM-dd HH:mm").format(new Date(a.time)));
        return m;
    }

    /** The asker's or the answerer's fields, under the keys the beans prefix with "question" or "answer". */
    private static void person(Map<String, Object> m, String prefix, User u) {
        m.put(prefix + "UserId", Integer.parseInt(u.userId));
        m.put(prefix + "UserNickName", u.nickName);
        m.put(prefix + "UserIcon", u.icon);
        m.put(prefix + "UserSex", u.sex);
        m.put(prefix + "UserAge", u.age);
        m.put(prefix + "IsVip", u.isVip);
        m.put(prefix + "IsHost", u.isHost);
    }

    /** An official question with its most listened answer (keys as VoiceInfo.OfficialBean / OfficialPastInfo). */
    private static Map<String, Object> official(Store st, OfficialQuestion o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("icon", o.icon);
        m.put("officalTitle", o.officalTitle);
        m.put("officalQuestionContent", o.officalQuestionContent);
        Question best = null;
        for (Question a : o.answers) {
            if (best == null || a.eavesdroppingNumber > best.eavesdroppingNumber) {
                best = a;
            }
        }
        if (best != null) {
            User u = st.users.get(best.answerUserId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("userId", Integer.parseInt(u.userId));
            d.put("nickName", u.nickName);
            d.put("icon", u.icon);
            d.put("sex", u.sex);
            d.put("age", u.age);
            d.put("answerIsVip", u.isVip);
            d.put("answerIsHost", u.isHost);
            d.put("answerUrl", best.answerUrl);
            d.put("answerTime", best.answerTime);
            d.put("eavesdroppingNumber", best.eavesdroppingNumber);
            d.put("answerNumber", o.answers.size());
            m.put("detailAnswers", d);
        }
        return m;
    }
}
