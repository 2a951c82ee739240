// Part of the backend stand-in (see BackendServer): feedback (opinion), the under-age mode (minorMode/*) and the apks
// of the app's releases that app/version and version/compare-lowest offer.
package backend;

import backend.BackendServer.ApiError;

import java.util.LinkedHashMap;
import java.util.Map;

public class SettingsApi {

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- 意见反馈 ----
        s.on("POST", "opinion", true, r -> {
            if (r.p("des", "").trim().isEmpty()) {
                throw new ApiError(400, "10010", "意见建议不能为空");
            }
            Map<String, String> o = new LinkedHashMap<>();
            o.put("userId", r.userId);
            o.put("des", r.p("des"));
            o.put("picUrl", r.p("picUrl", ""));
            o.put("contact", r.p("contact", ""));
            st.opinions.add(o);
            return "";
        });

        // ---- 未成年模式 ----
        s.on("GET", "minorMode/login/(\\d+)-(.*)", true, r -> {
            String pwd = st.minorPasswords.get(self(r));
            if (pwd == null) {
                throw new ApiError(400, "10011", "未开启未成年模式");
            }
            if (!pwd.equals(r.groups[2])) {
                throw new ApiError(400, "10012", "密码错误");
            }
            st.minorPasswords.remove(r.userId);
            return "";
        });
        s.on("GET", "minorMode/(\\d+)-(.*)", true, r -> {
            if (!r.groups[2].matches("\\d{4}")) {
                throw new ApiError(400, "10009", "密码为4位数字");
            }
            st.minorPasswords.put(self(r), r.groups[2]);
            return "";
        });
        s.on("POST", "minorMode/phone", true, r -> {
            st.issueCode(boundPhone(st, r));
            return "";
        });
        s.on("POST", "minorMode/bind", true, r -> {
            if (!st.checkCode(boundPhone(st, r), r.p("code"))) {
                throw new ApiError(400, "10001", "验证码错误");
            }
            st.minorPasswords.remove(r.userId);
            return "";
        });

        // ---- 新版本的安装包 ----
        s.on("GET", "apk/ml-(.+)\\.apk", false, r -> {
            byte[] apk = st.releases.get(r.groups[1]);
            if (apk == null) {
                throw new ApiError(404, "404", "no such apk");
            }
            return apk;
        });
    }

    private static String self(BackendServer.Req r) {
        if (!r.groups[1].equals(r.userId)) {
            throw new ApiError(403, "403", "只能设置自己的账号");
        }
        return r.userId;
    }

    /** The phone of the form, which must be the one the account is bound to when it has one. */
    private static String boundPhone(Store st, BackendServer.Req r) {
        String phone = AccountApi.phone(r.p("phone"));
        String bound = st.users.get(r.userId).phone;
        if (bound != null && !bound.equals(phone)) {
            throw new ApiError(400, "10013", "请输入绑定的手机号");
        }
        return phone;
    }

    /**
     * The newest release (or the server's version when none is published) and whether the asking install, which names
     * its version in the versionNum header (1.0 when it names none), should or must update.
     */
    static Map<String, Object> version(Store st, BackendServer.Req r, String base) {
        String newest = st.version;
        for (String v : st.releases.keySet()) {
            if (compare(v, newest) > 0) {
                newest = v;
            }
        }
        String installed = r.headers.getOrDefault("versionnum", "1.0");
        boolean newer = compare(newest, installed) > 0;
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("version", newest);
        v.put("newVersion", newest);
        v.put("haveUpdating", newer);
        v.put("forceUpdating", newer && compare(st.lowestVersion, installed) > 0);
        v.put("ignore", false);
        v.put("url", st.releases.containsKey(newest) ? base + "/apk/ml-" + newest + ".apk" : "");
        return v;
    }

    /** Compares dotted versions number by number: 1.10 is newer than 1.9. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
