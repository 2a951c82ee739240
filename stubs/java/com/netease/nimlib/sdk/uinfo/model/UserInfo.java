// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// a user's name and avatar.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.Map;
import java.util.Objects;

public class UserInfo {
    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /** Takes the Name/AVATAR values of an updateUserInfo call. */
    public void update(Map<UserInfoFieldEnum, Object> fields) {
        if (fields.containsKey(UserInfoFieldEnum.Name)) {
            name = Objects.toString(fields.get(UserInfoFieldEnum.Name), null);
        }
        if (fields.containsKey(UserInfoFieldEnum.AVATAR)) {
            avatar = Objects.toString(fields.get(UserInfoFieldEnum.AVATAR), null);
        }
    }
}
