/*
 * Shows four tabs: a posts list and three question lists (waiting, answered and sent). Each list
 * sits in its own EasyRefreshLayout, and only one layout is visible at a time. initData creates
 * the waiting-answer adapter. onStart then hands it the activity, fills refreshLayouts in tab
 * order, builds the other three adapters, shows tab 0 and starts the posts refresh. It hides two
 * tabs until requestUserInfo reports that the user is a host. Tab clicks go through onViewClicked,
 * which loads a question list the first time it is opened while empty and then calls select to
 * swap the visible layout. userInfoBean feeds both the VIP check for voice playback and the host
 * check, and it is refetched whenever the fragment reappears.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCBaseFragment;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.VoicePlayUtils;
import com.gartatix.ml.ui.activity.AskSecrekActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.PastSecrekActivity;
import com.gartatix.ml.ui.activity.SecrekSpecificActivity;
import com.gartatix.ml.ui.adapter.SecrekAdapter;
import com.gartatix.ml.ui.adapter.ToAnswerAdapter;
import com.gartatix.ml.util.CustomLinearLayoutManager;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class SecrekFragment extends WCBaseFragment {
    @BindView(R.id.cb_secrek)
    RadioButton cbSecrek;
    @BindView(R.id.cb_to_answer)
    RadioButton cbToAnswer;
    @BindView(R.id.cb_answered)
    RadioButton cbAnswered;
    @BindView(R.id.cb_question)
    RadioButton cbQuestion;
    @BindView(R.id.rcy_secrek)
    RecyclerView rcySecrek;
    @BindView(R.id.rcy_wait_answer)
    RecyclerView rcyWaitAnswer;
    @BindView(R.id.rcy_answered)
    RecyclerView rcyAnswered;
    @BindView(R.id.rcy_question)
    RecyclerView rcyQuestion;
    @BindView(R.id.refresh_secrek)
    EasyRefreshLayout refreshSecrek;
    @BindView(R.id.refresh_wait_answer)
    EasyRefreshLayout refreshWaitAnswer;
    @BindView(R.id.refresh_answered)
    EasyRefreshLayout refreshAnswered;
    @BindView(R.id.refresh_question)
    EasyRefreshLayout refreshQuestion;
    /**
     * The layout that select most recently made visible.
     */
    private EasyRefreshLayout nowRefreshLayout;//当前显示的刷新布局
    /**
     * Positions must match the tab numbers passed to select: 0 posts, 1 waiting, 2 answered, 3
     * sent.
     */
    private List<EasyRefreshLayout> refreshLayouts = new ArrayList<>();
    /**
     * -1 means no tab has been shown yet, so the first select has nothing to hide.
     */
    private int perIndex = -1; //用于标记当前选中的下标
    private SecrekAdapter secrekAdapter;
    private ToAnswerAdapter answerAdapter;//待回答
    private ToAnswerAdapter answerAdapter2;//已回答
    private ToAnswerAdapter answerAdapter3;//送出的问题
    private UserInfoBean userInfoBean;
    /**
     * Cached in onStart; the onToUserMain callbacks check it for null and for finishing before
     * opening a profile.
     */
    private Activity activity;


    public static SecrekFragment getInstance() {
        return new SecrekFragment();
    }

    @Override
    public void initData() {
        initToAnswerAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
        // answerAdapter must already exist here; it is created only in initToAnswerAdapter, which
        // initData calls.
        answerAdapter.setActivity(activity);
        initRefreshLayoutList();
        cbSecrek.setChecked(true);
        initSecrekAdapter();
        initAnsweredAdapter();
        initQuestionAdapter();
        // If tab 0 is already the selected tab, as on a later onStart, select returns without
        // changing anything.
        select(0);
        // Starts the first load of the posts list, since only the question tabs load on click.
        secrekAdapter.onRefreshing();
        // These two tabs stay hidden unless requestUserInfo's callback finds isHost equal to 1.
        cbToAnswer.setVisibility(View.GONE);
        cbAnswered.setVisibility(View.GONE);
        requestUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Stops any playing clip while the fragment is hidden; showing it again refetches the
            // user instead.
            VoicePlayUtils.getInstance().stopVoice();//释放
        } else {
            requestUserInfo();
        }
    }

    /**
     * 初始化EasyRefreshLayout列表
     */
    private void initRefreshLayoutList() {
        // rcyWaitAnswer is left out because initToAnswerAdapter gives it a
        // CustomLinearLayoutManager, which is also passed to its adapter.
        getRecyclerView(rcySecrek);
        getRecyclerView(rcyAnswered);
        getRecyclerView(rcyQuestion);
        refreshLayouts.add(refreshSecrek);
        refreshLayouts.add(refreshWaitAnswer);
        refreshLayouts.add(refreshAnswered);
        refreshLayouts.add(refreshQuestion);
    }

    private void getRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @OnClick({R.id.cb_secrek, R.id.cb_to_answer, R.id.cb_answered, R.id.cb_question})
    public void onViewClicked(View view) {
        // Each question tab loads only while its adapter holds no data, so switching back keeps
        // loaded items. A tab whose load returned nothing will try again on the next click.
        switch (view.getId()) {
            case R.id.cb_secrek://爆料贴
                select(0);
                break;
            case R.id.cb_to_answer://待回答
                if (answerAdapter.getData().size() == 0) {
                    answerAdapter.getAnswer();
                }
                select(1);
                break;
            case R.id.cb_answered://已回答
                if (answerAdapter2.getData().size() == 0) {
                    answerAdapter2.getAnswer();
                }
                select(2);
                break;
            case R.id.cb_question://送出的问题
                if (answerAdapter3.getData().size() == 0) {
                    answerAdapter3.getAnswer();
                }
                select(3);
                break;
        }
    }


    /**
     * 初始化爆料页列表
     */
    private void initSecrekAdapter() {
        secrekAdapter = new SecrekAdapter(new ArrayList(), getFragmentManager()) {
            @Override
            public void onAskSecrek(int position, String userId) {
                if (isFinishing()) {
                    return;
                }
                AskSecrekActivity.Start(getActivity(), userId);
            }

            @Override
            public void playVoice(String voiceUrl, ImageView ivVoice, boolean isFree) {
                // Free clips play for everyone; paid clips play only when isVip is 1, and
                // otherwise the top-up hint is shown.
                if (getUserInfo().getIsVip() != 1 && !isFree) {//不是vip且 语音不是免费的
                    TopUpHintFragment.start(getFragmentManager(), "您当前为非VIP用户，暂时无法偷听");
                } else {
                    VoicePlayUtils.getInstance().playVipVoice(voiceUrl, ivVoice);
                }
            }

            @Override
            public void onStop() {
                // Ends the refresh and load-more animation on the posts layout.
                EasyRefreshLayout refreshLayout = refreshSecrek;
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
            }

            @Override
            public void onToUserMain(String userId) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                MyInfoActivity.start(userId, activity);
            }

            @Override
            public void onItemHeaderlistener(int position) {
                if (isFinishing()) {
                    return;
                }
                SecrekSpecificActivity.start(getActivity(), position);
            }

            @Override
            public void onToPast() {
                if (isFinishing()) {
                    return;
                }
                PastSecrekActivity.start(getActivity());
            }
        };
        secrekAdapter.setEmptyView(EmptyView.getInstance().getView(rcySecrek.getContext()));
        rcySecrek.setAdapter(secrekAdapter);
        refreshSecrek.addEasyEvent(secrekAdapter);
    }

    /**
     * 初始化待回答列表
     */
    private void initToAnswerAdapter() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(rcyWaitAnswer.getContext());
        rcyWaitAnswer.setLayoutManager(layoutManager);
        // The null checks here and in the next two init methods keep existing adapters and their
        // data when the method runs again.
        if (answerAdapter == null) {
            answerAdapter = new ToAnswerAdapter(layoutManager, 1, new ArrayList()) {

                @Override
                public void onstop() {
                    refreshWaitAnswer.refreshComplete();
                    refreshWaitAnswer.loadMoreComplete();
                }

                @Override
                public void onToUserMain(String userId) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    MyInfoActivity.start(userId, activity);
                }
            };
            answerAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
            answerAdapter.setEmptyView(EmptyView.getInstance().getView(rcySecrek.getContext()));
            rcyWaitAnswer.setAdapter(answerAdapter);
            refreshWaitAnswer.addEasyEvent(answerAdapter);
            // Only the waiting-answer adapter is also given a reference to its refresh layout.
            answerAdapter.setRefreshLayout(refreshWaitAnswer);
        }
    }

    /**
     * 初始化已回答列表
     */
    private void initAnsweredAdapter() {
        if (answerAdapter2 == null) {
            answerAdapter2 = new ToAnswerAdapter(2, new ArrayList()) {
                @Override
                public void onstop() {
                    refreshAnswered.refreshComplete();
                    refreshAnswered.loadMoreComplete();
                }

                @Override
                public void onToUserMain(String userId) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    MyInfoActivity.start(userId, activity);
                }
            };
            answerAdapter2.setEmptyView(EmptyView.getInstance().getView(rcySecrek.getContext()));
            rcyAnswered.setAdapter(answerAdapter2);
            refreshAnswered.addEasyEvent(answerAdapter2);
        }
    }

    /**
     * 初始化送出的问题
     */
    private void initQuestionAdapter() {
        if (answerAdapter3 == null) {
            answerAdapter3 = new ToAnswerAdapter(3, new ArrayList()) {

                @Override
                public void onstop() {
                    refreshQuestion.refreshComplete();
                    refreshQuestion.loadMoreComplete();
                }

                @Override
                public void onToUserMain(String userId) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    MyInfoActivity.start(userId, activity);
                }
            };
            answerAdapter3.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    return false;
                }
            });
            answerAdapter3.setEmptyView(EmptyView.getInstance().getView(rcySecrek.getContext()));
            rcyQuestion.setAdapter(answerAdapter3);
            refreshQuestion.addEasyEvent(answerAdapter3);
        }
    }

    /**
     * 选中
     *
     * @param index 选中的下标
     */
    private void select(int index) {
        int size = refreshLayouts.size();
        // An out-of-range index or the tab already shown leaves the layouts unchanged. Example:
        // after select(0), select(1) hides layout 0, shows layout 1 and sets perIndex to 1.
        if (index >= size || index == perIndex) {
            return;
        }
        if (perIndex != -1 && perIndex < size) {
            refreshLayouts.get(perIndex).setVisibility(View.GONE);
        }
        nowRefreshLayout = refreshLayouts.get(index);
        nowRefreshLayout.setVisibility(View.VISIBLE);
        perIndex = index;
    }

    private UserInfoBean getUserInfo() {
        if (userInfoBean == null) {
            userInfoBean = UserUtils.getUserInfo();
        }
        return userInfoBean;
    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo() {
        String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserInfo(userId, new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {

            @Override
            public void onResultObject(UserInfoBean data) {
                userInfoBean = data;
                // The view null checks matter because the response can arrive after unbind has set
                // these fields to null. Once shown, the tabs are hidden again only by the next
                // onStart.
                if (userInfoBean.getIsHost() == 1 && cbToAnswer != null && cbAnswered != null) {
                    cbToAnswer.setVisibility(View.VISIBLE);
                    cbAnswered.setVisibility(View.VISIBLE);
                }
                userInfoBean.save();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped on pause as well as on hide.
        VoicePlayUtils.getInstance().stopVoice();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_secrek;
    }
}
