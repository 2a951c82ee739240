/*
 * Adds two-line rows on top of NewActionItemDialog. The overrides only narrow the return type, so
 * chained calls keep this class's addSheetItem within reach.
 */
package com.gartatix.ml.view.dialog;

import android.content.Context;

/**
 * A NewActionItemDialog whose rows carry a title and a sub-title (shown on two lines).
 */
public class CustomActionItemDialog extends NewActionItemDialog {

    public CustomActionItemDialog(Context context) {
        super(context);
    }

    @Override
    public CustomActionItemDialog builder() {
        super.builder();
        return this;
    }

    @Override
    public CustomActionItemDialog setCancelable(boolean cancel) {
        super.setCancelable(cancel);
        return this;
    }

    @Override
    public CustomActionItemDialog setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param icon  row icon resource, 0 for none (the rows show text only)
     * @param color text colour, null for the default
     */
    public CustomActionItemDialog addSheetItem(String title, String subTitle, int icon, SheetItemColor color,
                                               OnSheetItemClickListener listener) {
        // Title and sub-title are joined with a newline into one row text, so the sub-title shows
        // on its own line.
        super.addSheetItem(title + "\n" + subTitle, color, listener);
        return this;
    }
}
