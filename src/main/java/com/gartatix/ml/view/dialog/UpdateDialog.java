/*
 * The base class gets its content view from setLayout, which creates the buttons tvLater and
 * tvUpdate. init then gives them their click handlers. Because init uses these fields, setLayout
 * must have run before it. Subclasses supply onClickUpdate and may change the buttons in init, as
 * the fields are protected.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.base.WCGravityDiaLog;

/**
 * 版本更新：shows the new version and its notes; "立即更新" calls onClickUpdate and closes the
 * dialog, "以后再说" only closes it. Built in code (no layout of its own).
 */
public abstract class UpdateDialog extends WCGravityDiaLog {

    private final String tip;
    private final String newVersion;
    /**
     * Created in setLayout, so they are null until that method has run.
     */
    protected TextView tvLater;
    protected TextView tvUpdate;

    public UpdateDialog(Activity activity, String tip, String newVersion) {
        super(activity);
        this.tip = tip;
        this.newVersion = newVersion;
    }

    public abstract void onClickUpdate();

    @Override
    public View setLayout() {
        float density = getContext().getResources().getDisplayMetrics().density;
        // A 20 dp unit: the card's padding, with half of it above the notes and around the
        // buttons.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        layout.setBackground(background);

        TextView title = new TextView(getContext());
        title.setText("发现新版本 " + newVersion);
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#333333"));
        layout.addView(title);

        TextView content = new TextView(getContext());
        content.setText(tip);
        content.setTextColor(Color.parseColor("#666666"));
        content.setPadding(0, padding / 2, 0, padding);
        layout.addView(content);

        LinearLayout buttons = new LinearLayout(getContext());
        // The two buttons sit at the end of the row, later first and update last.
        buttons.setGravity(Gravity.END);
        tvLater = new TextView(getContext());
        tvLater.setText("以后再说");
        tvLater.setTextColor(Color.parseColor("#999999"));
        tvLater.setPadding(padding, padding / 2, padding, padding / 2);
        buttons.addView(tvLater);
        tvUpdate = new TextView(getContext());
        tvUpdate.setText("立即更新");
        tvUpdate.setTextColor(Color.parseColor("#FF5A8C"));
        tvUpdate.setPadding(padding, padding / 2, 0, padding / 2);
        buttons.addView(tvUpdate);
        layout.addView(buttons);
        return layout;
    }

    @Override
    public void init(View view, Dialog dialog) {
        tvLater.setOnClickListener(v -> dismiss());
        tvUpdate.setOnClickListener(v -> {
            // onClickUpdate runs before the dialog is dismissed, so it still sees the dialog open.
            onClickUpdate();
            dismiss();
        });
    }
}
