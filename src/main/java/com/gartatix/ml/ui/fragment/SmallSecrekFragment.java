/*
 * Screen listing secret entries in a refreshable RecyclerView. It also refreshes the cached user
 * profile. initData starts a profile fetch and then builds an adapter that serves both
 * pull-to-refresh and load-more, starting the first load itself. Adapter callbacks open the ask
 * screen, play voice clips and end both loading indicators.
 */
package com.gartatix.ml.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCBaseFragment;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.VoicePlayUtils;
import com.gartatix.ml.ui.activity.AskSecrekActivity;
import com.gartatix.ml.ui.adapter.SmallSecrekAdapter;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.EmptyView;

import java.util.ArrayList;

public class SmallSecrekFragment extends WCBaseFragment {
    public static final String isvip = "isvip";
    public static final String ishost = "isHost";

    @BindView(R.id.rcy_small_secrek)
    RecyclerView rcySmallSecrek;
    @BindView(R.id.refresh_small_secrek)
    EasyRefreshLayout refreshSmallSecrek;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private SmallSecrekAdapter adapter;
    private UserInfoBean userInfoBean;

    @Override
    public void initData() {
        // The fetch uses getUserInfoBean, which falls back to the locally stored user, so the
        // request has an id before any fresh profile arrives.
        getUserInfo();
        initSecrekAdapter();
    }

    private void initSecrekAdapter() {
        nestedScrollView.setSmoothScrollingEnabled(true);
        adapter = new SmallSecrekAdapter(new ArrayList<>(), getActivity()) {
            @Override
            public void onAskSecrek(int id, String forward) {
                // Skips opening AskSecrekActivity when the host is finishing.
                if (isFinishing()) return;
                AskSecrekActivity.Start(getActivity(), forward);
            }

            @Override
            public void playVoice(String path, ImageView voiceImage, boolean isvip) {
                // The isvip flag is ignored, and every clip plays through playVipVoice.
                VoicePlayUtils.getInstance().playVipVoice(path, voiceImage);
            }

            // Ends both indicators, because the same adapter handles both refresh and load-more
            // events.
            @Override
            public void onStop() {
                refreshSmallSecrek.refreshComplete();
                refreshSmallSecrek.loadMoreComplete();
            }
        };
        adapter.setEmptyView(EmptyView.getInstance().getView(rcySmallSecrek.getContext()));
        refreshSmallSecrek.addEasyEvent(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcySmallSecrek.setLayoutManager(manager);
        rcySmallSecrek.setAdapter(adapter);
        // Starts the first load without waiting for a pull.
        adapter.onRefreshing();
    }

    public UserInfoBean getUserInfoBean() {
        // Lazily loads the stored user. It is later replaced and saved when getUserInfo succeeds.
        if (userInfoBean == null) {
            userInfoBean = UserUtils.getUserInfo();
        }
        return userInfoBean;
    }

    public void getUserInfo() {
        OkgoRequest.getUserInfo(getUserInfoBean().getUserId(), new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean obj) {
                userInfoBean = obj;
                userInfoBean.save();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_smallsecrek;
    }
}
