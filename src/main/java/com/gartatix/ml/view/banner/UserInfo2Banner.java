/*
 * Adds nothing but the two constructors, which pass straight through to UserInfoBanner.
 */
package com.gartatix.ml.view.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The own-profile screen's name for a UserInfoBanner.
 */
public class UserInfo2Banner extends UserInfoBanner {

    public UserInfo2Banner(Context context) {
        super(context);
    }

    public UserInfo2Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
