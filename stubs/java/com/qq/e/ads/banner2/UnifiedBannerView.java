// Stand-in for the GDT / Tencent ads SDK (com.qq.e, not served by any registry):
// an empty banner view; the ad service can't be reached, so every load answers onNoAD on the
// main thread.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;

    /**
     * appId and posId are ignored; no request is ever made with them.
     */
    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad service")));
    }

    public void destroy() {
        removeAllViews();
    }
}
