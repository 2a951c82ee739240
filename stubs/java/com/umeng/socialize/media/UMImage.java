// Stand-in for the Umeng share/login SDK (com.umeng.socialize, not served by any registry):
// an image given by URL, used as a share thumbnail (nothing is shared here, so it keeps nothing).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
