/*
 * Shows a two-column grid of video entries with pull-to-refresh and load-more. initData requests
 * the current user's info, and only when it arrives is the adapter built and the add-video button
 * shown or hidden by the isHost value. The fragment is registered on EventBus from onCreateView to
 * onDestroyView. While registered it applies VipVideoRefreshEvent changes (follow state, likes or
 * comment count) to the items already loaded.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCBaseFragment;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.event.VipVideoRefreshEvent;
import com.gartatix.ml.ui.activity.PostVideosActivity;
import com.gartatix.ml.ui.activity.VipVideoActivity;
import com.gartatix.ml.ui.activity.VipVideoListActivity;
import com.gartatix.ml.ui.adapter.CommunityAdapter;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.EmptyView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends WCBaseFragment {
    @BindView(R.id.rcy_community)
    RecyclerView rcyCommunity;
    @BindView(R.id.add_video)
    ImageView addVideo;
    @BindView(R.id.refresh)
    EasyRefreshLayout refresh;

    /**
     * Returns a new instance without arguments.
     */
    public static CommunityFragment getInstance() {
        return new CommunityFragment();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_community;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is built and unregistered in onDestroyView, so each view
        // lifetime has one registration.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipVideoRefreshEvent event) {
        // adapter is null until the user info callback has built it, so events arriving earlier
        // are dropped.
        if (adapter == null) return;
        // Looked up before the flag check but used only by flags other than 1.
        VideoListBean videoListBean = adapter.getItem(event.getPos());
        // Flag 1 ignores pos and updates every loaded item with the event's user id, e.g. a user
        // with three videos in the grid gets three rows refreshed.
        if (event.getFlag() == 1) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getUserId() == event.getUserId()) {
                    adapter.getData().get(i).setUserFollow(event.isUserFollow());
                    adapter.notifyItemChanged(i);
                }
            }
        } else if (event.getFlag() == 2) {
            videoListBean.setLove(event.getLove());
            videoListBean.setUserLike(event.isUserLike());
            adapter.notifyItemChanged(event.getPos());
        } else {
            videoListBean.setCommentNum(event.getCommentNum());
            adapter.notifyItemChanged(event.getPos());
        }
    }

    /**
     * Null until getUserInfo's callback runs initAdapter.
     */
    private CommunityAdapter adapter;

    @Override
    public void initData() {
        getUserInfo();
    }

    private void getUserInfo() {
        // The user id comes from stored preferences, with an empty string as the default.
        OkgoRequest.getUserInfo((String) SPUtils.getParam("user_id", ""), new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean userInfoBean) {
                // The adapter is built inside the callback, so the grid stays empty until the user
                // info response arrives.
                initAdapter(rcyCommunity);
                initHost(userInfoBean.getIsHost() == 1);
                userInfoBean.save();
            }
        });
    }

    private void initAdapter(RecyclerView rcyCommunity) {
        // Vertical grid with two columns.
        rcyCommunity.setLayoutManager(new GridLayoutManager(rcyCommunity.getContext(), 2, GridLayoutManager.VERTICAL, false));
        adapter = new CommunityAdapter(false, new ArrayList<>()) {
            @Override
            public void onItemClick(View view, int position, VideoListBean videoListBean) {
                // A tap on position 0 does not open VipVideoActivity.
                if (position != 0) {
                    VipVideoActivity.start(getActivity(), videoListBean, position);
                }
            }

            @Override
            public void onstop() {
                // Ends both the refresh indicator and the load-more indicator at once.
                refresh.refreshComplete();
                refresh.loadMoreComplete();
            }

            @Override
            public void isLoading(boolean load) {
                // true enables load-more in COMMON_MODEL; false switches it off with NONE.
                refresh.setLoadMoreModel(load ? LoadModel.COMMON_MODEL : LoadModel.NONE);
            }

            @Override
            public void toVipListVideo() {
                // Reads the stored user info: VIP users open the list, everyone else gets the
                // top-up dialog with a non-VIP hint.
                if (UserUtils.getUserInfo().getIsVip() == 1) {
                    VipVideoListActivity.start(getActivity());
                } else {
                    TopUpHintFragment.start(getFragmentManager(), true, "您当前为非VIP用户，暂时无法播放");
                }
            }
        };
        adapter.setEmptyView(EmptyView.getInstance().getView(rcyCommunity.getContext()));
        rcyCommunity.setAdapter(adapter);
        // The adapter is registered as the refresh layout's event listener, so pull and load-more
        // gestures reach it.
        refresh.addEasyEvent(adapter);
        // Starts the first load as soon as the grid is set up.
        adapter.onRefreshing();
    }

    public void onViewClicked() {
        Activity activity = getActivity();
        // Skips the start when the fragment has no activity or its activity is finishing.
        if (activity == null || activity.isFinishing()) return;
        PostVideosActivity.start(activity);
    }

    private void initHost(boolean b) {
        // b is true when isHost equals 1; only then is the button visible and clickable.
        if (b) {
            addVideo.setVisibility(View.VISIBLE);
            addVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked();
                }
            });
        } else {
            addVideo.setVisibility(View.GONE);
        }
    }
}
