/*
 * Builds, entirely in code, a dialog holding a WebView that loads the given url beside a close
 * mark in its top-right corner. builder() assembles the views and the Dialog and must run before
 * show(), which uses the dialog builder() stores; the close mark and the dismiss listener share
 * that dialog and the WebView.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A page (url) shown in a dialog over the screen, with a close mark in its corner. Built in code
 * (no layout of its own).
 */
public class WebViewDialog {

    private final Activity activity;
    private final String url;
    private Dialog dialog;

    public WebViewDialog(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public WebViewDialog builder() {
        // Page size follows the screen: on a 1080 x 1920 display the WebView is 918 x 1344 pixels.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.7);
        FrameLayout layout = new FrameLayout(activity);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        layout.addView(webView, new FrameLayout.LayoutParams(width, height));

        TextView close = new TextView(activity);
        close.setText("✕");
        close.setTextSize(20);
        close.setTextColor(Color.GRAY);
        // Ten density-independent pixels of padding: at density 3 this is 30 px on each side,
        // which widens the close mark's touch area.
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Whatever closes the dialog, the WebView is destroyed with it.
        dialog.setOnDismissListener(d -> webView.destroy());
        return this;
    }

    public void show() {
        // Skipped once the activity is finishing, when showing a window on it may fail.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
