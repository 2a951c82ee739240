// Stand-in for the GDT / Tencent ads SDK (com.qq.e, not served by any registry):
// the data bound to a loaded ad.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();
}
