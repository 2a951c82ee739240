/*
 * Hides the soft keyboard using the window token of a given view.
 */
package com.gartatix.ml.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtils {

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window; otherwise its token is null and nothing is
        // hidden.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
