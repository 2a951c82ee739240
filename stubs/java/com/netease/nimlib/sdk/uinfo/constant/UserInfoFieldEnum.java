// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the user-info fields updateUserInfo can set.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR
}
