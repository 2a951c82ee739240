/*
 * Builds a bottom-sheet menu of tappable text rows, with an optional title and a cancel row, set
 * up through chained calls. The caller constructs it, calls builder() to inflate the layout and
 * create the BottomSheetDialog, adds items and options, and finally calls show(). addSheetItem
 * only stores items; show() clears the row container and turns each stored item into a divider
 * plus a TextView, so rows appear only when the sheet is shown. Tapping a row reports its 1-based
 * position to that item's listener and dismisses the sheet.
 */
package com.gartatix.ml.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ActionItemDialog {

    private Context context;
    private BottomSheetDialog dialog;
    private ScrollView sLayout_content;
    private LinearLayout lLayout_content;
    private List<SheetItem> sheetItemList;
    private boolean showTitle = false;
    private TextView tvTitle;
    /**
     * Row height in pixels. The constructor always replaces this default with 7.5% of the screen
     * height: a 1920 px tall screen gives (int)(1920 * 0.075) = 144.
     */
    private int height = 100;

    public ActionItemDialog(Context context) {
        this.context = context;
        height = (int) (DensityUtil.getScreenHeight(context) * 0.075);

    }

    /**
     * Must run before any setter or show(), because it creates the title view, the containers and
     * the dialog they all use. The cancel row gets the item row height plus a 24 px top margin,
     * and it only dismisses the sheet.
     */
    public ActionItemDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_action_item, null);
        view.setMinimumWidth(DensityUtil.getScreenHeight(context));

        sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        params.topMargin = 24;
        cancel.setLayoutParams(params);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        return this;
    }

    /**
     * Requires builder() first, because tvTitle is looked up there. Makes the title view visible.
     */
    public ActionItemDialog setTitle(String title) {
        showTitle = true;
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Works like the String version but resolves the text from a string resource id through the
     * context.
     */
    public ActionItemDialog setTitle(int titleid) {
        showTitle = true;
        tvTitle.setText(context.getText(titleid));
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionItemDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionItemDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The wrapper checks for null at dismiss time, so passing null just installs a listener that
     * does nothing.
     */
    public ActionItemDialog setOnDismissListener(
            final DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialog);

                }
            }
        });
        return this;
    }

    /**
     * Creates the list lazily on first use. Items accumulate in call order, and that order decides
     * the index each listener receives.
     */
    public ActionItemDialog addSheetItem(String strItem, SheetItemColor color,
                                         OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * Adds no rows when nothing was added.
     */
    private void setSheetItems() {
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        int size = sheetItemList.size();
        // With eight or more items, the scroll area is capped at half the screen height (960 px on
        // a 1920 px screen), so the list scrolls instead of growing.
        if (size >= 8) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content
                    .getLayoutParams();
            params.height = DensityUtil.getScreenHeight(context) / 2;
            sLayout_content.setLayoutParams(params);
        }
        // The loop runs from 1 to size, so index is 1-based: the first item's listener receives 1,
        // while get(i - 1) maps back to the list position.
        for (int i = 1; i <= size; i++) {
            final int index = i;
            SheetItem sheetItem = sheetItemList.get(i - 1);
            String strItem = sheetItem.name;
            SheetItemColor color = sheetItem.color;
            final OnSheetItemClickListener listener = sheetItem.itemClickListener;
            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.selector_solid_white);
            // An item added with a null color falls back to Blue.
            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetItemColor.Blue.getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);

            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(index);
                    dialog.dismiss();
                }
            });
            // Each row is preceded by a 1 px divider, so the container holds two children per
            // item.
            View line = new View(context);
            line.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f5));
            lLayout_content.addView(line);
            lLayout_content.addView(textView);
        }
    }

    /**
     * Holds one row's label, color and click listener until show() builds the views.
     */
    public class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        public SheetItem(String name, SheetItemColor color,
                         OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public void show() {
        // Rows are rebuilt each time show() runs.
        lLayout_content.removeAllViews();
        setSheetItems();
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Each constant carries a color string that setSheetItems passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Green("#33C4C2"), Black("#333333"), Gray("#FF999999");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }


        public String getName() {
            return name;
        }


        /**
         * Changes the string stored in the shared enum constant, so it affects every later row
         * that uses that constant.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

}
