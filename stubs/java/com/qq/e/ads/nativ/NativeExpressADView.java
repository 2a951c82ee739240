// Stand-in for the GDT / Tencent ads SDK (com.qq.e, not served by any registry):
// a loaded native ad's view. No ad is ever loaded here, so none is made.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {

    private final AdData boundData;

    NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }

    /**
     * Does nothing; neither onRenderSuccess nor onRenderFail follows.
     */
    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
