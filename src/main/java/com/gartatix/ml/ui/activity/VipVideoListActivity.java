/*
 * Shows a two-column grid of VIP videos, where playback is allowed only when the signed-in user is
 * VIP. The user's info is fetched first, and its response both persists the bean and builds the
 * adapter with the VIP flag. The adapter doubles as the pull-to-refresh listener, so it loads its
 * own pages and reports back through onstop and isLoading. Event-bus messages from elsewhere patch
 * follow, like and comment state into rows already shown.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.event.VipVideoRefreshEvent;
import com.gartatix.ml.ui.adapter.CommunityAdapter;
import com.gartatix.ml.ui.fragment.TopUpHintFragment;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.view.EmptyView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipVideoListActivity extends WCBaseActivity {
    /**
     * Needs only the launching activity, because no extras are passed and the list is fetched
     * after start-up.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VipVideoListActivity.class);
        activity.startActivity(intent);
    }
    @BindView(R.id.rcy_community)
    RecyclerView rcyCommunity;
    /**
     * Stays null until the user-info response arrives, which is why onEvent checks it first.
     */
    private CommunityAdapter adapter;
    @BindView(R.id.refresh)
    EasyRefreshLayout refresh;
    @BindView(R.id.iv_vip)
    ImageView ivVip;

    @Override
    public int getlayout() {
        return R.layout.activity_vip_video_list;
    }


    /**
     * Runs on the main thread, so notifyItemChanged can be called directly. The flag picks the
     * update: 1 means follow state, 2 means like state, and any other value means comment count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipVideoRefreshEvent event) {
        if (adapter == null) {
            return;
        }
        // Looked up before the flag is checked, but only the like and comment branches use it.
        final VideoListBean videoListBean = adapter.getItem(event.getPos());
        // Follow state belongs to a user, not to a video, so every row by that user is updated. If
        // one author has rows 0 and 3, both rows refresh.
        if (event.getFlag() == 1) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getUserId() == event.getUserId()) {
                    adapter.getData().get(i).setUserFollow(event.isUserFollow());
                    adapter.notifyItemChanged(i);
                }
            }
        } else {
            if (event.getFlag() == 2) {
                videoListBean.setLove(event.getLove());
                videoListBean.setUserLike(event.isUserLike());
                adapter.notifyItemChanged(event.getPos());
            } else {
                // Reached for every flag other than 1 and 2, and changes only the row at the
                // event's position.
                videoListBean.setCommentNum(event.getCommentNum());
                adapter.notifyItemChanged(event.getPos());
            }
        }
    }

    @Override
    public void initData() {
        ivVip.setColorFilter(Color.parseColor("#FFDC71"));
        // The adapter is not created here; it is built in the response callback.
        getUserInfo();
    }

    private void getUserInfo() {
        OkgoRequest.getUserInfo((String) SPUtils.getParam("user_id", ""), new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean userInfoBean) {
                // A getIsVip value of exactly 1 counts as VIP, and any other value, including 0,
                // blocks playback.
                initAdapter(rcyCommunity,userInfoBean.getIsVip()==1);
                userInfoBean.save();
            }
        });
    }

    /**
     * Takes the list as a parameter, which shadows the bound field of the same name; both point to
     * the same view.
     */
    private void initAdapter(RecyclerView rcyCommunity,boolean isVip) {
        rcyCommunity.setLayoutManager(new GridLayoutManager(rcyCommunity.getContext(), 2, GridLayoutManager.VERTICAL, false));
        adapter = new CommunityAdapter(true, new ArrayList<VideoListBean>()) {
            @Override
            public void onItemClick(View view, int pos, VideoListBean item) {
                // The VIP flag is captured when the adapter is built and is not re-read on later
                // clicks.
                if (isVip){
                    VipVideoActivity.start(VipVideoListActivity.this, item, pos);
                }else{
                    TopUpHintFragment.start(getSupportFragmentManager(), true, "您当前为非VIP用户，暂时无法播放");
                }
            }

            // Ends both the refresh spinner and the load-more spinner, so one callback covers
            // either kind of request.
            @Override
            public void onstop() {
                refresh.refreshComplete();
                refresh.loadMoreComplete();
            }

            // When isLoading is false, load-more is switched off and the layout stops offering
            // further pages.
            @Override
            public void isLoading(boolean isLoading) {
                refresh.setLoadMoreModel(isLoading ? LoadModel.COMMON_MODEL : LoadModel.NONE);
            }
        };
        adapter.setVip(isVip);
        adapter.setEmptyView(EmptyView.getInstance().getView(rcyCommunity.getContext()));
        rcyCommunity.setAdapter(adapter);
        // Must run before onRefreshing so the layout is listening when the first load starts.
        refresh.addEasyEvent(adapter);
        adapter.onRefreshing();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
