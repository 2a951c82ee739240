// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// miscellaneous service; the stand-in writes no SDK logs, so there is nothing to zip.
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;

public class MiscService {
    public InvocationFuture<String> zipLogs() {
        return new InvocationFuture<>(ResponseCode.RES_NOT_FOUND, null);
    }
}
