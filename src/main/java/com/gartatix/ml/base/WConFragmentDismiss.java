/*
 * A callback that a dialog's owner implements to be told when the dialog has been dismissed.
 */
package com.gartatix.ml.base;

public interface WConFragmentDismiss {
    /**
     * dialog 被释放时回调
     */
    void onDismissListener();
}
