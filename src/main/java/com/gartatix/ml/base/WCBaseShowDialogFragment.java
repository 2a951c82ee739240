/*
 * DialogFragment base that removes the title bar and offers a helper to hide the soft keyboard.
 */
package com.gartatix.ml.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 弹窗基类：无标题栏的 DialogFragment
 */
public class WCBaseShowDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is in onCreate. Theme
        // 0 keeps the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputView(EditText editText) {
        // Takes the input method service from the EditText's own context, so no activity reference
        // is needed.
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
