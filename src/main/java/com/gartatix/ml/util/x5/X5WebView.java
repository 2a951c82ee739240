/*
 * Extends the X5 WebView without adding behaviour; the constructor only passes context and XML
 * attributes to the superclass.
 */
package com.gartatix.ml.util.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view of X5WebViewActivity; the activity sets it up (settings, clients, bridge).
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
