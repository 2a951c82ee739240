/*
 * Shows a radar-style waiting screen: a sweeping radar image and an expanding, fading ring loop
 * while up to six avatar images fetched from the server pop in one at a time, and then a message
 * and a say-hello button appear. initView reads the extra and fills headerList. initData starts
 * the animations and the fetch, and the fetch's success callback posts headerRunnable, which
 * reposts itself until the reveal ends. onDestroy breaks that chain by removing the pending
 * callback and nulling headerHandler, which both the runnable and the fetch callback check.
 * Tapping say-hello sets a preference flag, calls ActivityStack, opens MainActivity and finishes.
 */
package com.gartatix.ml.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.RandomUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RadarActivity extends BaseActivity {

    /**
     * Intent extra key for the current user's avatar value, which initData passes to GlideUtil for
     * civHeader.
     */
    private static final String USERHEADER = "userHeader";

    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_iv_right)
    ImageView layoutTopbarIvRight;
    @BindView(R.id.iv_radar)
    ImageView ivRadar;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.civ_1)
    CircleImageView civ1;
    @BindView(R.id.civ_2)
    CircleImageView civ2;
    @BindView(R.id.civ_3)
    CircleImageView civ3;
    @BindView(R.id.civ_4)
    CircleImageView civ4;
    @BindView(R.id.civ_5)
    CircleImageView civ5;
    @BindView(R.id.civ_6)
    CircleImageView civ6;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_sayhello)
    TextView tvSayhello;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;

    private String userHeader;

    /**
     * The avatar value travels as an intent extra and is read back in initView, not in onCreate.
     */
    public static void start(String userHeader, Activity activity) {
        Intent intent = new Intent(activity, RadarActivity.class);
        intent.putExtra(USERHEADER, userHeader);
        activity.startActivity(intent);
    }

    private ObjectAnimator radarAnimator;
    private AnimatorSet animSet;

    private List<CircleImageView> headerList = new ArrayList<>();
    private List<String> urlList = new ArrayList<>();
    /**
     * Index of the next avatar in headerList; it counts up to 6 and is never reset, so the reveal
     * runs once per activity instance.
     */
    private int pos = 0;
    private Handler headerHandler = new Handler();
    /**
     * One reveal step. Runs with pos 0 to 5 pop in civ1 to civ6 with a 600 ms scale from 0 to 1.
     * The run with pos 6 animates nothing and shows tvMsg and tvSayhello instead, so there are
     * seven runs in all.
     */
    private Runnable headerRunnable = new Runnable() {
        @Override
        public void run() {
            if (pos < headerList.size()) {
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(headerList.get(pos), "scaleX", 0, 1);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(headerList.get(pos), "scaleY", 0, 1);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animatorX).with(animatorY);
                animatorSet.setDuration(600);
                animatorSet.start();
                headerList.get(pos).setVisibility(View.VISIBLE);

            }
            // The cap of 6 matches the six views added in initView. The next run is posted after a
            // delay from RandomUtil.getRandomNumInRange with bounds 600 and 800, so the avatars
            // appear at uneven intervals.
            if (pos < 6) {
                pos = pos + 1;
                // headerHandler is null once onDestroy has run, so a run already in progress then
                // schedules no further step.
                if (headerHandler != null)
                    headerHandler.postDelayed(this, RandomUtil.getRandomNumInRange(600, 800));
            } else {
                tvMsg.setVisibility(View.VISIBLE);
                tvSayhello.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * userHeader is assigned only in initView, so the own avatar loads here only if initView has
     * run first. The reveal does not start here; it starts when loadHeader succeeds.
     */
    @Override
    public void initData() {
        if (TextUtil.notNull(userHeader))
            GlideUtil.loadUserHeaderImage(userHeader, this, civHeader);
        startAnimator();
        loadHeader();
    }

    /**
     * Both loops last 2000 ms and repeat forever, so they are cancelled in onDestroy. The ring
     * scales from 1x to 7x while its alpha drops from 1 to 0, so it grows and fades out. Each
     * child gets its own repeat count, and the equal durations keep the three in step.
     */
    private void startAnimator() {
        radarAnimator = ObjectAnimator.ofFloat(ivRadar, "rotation", 0, 360);
        radarAnimator.setDuration(2000);
        radarAnimator.setInterpolator(new LinearInterpolator());
        radarAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        radarAnimator.start();
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(ivCircle, "scaleX", 1.f, 7.f);
        animatorScaleX.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(ivCircle, "scaleY", 1.f, 7.f);
        animatorScaleY.setRepeatCount(ObjectAnimator.INFINITE);
        // "Alpha" still resolves, because ObjectAnimator capitalizes the property name to find
        // setAlpha.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(ivCircle, "Alpha", 1.f, 0.f);
        animatorAlpha.setRepeatCount(ObjectAnimator.INFINITE);
        animSet = new AnimatorSet();
        animSet.play(animatorScaleX).with(animatorScaleY).with(animatorAlpha);
        animSet.setDuration(2000);
        animSet.start();
    }

    @Override
    public void initView() {
        // The order in which the views are added below fixes the reveal order, with civ1 first.
        userHeader = getIntent().getStringExtra(USERHEADER);
        // The left icon is hidden. Back from this screen moves the task to the background instead
        // of finishing, so say-hello is the way forward.
        layoutTopbarIvLeft.setVisibility(View.GONE);
        layoutTopbarTvTitle.setText("欢迎来到寻寻");
        headerList.add(civ1);
        headerList.add(civ2);
        headerList.add(civ3);
        headerList.add(civ4);
        headerList.add(civ5);
        headerList.add(civ6);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_radar;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending run and nulling the handler stop the reveal chain and make a late
        // fetch callback return early. The infinite animators are cancelled so they stop driving
        // the views of a destroyed activity.
        super.onDestroy();
        if (headerHandler != null) {
            headerHandler.removeCallbacks(headerRunnable);
            headerHandler = null;
        }
        if (radarAnimator != null) {
            radarAnimator.cancel();
            radarAnimator = null;
        }
        if (animSet != null) {
            animSet.cancel();
            animSet = null;
        }
    }

    @Override
    public void onBackPressed() {
        // moveTaskToBack(false) moves the task only when this activity is the root of its task;
        // the activity is not finished in either case.
        moveTaskToBack(false);
    }

    @Override
    public void showRecentContact(RecentContact recent) {

    }

    @OnClick(R.id.tv_sayhello)
    public void onViewClicked() {
        sayHello();
    }

    /**
     * Fetches a JSON list of avatar sources and fills civ1 to civ6 in list order. A list of three
     * fills civ1 to civ3, and the rest keep what the layout gives them. Entries past the sixth are
     * ignored. All six views are still revealed.
     */
    private void loadHeader() {
        ApiManager.getRandomHeader(new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                // onDestroy nulls the handler; nothing is shown if the activity is gone.
                if (headerHandler == null)
                    return;
                List<String> urlList = GsonUtil.GsonToList(data, String.class);
                if (urlList.size() >= 1)
                    GlideUtil.loadUserHeaderImage(urlList.get(0), RadarActivity.this, civ1);
                if (urlList.size() >= 2)
                    GlideUtil.loadUserHeaderImage(urlList.get(1), RadarActivity.this, civ2);
                if (urlList.size() >= 3)
                    GlideUtil.loadUserHeaderImage(urlList.get(2), RadarActivity.this, civ3);
                if (urlList.size() >= 4)
                    GlideUtil.loadUserHeaderImage(urlList.get(3), RadarActivity.this, civ4);
                if (urlList.size() >= 5)
                    GlideUtil.loadUserHeaderImage(urlList.get(4), RadarActivity.this, civ5);
                if (urlList.size() >= 6)
                    GlideUtil.loadUserHeaderImage(urlList.get(5), RadarActivity.this, civ6);
                // The first reveal step runs 2000 ms after the list is handled; each later step
                // posts itself.
                headerHandler.postDelayed(headerRunnable, 2000);
            }

            @Override
            public void onFailed(int err, String msg) {
                // On failure only a toast appears. headerRunnable is never posted, so this code
                // never makes tvMsg and tvSayhello visible.
                showToast(msg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Runs once say-hello is tapped. The preference and stack changes come before MainActivity is
     * opened, and this screen is finished last.
     */
    private void sayHello() {
        SPUtils.setParam("firstregister", true);
        // 首次登录直接跳转到栈顶
        ActivityStack.moveFirst(RadarActivity.class);
        ActivityStack.moveBefore(RadarActivity.class);
        MainActivity.start(this);
        finish();
    }

}
