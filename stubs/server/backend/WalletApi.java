// Part of the backend stand-in (see BackendServer): wallets (coins, diamonds, beans), withdrawals, the wallet's bills,
// grades (computed from the bills) and the daily sign-in.
package backend;

import backend.BackendServer.ApiError;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WalletApi {

    /** diamonds per yuan of a withdrawal */
    static final int DIAMONDS_PER_YUAN = 10;
    /** the least a withdrawal may be, in yuan (WithdrawActivity checks the same) */
    static final int MIN_WITHDRAWAL = 200;
    /** the coins a daily sign-in gives */
    static final int SIGN_IN_REWARD = 10;
    /** the sums a grade starts at (grade/1 in diamonds received, grade/2 in coins spent) */
    static final int[] GRADES = {0, 100, 500, 2000, 10000, 50000, 200000};

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("GET", "userWallet/(\\d+)", true, r -> {
            Store.User u = st.users.get(r.groups[1]);
            if (u == null) {
                throw new ApiError(404, "10007", "用户不存在");
            }
            return u.wallet;
        });

        // ---- withdrawal ----
        s.on("GET", "userCash/wallet", true, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            int diamond = st.users.get(r.userId).wallet.diamond;
            m.put("diamond", diamond);
            m.put("money", String.valueOf(diamond / DIAMONDS_PER_YUAN));
            return m;
        });
        s.on("POST", "userCash", true, r -> {
            if (isEmpty(r.p("zfbNum")) || isEmpty(r.p("zfbName"))) {
                throw new ApiError(400, "10010", "请填写支付宝账号和姓名");
            }
            BigDecimal money;
            try {
                money = new BigDecimal(r.p("money", "").trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "10010", "提现金额有误");
            }
            if (money.compareTo(BigDecimal.valueOf(MIN_WITHDRAWAL)) < 0) {
                throw new ApiError(400, "20070", "金额未满" + MIN_WITHDRAWAL + "元，尚不可提现");
            }
            BigDecimal diamonds = money.multiply(BigDecimal.valueOf(DIAMONDS_PER_YUAN));
            synchronized (st) {
                if (diamonds.compareTo(BigDecimal.valueOf(st.users.get(r.userId).wallet.diamond)) > 0) {
                    throw new ApiError(400, "20071", "钻石不足，无法提现");
                }
                Store.Withdrawal w = new Store.Withdrawal();
                w.userId = r.userId;
                w.diamond = diamonds.intValueExact();
                w.money = money.toPlainString();
                w.zfbNum = r.p("zfbNum");
                w.zfbName = r.p("zfbName");
                w.createTime = time(System.currentTimeMillis());
                st.credit(r.userId, "diamond", -w.diamond, "提现");
                st.withdrawals.add(w);
            }
            return "";
        });
        s.on("GET", "userCash/detail/(\\d+)-(\\d+)", true, r -> {
            List<Store.Withdrawal> mine = new ArrayList<>();
            for (Store.Withdrawal w : st.withdrawals) {
                if (w.userId.equals(r.userId)) {
                    mine.add(0, w);
                }
            }
            return DiscoveryApi.page(mine, Integer.parseInt(r.groups[1]), Integer.parseInt(r.groups[2]));
        });

        // ---- bills, newest first ----
        s.on("GET", "billDetail/(\\d+)/(\\d+)-(\\d+)", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Bill b : bills(st, r.groups[1])) {
                // 提现扣的钻石记在提现明细里
                if ("diamond".equals(b.kind) && b.amount < 0) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                // 1 钻石收入，2 金币支出，3 金币收入
                m.put("type", "diamond".equals(b.kind) ? 1 : b.amount < 0 ? 2 : 3);
                m.put("bill", String.valueOf(Math.abs(b.amount)));
                m.put("message", b.what);
                m.put("createTime", time(b.time));
                list.add(m);
            }
            return DiscoveryApi.page(list, Integer.parseInt(r.groups[2]), Integer.parseInt(r.groups[3]));
        });
        s.on("GET", "billDetail/deposit/(\\d+)/(\\d+)/(\\d+)-(\\d+)", true, r -> {
            // coinsType 1: every coin movement (the one type the app asks for)
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Bill b : bills(st, r.groups[1])) {
                if ("deposit".equals(b.kind)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("tilte", b.what);
                    m.put("userDeposit", b.amount);
                    m.put("createTime", time(b.time));
                    list.add(m);
                }
            }
            return DiscoveryApi.page(list, Integer.parseInt(r.groups[3]), Integer.parseInt(r.groups[4]));
        });

        // ---- grades: 1 charm (diamonds received), 2 wealth (coins spent) ----
        s.on("GET", "grade/([12])", true, r -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 0; i < GRADES.length; i++) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("grade", grade(i));
                m.put("sum", String.valueOf(GRADES[i]));
                list.add(m);
            }
            return list;
        });

        // ---- daily sign-in ----
        s.on("GET", "userSignIn/status", true, r -> Collections.singletonMap("switch", st.signInOpen));
        s.on("GET", "userSignIn/check/signIn", true, r ->
                Collections.singletonMap("isSignIn", LocalDate.now().toString().equals(st.signIns.get(r.userId))));
        s.on("POST", "userSignIn/", true, r -> {
            String today = LocalDate.now().toString();
            if (!st.signInOpen) {
                throw new ApiError(400, "20080", "签到未开放");
            }
            if (today.equals(st.signIns.put(r.userId, today))) {
                throw new ApiError(400, "20081", "今天已经签到过了");
            }
            st.credit(r.userId, "deposit", SIGN_IN_REWARD, "签到奖励");
            return "";
        });
    }

    /** userInfo/{id} with the user's grades, from the last 3 months' bills: m charm (diamonds received), v wealth (coins spent). */
    static JsonObject withGrades(Store st, Store.User u) {
        int received = 0;
        int spent = 0;
        long since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(90);
        for (Store.Bill b : st.bills) {
            if (b.userId.equals(u.userId) && b.time >= since) {
                if ("diamond".equals(b.kind) && b.amount > 0) {
                    received += b.amount;
                } else if ("deposit".equals(b.kind) && b.amount < 0) {
                    spent -= b.amount;
                }
            }
        }
        JsonObject o = BackendServer.GSON.toJsonTree(u).getAsJsonObject();
        addGrade(o, "m", received);
        addGrade(o, "v", spent);
        return o;
    }

    private static void addGrade(JsonObject o, String prefix, int sum) {
        int i = 0;
        while (i + 1 < GRADES.length && GRADES[i + 1] <= sum) {
            i++;
        }
        o.addProperty(prefix + "Grade", grade(i));
        o.addProperty(prefix + "GradeSum", sum);
        o.addProperty(prefix + "NextGradeSum", GRADES[Math.min(i + 1, GRADES.length - 1)]);
    }

    private static String grade(int i) {
        return "LV" + (i + 1);
    }

    /** A user's bills, newest first. */
    private static List<Store.Bill> bills(Store st, String userId) {
        List<Store.Bill> list = new ArrayList<>();
        for (Store.Bill b : st.bills) {
            if (b.userId.equals(userId)) {
                list.add(0, b);
            }
        }
        return list;
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static boolean isEmpty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
