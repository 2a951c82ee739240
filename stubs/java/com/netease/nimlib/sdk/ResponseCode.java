// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// result codes passed to RequestCallback.onFailed / RequestCallbackWrapper.onResult.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** No such data here (e.g. no SDK log files to zip). */
    public static final int RES_NOT_FOUND = 404;
    public static final int RES_EXCEPTION = 1000;
}
