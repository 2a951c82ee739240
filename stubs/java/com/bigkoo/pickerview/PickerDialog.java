// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry): the dialog
// both pickers show, a row of wheels (NumberPicker) with cancel / OK buttons.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

class PickerDialog {

    final Context context;
    final LinearLayout row;
    private final int textSizeSp;

    PickerDialog(Context context, int textSizeSp) {
        this.context = context;
        this.textSizeSp = textSizeSp;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
    }

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // NumberPicker.setTextSize exists only from Android 10 (API 29), so on older versions the
        // requested size is not applied.
        if (textSizeSp > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Sets the wheel's entries, keeping the selection inside them. */
    static void setEntries(NumberPicker wheel, String[] entries) {
        int selected = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, entries.length - 1));
        wheel.setDisplayedValues(entries.length == 0 ? new String[]{""} : entries);
        wheel.setValue(Math.min(selected, wheel.getMaxValue()));
    }

    void show(String title, final Runnable onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk.run();
                    }
                })
                .show();
    }
}
