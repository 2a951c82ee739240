/*
 * Shows a DialogFragment by adding it under its own tag and committing with
 * commitAllowingStateLoss, so the commit does not throw after the host's state is saved.
 */
package com.gartatix.ml.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {



    public static void showStart(DialogFragment fragment, FragmentManager manager) {
        manager.beginTransaction().add(fragment, fragment.getTag()).commitAllowingStateLoss();
    }


}
