/*
 * Extends the shared base activity, returning 0 as its layout id and doing nothing in the view and
 * data setup hooks.
 */
package com.gartatix.ml.ui.activity;

import com.gartatix.ml.ui.activity.base.BaseActivity;

public class UnderAgeActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
