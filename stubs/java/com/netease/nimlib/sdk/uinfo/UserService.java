// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// user infos answered from what the app has stored with updateUserInfo (for the logged-in account).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A plain class in this stub, while in the SDK UserService is an interface obtained through
 * NIMClient.getService.
 */
public class UserService {
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        NimCloud.USERS.computeIfAbsent(NimCloud.account, k -> new NimUserInfo()).update(fields);
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
    }

    /** null when nothing is known about account. */
    public NimUserInfo getUserInfo(String account) {
        return NimCloud.USERS.get(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> infos = new ArrayList<>();
        for (String account : accounts) {
            if (NimCloud.USERS.containsKey(account)) {
                infos.add(NimCloud.USERS.get(account));
            }
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, infos);
    }
}
