// Stand-in for the Umeng share/login SDK (com.umeng.socialize, not served by any registry):
// the platforms the app shares to and signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
