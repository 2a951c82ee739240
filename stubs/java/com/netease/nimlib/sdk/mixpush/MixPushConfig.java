// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the phone makers' push settings (plain holder; no push service is reached here).
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
    public String vivoCertificateName;
    public String oppoAppId;
    public String oppoAppKey;
    public String oppoAppSercet;
    public String oppoCertificateName;
}
