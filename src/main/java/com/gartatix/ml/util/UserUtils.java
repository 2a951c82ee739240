/*
 * Tracks the signed-in user through SPUtils. Login depends on a stored token and user id.
 * updateUserInfo fetches the profile JSON and writes it to SPUtils; getUserInfo parses it on
 * demand and caches the parsed bean until the stored JSON changes. Helpers built on getUserInfo
 * read the energy level and the VIP flag, and a lookup maps star counts to level icons.
 */
package com.gartatix.ml.util;

import android.text.TextUtils;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.EnergyLevelBean;
import com.gartatix.ml.bean.UserInfoBean;

/**
 * 当前登录用户：登录状态（本地保存的 token）与用户资料（本地缓存的服务端资料）
 */
public class UserUtils {

    /**
     * 用户资料（服务端返回的 JSON）保存的键
     */
    private static final String USER_INFO = "user_info";

    /**
     * cachedJson is the text that produced cachedInfo; comparing it with the stored text decides
     * whether to parse again.
     */
    private static String cachedJson;
    private static UserInfoBean cachedInfo;

    public interface UserInfoListener {
        void onSucess(UserInfoBean userInfoBean);

        void onFailed(int code, String msg);
    }

    /**
     * 已保存 token（及用户 id）即为已登录
     */
    public static boolean isUserLogin() {
        // Both the token and the user id must be non-empty.
        return !TextUtils.isEmpty((String) SPUtils.getParam(SPUtils.TOKEN, ""))
                && !TextUtils.isEmpty((String) SPUtils.getParam(SPUtils.USER_ID, ""));
    }

    /**
     * 本地缓存的用户资料，没有时返回空资料（不为 null）
     */
    public static synchronized UserInfoBean getUserInfo() {
        String json = (String) SPUtils.getParam(USER_INFO, "");
        // Reparses only when nothing is cached or the stored text differs. Callers therefore share
        // the same bean between updates, and changes made to it persist until the next update.
        if (cachedInfo == null || !json.equals(cachedJson)) {
            UserInfoBean info = TextUtils.isEmpty(json) ? null : GsonUtil.GsonToBean(json, UserInfoBean.class);
            // Empty text or a JSON null yields a blank UserInfoBean, so callers never get null;
            // malformed JSON throws from Gson.
            cachedInfo = info == null ? new UserInfoBean() : info;
            cachedJson = json;
        }
        return cachedInfo;
    }

    /**
     * 从服务端刷新用户资料并缓存，listener 可为 null
     */
    public static void updateUserInfo(final UserInfoListener listener) {
        // Uses the stored user id, which is passed as is even when empty.
        ApiManager.getUserInfo((String) SPUtils.getParam(SPUtils.USER_ID, ""), new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String data) {
                // Saving first means the getUserInfo call below sees the new text and parses it.
                SPUtils.setParam(USER_INFO, data);
                if (listener != null) {
                    listener.onSucess(getUserInfo());
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.onFailed(errorNo, strMsg);
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * 当前用户的能量等级，没有时返回空等级
     */
    public static EnergyLevelBean getUserLevelInfo() {
        EnergyLevelBean level = getUserInfo().getEnergyLevel();
        return level == null ? new EnergyLevelBean() : level;
    }

    public static boolean isVipUser() {
        return isVipUser(getUserInfo());
    }

    public static boolean isVipUser(UserInfoBean userInfoBean) {
        // Only isVip equal to 1 counts, and a null bean is not VIP.
        return userInfoBean != null && userInfoBean.getIsVip() == 1;
    }

    /**
     * 主播星级对应的等级图标
     */
    public static int getStartLevel(int star) {
        switch (star) {
            case 1:
                return R.mipmap.level_1;
            case 2:
                return R.mipmap.level_2;
            case 3:
                return R.mipmap.level_3;
            case 4:
                return R.mipmap.level_4;
            case 5:
                return R.mipmap.level_5;
            default:
                // Stars outside 1 to 5, including 0 and negatives, get the level_0 icon.
                return R.mipmap.level_0;
        }
    }
}
