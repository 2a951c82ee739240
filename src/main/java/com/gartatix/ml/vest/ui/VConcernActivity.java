/*
 * Shows either the user's followed list or follower list, chosen by an int extra. It sets the
 * top-bar title and places a ConcernFragment for that type into the container layout. Callers open
 * it through start, initView reads the extra back and adds the fragment, and both the back icon
 * and the back text close the screen.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.fragment.ConcernFragment;
import com.gartatix.ml.vest.R;

public class VConcernActivity extends BaseActivity {


    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;

    Fragment fragment_concern;
    private  int type=1;//1=我的关注 2=我的粉丝
    /**
     * The type travels only as the intent extra "type", which initView reads back with 1 as the
     * default when it is absent.
     */
    public static void start(int type,Activity activity) {
        Intent intent = new Intent(activity, VConcernActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_concern;
    }

    @Override
    public void initView() {
        type=getIntent().getIntExtra("type",1);
        // A type other than 1 or 2 matches no case and leaves the title as the layout sets it, but
        // it is still passed on to the fragment.
        switch (type){
            case 1:
               layoutTopbarTvTitle.setText("我的关注");
                break;
            case 2:
                layoutTopbarTvTitle.setText("我的粉丝");
                break;
        }
        fragment_concern= ConcernFragment.newInstance(type);

        // The fragment goes into R.id.container, the FrameLayout bound above, so the layout must
        // contain that id.
        getSupportFragmentManager().beginTransaction().add(R.id.container,fragment_concern).commit();
    }

    @Override
    public void initData() {

    }


    /**
     * Both top-bar back controls share one case body, which just finishes the activity.
     */
    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
            case R.id.layout_topbar_tv_left:
                finish();
                break;
        }
    }
}
