/*
 * Hosts one list fragment chosen by the integer "type" extra that start() puts into the launching
 * intent. initView reads that extra, sets the top bar title to match and adds one FindNewFragment
 * into the container. The left top-bar icon closes the screen.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.fragment.FindNewFragment;

public class FindActivity extends BaseActivity {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;

    /**
     * Starts at 1 and is overwritten in initView; a missing extra also yields 1 there.
     */
    private int type = 1;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent with dark icons, with the topbar view given as its
        // status bar view.
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    /**
     * initView handles the values 1, 2, 3, 5 and 6; any other value opens a screen with no
     * fragment.
     */
    public static void start(int type, Activity activity) {
        Intent intent = new Intent(activity, FindActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_find;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type",1);
        // Each handled case pairs a title with a fragment built for the same type, and only type 1
        // uses the two-argument factory, with false. Any other value, such as 4, leaves the title
        // untouched and the container empty.
        switch (type){
            case 1:
                layoutTopbarTvTitle.setText("推荐");
                // The fragment is added rather than replaced, so each run of initView puts one
                // more fragment into the container.
                getSupportFragmentManager().beginTransaction().add(R.id.container, FindNewFragment.newInstance(1, false)).commit();
                break;
            case 2:
                layoutTopbarTvTitle.setText("新人");
                getSupportFragmentManager().beginTransaction().add(R.id.container, FindNewFragment.newInstance(2)).commit();
                break;
            case 3:
                layoutTopbarTvTitle.setText("男神");
                getSupportFragmentManager().beginTransaction().add(R.id.container, FindNewFragment.newInstance(3)).commit();
                break;
            case 5:
                layoutTopbarTvTitle.setText("颜值");
                getSupportFragmentManager().beginTransaction().add(R.id.container, FindNewFragment.newInstance(5)).commit();
                break;
            case 6:
                layoutTopbarTvTitle.setText("蜜桃");
                getSupportFragmentManager().beginTransaction().add(R.id.container, FindNewFragment.newInstance(6)).commit();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.layout_topbar_iv_left)
    public void onViewClicked(View view) {
        // Only the left icon is bound to this handler, so a bound click always passes the check.
        if (view.getId() == R.id.layout_topbar_iv_left) {
            finish();
        }
    }
}
