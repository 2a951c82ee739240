/*
 * Reuses HelloDialog and adds one method that closes and rebuilds it.
 */
package com.gartatix.ml.view.dialog;

import android.content.Context;

/**
 * The hello dialog as the find page uses it after greetings were sent: initData() closes it and
 * opens it again with a freshly loaded batch of users.
 */
public class Hello2Dialog extends HelloDialog {

    public Hello2Dialog(Context context) {
        super(context);
    }

    public void initData() {
        // The current window is closed first, so the rebuilt one does not show on top of it.
        cancel();
        builder().show();
    }
}
