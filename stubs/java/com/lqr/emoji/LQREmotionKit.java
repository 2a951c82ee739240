// Stand-in for LQREmojiLibrary (com.lqr.emoji, not served by any registry): keeps the application
// context that the emoji helpers use.
package com.lqr.emoji;

import android.content.Context;

public class LQREmotionKit {

    private static Context context;

    public static void init(Context context) {
        LQREmotionKit.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
