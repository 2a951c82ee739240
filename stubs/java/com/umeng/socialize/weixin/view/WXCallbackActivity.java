// Stand-in for the Umeng share/login SDK (com.umeng.socialize, not served by any registry):
// the WeChat callback entry. WeChat never calls back here, so it only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
