/*
 * Reuses the VInputInfoActivity registration page and overrides only where it goes on completion:
 * the guide flow or MainActivity.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.vest.ui.VInputInfoActivity;

/**
 * 注册第二步（正常版）：页面同 VInputInfoActivity，只是完成后进入正常主页或引导页
 */
public class InputInfoActivity extends VInputInfoActivity {

    public static void start(Activity activity, String phone) {
        activity.startActivity(new Intent(activity, InputInfoActivity.class).putExtra("phone", phone));
    }

    @Override
    public void goGuide() {
        // The firstregister flag is set only on the guide path; goMain leaves it untouched.
        SPUtils.setParam("firstregister", true);
        // Both exit paths make the same two ActivityStack calls before starting the next page and
        // finishing this one.
        ActivityStack.moveFirst(InputInfoActivity.class);
        ActivityStack.moveBefore(InputInfoActivity.class);
        FriendFindActivity.start(this);
        finish();
    }

    @Override
    public void goMain() {
        ActivityStack.moveFirst(InputInfoActivity.class);
        ActivityStack.moveBefore(InputInfoActivity.class);
        MainActivity.start(this);
        finish();
    }
}
