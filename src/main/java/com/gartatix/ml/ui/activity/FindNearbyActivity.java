/*
 * Shows a map screen with the user's avatar under a ripple animation while a random set of hosts
 * is fetched. On success, up to five host avatars are placed as markers at fixed spots over the
 * map. Then, whether the request succeeded or failed, a three-second timer forwards the same
 * intent to HostRecommendActivity with the fetched list and closes this screen. Back cancels the
 * pending timer and returns to MainActivity. The timer's Disposable, stored in onSubscribe, is the
 * state shared between the timer and the Back and destroy handlers.
 */
package com.gartatix.ml.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.bean.HostItemBean;
import com.gartatix.ml.common.SVGANormalUtils;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.ui.activity.base.BaseExtActivity;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FindNearbyActivity extends BaseExtActivity {

    /**
     * Holds the window's decor view, cast to FrameLayout; markers are added straight onto it, so
     * their margins are measured from its top-left corner.
     */
    FrameLayout container;

    /**
     * Stays null until a successful response is parsed, so after a failed request the next screen
     * receives a null list extra.
     */
    ArrayList<HostItemBean> items;

    private Disposable timerDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_nearby);
        container = (FrameLayout) getWindow().getDecorView();
        container.setBackground(getResources().getDrawable(R.mipmap.bg_nearby_map));

        CircleImageView icon = findViewById(R.id.fn_avatar_img);
        SVGAImageView svgaView = findViewById(R.id.fn_svg_img);
        SVGANormalUtils.getInstance().loadAssetsFile("ripple.svga", svgaView);
        GlideUtil.loadImage(UserUtils.getUserInfo().getIcon(), this, icon);

        ApiManager.getRandomLikeHost(new HttpCallback() {
            @Override
            public void onSuccess(String result){
                // After Back the screen is finishing, and neither markers nor the timer start.
                if (isFinishing()) return;
                items = (ArrayList<HostItemBean>) GsonUtil.GsonToList(result, HostItemBean.class);
                // Caps the markers at five to match the five fixed positions in addMarkViews. For
                // example, 8 hosts give subList(0, 5), while 3 hosts are all shown at positions 0
                // to 2. The timer still passes on the full list, not the sublist.
                if (items != null && items.size() > 0) {
                    addMarkViews(items.size() >= 5 ? items.subList(0, 5) : items);
                }
                // Started after the markers are added, so they are on screen during the
                // three-second wait.
                startTimer();
            }
            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                if (isFinishing()) return;
                // A failed request still moves on after the delay, with items still null.
                startTimer();
            }
        });
    }

    /**
     * Each marker is a 50 by 62 dp frame with the marker drawable as its background and the avatar
     * inside it. The bottom padding of 20 dp, against 5 dp on the other sides, leaves the lower
     * part of the background uncovered.
     */
    private void addMarkViews(List<HostItemBean> list) {
        int ivWidth = DensityUtil.dip2px(50, this);
        int ivHeight = DensityUtil.dip2px(62, this);
        int ivPadding = DensityUtil.dip2px(5, this);
        int ivPaddingBot = DensityUtil.dip2px(20, this);

        int leftMargin;
        int topMargin;
        for (int i = 0; i < list.size(); i++) {
            FrameLayout markFL = new FrameLayout(this);
            CircleImageView imageView = new CircleImageView(this);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ivWidth, ivHeight);
            // Margins are dp values chosen by index. Index 0, for example, lands 238 dp from the
            // left and 146 dp from the top once dip2px converts them. The default branch is not
            // reached while the caller passes at most five items.
            switch (i) {
                case 0:
                    leftMargin = 238;
                    topMargin = 146;
                    break;
                case 1:
                    leftMargin = 39;
                    topMargin = 289;
                    break;
                case 2:
                    leftMargin = 60;
                    topMargin = 67;
                    break;
                case 3:
                    leftMargin = 271;
                    topMargin = 437;
                    break;
                case 4:
                    leftMargin = 94;
                    topMargin = 506;
                    break;
                default:
                    leftMargin = 0;
                    topMargin = 0;
            }
            params.leftMargin = DensityUtil.dip2px(leftMargin, this);
            params.topMargin = DensityUtil.dip2px(topMargin, this);
            markFL.setLayoutParams(params);
            markFL.setBackground(getResources().getDrawable(R.mipmap.ic_mark_orange));
            markFL.setPadding(ivPadding, ivPadding, ivPadding, ivPaddingBot);

            // -1 is MATCH_PARENT, so the avatar fills the marker frame inside its padding.
            imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            GlideUtil.loadImage(list.get(i).getIcon(), this, imageView);

            markFL.addView(imageView);
            container.addView(markFL);
        }
    }

    private void startTimer() {
        // The subscription is kept so it can be disposed when the user leaves with Back or the
        // screen is destroyed.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Reuses the incoming intent, so extras it arrived with, such as the label
                        // list put in by FriendFindActivity, travel on to HostRecommendActivity
                        // along with the host list.
                        Intent intent = getIntent();
                        intent.setClass(FindNearbyActivity.this, HostRecommendActivity.class);
                        // items is null here when the request failed.
                        intent.putParcelableArrayListExtra("guide_host_list", items);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // MainActivity is started before super.onBackPressed finishes this screen.
        MainActivity.start(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops onNext from starting the next screen once this one is gone.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }
}
