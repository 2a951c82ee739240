// Stand-in for the GDT / Tencent ads SDK (com.qq.e, not served by any registry):
// the reason no ad came (here always: the ad service can't be reached).
package com.qq.e.comm.util;

/**
 * Lacks the SDK's getErrorCode and getErrorMsg getters.
 */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "AdError{" + errorCode + ", " + errorMsg + "}";
    }
}
