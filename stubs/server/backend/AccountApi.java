// Part of the backend stand-in (see BackendServer): the start chain (configuration, version, audit flag, IP-to-city)
// and the account endpoints (SMS codes, register, the logins, reset password, delete account, own user info).
package backend;

import backend.BackendServer.ApiError;
import backend.Store.User;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountApi {

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- start chain ----
        s.on("GET", "ipquery", false, r -> "var localAddress={\"city\":\"本地\",\"province\":\"本地\"}");
        s.on("POST", "advertisement/switch", false, r -> st.adSwitch);
        s.on("GET", "version/compare-lowest", false, r -> version(st, r, s.url()));
        s.on("GET", "app/version", false, r -> version(st, r, s.url()));
        s.on("GET", "appkey/list/(.+)", false, r -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String key : r.groups[1].split(",")) {
                if (st.appKeys.containsKey(key)) {
                    list.add(appKey(key, st.appKeys.get(key)));
                }
            }
            return list;
        });
        // 未配置的键答空值
        s.on("GET", "appkey/key/([^/]+)", false, r -> appKey(r.groups[1], st.appKeys.getOrDefault(r.groups[1], "")));

        // ---- SMS codes ----
        s.on("POST", "verificationCode/phoneNum", false, r -> {
            // 注册与找回密码共用此接口
            st.issueCode(phone(r.p("phoneNum")));
            return "";
        });
        s.on("POST", "verificationCode/phoneNumForLogin", false, r -> {
            String phone = phone(r.p("phoneNum"));
            if (st.byPhone(phone) == null) {
                throw new ApiError(400, "10002", "该手机号未注册");
            }
            st.issueCode(phone);
            return "";
        });
        s.on("POST", "verificationCode/validate", false, r -> {
            String phone = phone(r.p("phoneNum"));
            if (st.byPhone(phone) != null) {
                throw new ApiError(400, "10003", "该手机号已注册");
            }
            if (!st.checkCode(phone, r.p("verificationCode"))) {
                throw new ApiError(400, "10001", "验证码错误");
            }
            st.markValidated(phone);
            return "";
        });
        s.on("POST", "verificationCode/reset", false, r -> {
            String phone = phone(r.p("phoneNum"));
            User u = st.byPhone(phone);
            if (u == null) {
                throw new ApiError(400, "10002", "该手机号未注册");
            }
            if (!st.checkCode(phone, r.p("verificationCode"))) {
                throw new ApiError(400, "10001", "验证码错误");
            }
            u.password = password(r.p("password"));
            return "";
        });

        // ---- register and logins: each answers a TokenBean ----
        s.on("POST", "register/phoneNumber", false, r -> {
            String phone = phone(r.p("username"));
            if (st.byPhone(phone) != null) {
                throw new ApiError(400, "10003", "该手机号已注册");
            }
            if (!st.takeValidated(phone)) {
                throw new ApiError(400, "10001", "请先验证手机号");
            }
            User u = st.newUser();
            u.phone = phone;
            u.password = password(r.p("password"));
            if (r.p("nickName") != null && !r.p("nickName").isEmpty()) {
                u.nickName = r.p("nickName");
            }
            u.sex = r.i("sex", 0);
            u.icon = r.p("icon");
            return token(st, u, true);
        });
        s.on("POST", "login/username", false, r -> {
            User u = st.byPhone(r.p("username"));
            if (u == null || u.password == null || !u.password.equals(r.p("password"))) {
                throw new ApiError(400, "10004", "账号或密码错误");
            }
            return token(st, u, false);
        });
        s.on("POST", "login/verificationCode", false, r -> {
            String phone = phone(r.p("username"));
            if (!st.checkCode(phone, r.p("verificationCode"))) {
                throw new ApiError(400, "10001", "验证码错误");
            }
            User u = st.byPhone(phone);
            boolean first = u == null;
            if (first) {
                u = st.newUser();
                u.phone = phone;
            }
            return token(st, u, first);
        });
        s.on("POST", "login/automatic", false, r -> {
            String device = r.p("deviceNo");
            if (device == null || device.isEmpty()) {
                throw new ApiError(400, "10005", "设备号为空");
            }
            User u = st.byDevice(device);
            boolean first = u == null;
            if (first) {
                u = st.newUser();
                u.deviceNo = device;
                u.nickName = "游客" + u.userId;
            }
            return token(st, u, first);
        });
        s.on("POST", "login/thirdParty", false, r -> {
            String openId = r.p("openid");
            if (openId == null || openId.isEmpty() || r.p("access_token") == null) {
                throw new ApiError(400, "10006", "授权失败");
            }
            String key = r.i("type", 0) + ":" + openId;
            User u = st.byOpenId(key);
            boolean first = u == null;
            if (first) {
                u = st.newUser();
                u.openId = key;
            }
            return token(st, u, first);
        });

        // ---- the logged-in account ----
        s.on("GET", "userInfo/phone", true, r -> {
            String phone = st.users.get(r.userId).phone;
            return phone == null ? "" : phone;
        });
        s.on("POST", "closeUser", true, r -> {
            st.users.get(r.userId).closed = true;
            st.revokeTokens(r.userId);
            return "";
        });
        s.on("GET", "userInfo/(\\d+)", true, r -> {
            User u = st.users.get(r.groups[1]);
            if (u == null || u.closed) {
                throw new ApiError(404, "10007", "用户不存在");
            }
            VestApi.visit(st, r.userId, u.userId);
            JsonObject o = ProfileApi.userInfo(st, r.userId, u);
            o.addProperty("followSum", st.follows.stream().filter(f -> f.startsWith(u.userId + ">")).count());
            o.addProperty("fansSum", st.follows.stream().filter(f -> f.endsWith(">" + u.userId)).count());
            return o;
        });
        // ---- bind phone and real-person certification ----
        s.on("GET", "userAuthentication/", true, r -> {
            User u = st.users.get(r.userId);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("code", u.certified ? 1003 : u.phone == null ? 1001 : u.certification != null ? 1002 : 1000);
            a.put("message", u.certified ? "已认证" : u.phone == null ? "请先绑定手机号" : u.certification != null ? "认证审核中" : "请进行真人认证");
            return a;
        });
        s.on("POST", "userAuthentication/code/phone", true, r -> {
            String phone = phone(r.p("phone"));
            if (st.byPhone(phone) != null) {
                throw new ApiError(400, "10003", "该手机号已注册");
            }
            st.issueCode(phone);
            return "";
        });
        s.on("POST", "userAuthentication/bind/phone", true, r -> {
            String phone = phone(r.p("phone"));
            if (!st.checkCode(phone, r.p("code"))) {
                throw new ApiError(400, "10001", "验证码错误");
            }
            st.users.get(r.userId).phone = phone;
            return "";
        });
        s.on("POST", "userAuthentication/bind/user", true, r -> {
            Map<String, String> c = new LinkedHashMap<>();
            for (String k : new String[]{"firstPhoto", "secondPhoto", "thirdPhoto", "audioUrl", "audioUrlTime", "facePhoto"}) {
                if (r.p(k) == null || r.p(k).isEmpty()) {
                    throw new ApiError(400, "10010", "认证资料不完整");
                }
                c.put(k, r.p(k));
            }
            st.users.get(r.userId).certification = c;
            return "";
        });

        // ---- first-run guides: labels, nearby hosts, greetings, liked types, coordinate ----
        s.on("GET", "labelNew", true, r -> labels(st, "labelId", "labelName"));
        s.on("GET", "user-list-service/v1\\.6\\.4/anchors/random", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (User h : hosts(st, r.userId, r.i("size", 9))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", h.userId);
                m.put("nickname", h.nickName);
                m.put("icon", h.icon);
                m.put("status", h.isLine);
                list.add(m);
            }
            return list;
        });
        s.on("POST", "greeting/host/info", true, r -> {
            User h = st.users.get(r.p("hostId", ""));
            if (h == null || h.isHost != 1) {
                throw new ApiError(400, "10007", "用户不存在");
            }
            st.greetings.add(r.userId + ">" + h.userId);
            return "";
        });
        s.on("GET", "match/host/icon", true, r -> {
            List<String> icons = new ArrayList<>();
            for (User h : hosts(st, r.userId, 6)) {
                icons.add(h.icon);
            }
            return icons;
        });
        s.on("GET", "lable/user-like", true, r -> labels(st, "id", "name"));
        s.on("POST", "lable/user-like", true, r -> {
            for (String id : r.p("ids", "").split(",")) {
                int i = Integer.parseInt(id.trim());
                if (i < 1 || i > st.labels.size()) {
                    throw new ApiError(400, "10011", "类型不存在");
                }
            }
            st.users.get(r.userId).typeLike = r.p("ids");
            return "";
        });
        s.on("PUT", "address/coordinate", true, r -> {
            st.users.get(r.userId).coordinate = r.p("longitude") + "," + r.p("latitude");
            return "";
        });

        // ---- object storage (the app's OSS client is pointed here by ossKey) ----
        s.on("GET", "ossKey", false, r -> {
            // 注册时上传头像还未登录，所以不要求token
            Map<String, String> k = new LinkedHashMap<>();
            k.put("accessKeyId", "STS." + java.util.UUID.randomUUID().toString().replace("-", ""));
            k.put("accessKeySecret", java.util.UUID.randomUUID().toString().replace("-", ""));
            k.put("securityToken", java.util.UUID.randomUUID().toString().replace("-", ""));
            k.put("bucketname", Store.BUCKET);
            k.put("accessurl", s.url() + "/");
            return k;
        });
        s.on("PUT", "([^/]+)/(miliao/.+)", false, r -> {
            st.objects.put(r.groups[1] + "/" + r.groups[2], r.body);
            return "";
        });
        s.on("GET", "miliao/.+", false, r -> {
            byte[] object = st.objects.get(Store.BUCKET + "/" + r.path);
            if (object == null) {
                throw new ApiError(404, "404", "no such object");
            }
            return object;
        });
    }

    /** Up to n hosts other than the user, in random order. */
    static List<User> hosts(Store st, String self, int n) {
        List<User> hosts = new ArrayList<>();
        for (User u : st.users.values()) {
            if (u.isHost == 1 && !u.closed && !u.userId.equals(self)) {
                hosts.add(u);
            }
        }
        java.util.Collections.shuffle(hosts);
        return hosts.subList(0, Math.min(n, hosts.size()));
    }

    /** The interest labels, each id its list position + 1, under the keys the caller's bean names. */
    static List<Map<String, Object>> labels(Store st, String idKey, String nameKey) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < st.labels.size(); i++) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put(idKey, i + 1);
            l.put(nameKey, st.labels.get(i));
            list.add(l);
        }
        return list;
    }

    static Map<String, Object> version(Store st, BackendServer.Req r, String base) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("type", 1);
        v.put("detail", "");
        v.put("isGameHall", false);
        v.put("isAudit", st.audit);
        v.putAll(SettingsApi.version(st, r, base));
        return v;
    }

    static Map<String, String> appKey(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("value", value);
        return m;
    }

    static Map<String, Object> token(Store st, User u, boolean firstRegister) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("token", st.issueToken(u));
        t.put("userId", u.userId);
        t.put("firstRegister", firstRegister);
        t.put("minorModeSwitch", st.minorPasswords.containsKey(u.userId) ? 1 : 0);
        t.put("showExperienceCard", !st.experienceCardUsed.contains(u.userId));
        t.put("isNewUserBindingPhone", u.phone == null ? "NO" : "YES");
        return t;
    }

    static String phone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(400, "10008", "手机号格式错误");
        }
        return phone;
    }

    static String password(String password) {
        if (password == null || password.length() < 6) {
            throw new ApiError(400, "10009", "密码至少6位");
        }
        return password;
    }
}
