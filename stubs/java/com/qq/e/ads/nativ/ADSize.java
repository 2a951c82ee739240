// Stand-in for the GDT / Tencent ads SDK (com.qq.e, not served by any registry):
// the requested ad size.
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
