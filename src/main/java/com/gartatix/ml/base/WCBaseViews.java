/*
 * Screen actions a view offers to its callers, with getBaseContext giving them a context.
 * Activities already supply getBaseContext.
 */
package com.gartatix.ml.base;

import android.content.Context;
import android.support.v4.app.DialogFragment;

/**
 * 界面基础能力：提示、加载框、弹出对话框
 */
public interface WCBaseViews {

    Context getBaseContext();

    void showDialogFragment(DialogFragment fragment);

    void showInfo(String info);

    void showLoading();

    void closeLoading();
}
