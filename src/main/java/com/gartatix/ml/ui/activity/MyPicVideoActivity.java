/*
 * Shows the current user's album or video list by adding PicFragment or VideoFragment for the
 * logged-in user's id to the container. The intent type picks the page: 2 means video, and any
 * other value, including a missing extra that defaults to 1, means album.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.fragment.PicFragment;
import com.gartatix.ml.ui.fragment.VideoFragment;
import com.gartatix.ml.util.UserUtils;

/**
 * 我的相册（type 1）/ 我的视频（type 2）
 */
public class MyPicVideoActivity extends BaseActivity {

    public static void start(int type, Activity activity) {
        activity.startActivity(new Intent(activity, MyPicVideoActivity.class).putExtra("type", type));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_pic_video;
    }

    @Override
    public void initView() {
        boolean isVideo = getIntent().getIntExtra("type", 1) == 2;
        ((TextView) findViewById(R.id.layout_topbar_tv_title)).setText(isVideo ? "我的视频" : "我的相册");
        findViewById(R.id.layout_topbar_iv_left).setOnClickListener(v -> finish());
        String userId = UserUtils.getUserInfo().getUserId();
        // The same userId and true flag go to either fragment, so only the type decides which list
        // appears.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, isVideo ? VideoFragment.newInstance(userId, true) : PicFragment.newInstance(userId, true))
                .commit();
    }

    @Override
    public void initData() {
    }
}
