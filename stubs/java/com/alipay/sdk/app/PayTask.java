// Stand-in for the Alipay SDK (com.alipay.sdk.app; the served aar is not used: it would try to
// reach the wallet and the network). No payment can be made here: payV2 answers that the user
// cancelled (resultStatus "6001"), unless a test has called setNextPaidForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean nextPaid;
    private static volatile java.util.function.Consumer<String> notice;

    /**
     * The activity is ignored here; the real PayTask uses it to open the Alipay payment screen.
     */
    public PayTask(Activity activity) {
    }

    /**
     * TEST ONLY: makes the next payV2 answer "paid" (resultStatus "9000"), once. Nothing in the
     * app calls it.
     */
    public static void setNextPaidForTest(boolean paid) {
        nextPaid = paid;
    }

    /**
     * TEST ONLY: as setNextPaidForTest(true), and before that answer comes back the test's own hook gets the order
     * string, to deliver the provider's notice to the backend stand-in as Alipay's server would. Nothing in the app
     * calls it.
     */
    public static void setNextPaidForTest(java.util.function.Consumer<String> providerNotice) {
        notice = providerNotice;
        nextPaid = true;
    }

    /**
     * Returns at once without contacting Alipay, and showLoading is ignored.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (nextPaid) {
            nextPaid = false;
            if (notice != null) {
                notice.accept(orderInfo);
                notice = null;
            }
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
