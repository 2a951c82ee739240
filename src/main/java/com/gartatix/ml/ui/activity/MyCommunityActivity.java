/*
 * Shows the signed-in user's own posts inside a fragment placed under a top bar. The bar has a
 * back arrow, which closes the screen, and a camera icon, which opens PublishHintFragment. The
 * fragment is built in initView from the user id that UserUtils returns. Clicks on both icons
 * arrive through the separate binding class at the single handler onViewClicked.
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
import com.gartatix.ml.ui.fragment.MyCommunityFragment;
import com.gartatix.ml.ui.fragment.PublishHintFragment;
import com.gartatix.ml.util.UserUtils;

public class MyCommunityActivity extends BaseActivity {
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_iv_right)
    ImageView layoutTopbarIvRight;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.topbar)
    View topbar;

    /**
     * Starts the screen with no extras, because initView reads the user id itself rather than
     * taking it from the intent.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCommunityActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent and gives ImmersionBar the topbar view as its status
        // bar view, with dark status bar icons.
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty because all content on this screen comes from the fragment that initView adds.
     */
    @Override
    public void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_community_fragment;
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("我的动态");
        layoutTopbarIvRight.setImageResource(R.mipmap.camera_icon3);
        // Shows the right icon explicitly; without this call it keeps whatever visibility the
        // layout gives it.
        layoutTopbarIvRight.setVisibility(View.VISIBLE);

        // Shows the current user's own posts
        getSupportFragmentManager().
                beginTransaction().
                add(R.id.container, MyCommunityFragment.newInstance(UserUtils.getUserInfo().getUserId())).commit();
    }

    /**
     * A single handler serves both icons and branches on the clicked view's id; the binding class
     * wires both views to it.
     */
    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_iv_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layout_topbar_iv_left) {
            finish();
        } else if (id == R.id.layout_topbar_iv_right) {
            // Passes the activity's own fragment manager, not a child manager of the container
            // fragment.
            PublishHintFragment.start(getSupportFragmentManager());
        }
    }
}
