/*
 * Reuses UpdateDialog's view and swaps out two of its behaviours in init: the later button is
 * hidden, and the update tap no longer dismisses the dialog.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 强制更新：an UpdateDialog that cannot be put off; it stays open while the update runs.
 */
public abstract class ForceUpdateDialog extends UpdateDialog {

    public ForceUpdateDialog(Activity activity, String tip, String newVersion) {
        super(activity, tip, newVersion);
    }

    @Override
    public void init(View view, Dialog dialog) {
        tvLater.setVisibility(View.GONE);
        super.init(view, dialog);
        // Must come after super.init, because that call sets a listener that also dismisses; this
        // one replaces it and only calls onClickUpdate.
        tvUpdate.setOnClickListener(v -> onClickUpdate());
    }
}
