/*
 * Shows a full-screen vertical video feed, one item per page, and plays the item on screen; the
 * presenter holds the list data, the current position and the feed's flag. Paging callbacks update
 * that position and post a VideoListStartEvent, and the handler for that event starts the player
 * in the first attached child. It does so only while this feed is resumed and marked playable. A
 * VideoListFlagEvent marks as playable only the feed whose flag matches. Follow, like, comment and
 * call actions need a logged-in user and report back through contract callbacks that patch visible
 * rows in place.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.contract.VideoListContract;
import com.gartatix.ml.event.VideoComentNumEvent;
import com.gartatix.ml.event.VideoListFlagEvent;
import com.gartatix.ml.event.VideoListRefreshEvent;
import com.gartatix.ml.event.VideoListStartEvent;
import com.gartatix.ml.presenter.VideoListPresenter;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity2;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.adapter.VideoListAdapter;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.NetUtils;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.player.CustomView.MyStandardGSYVideoPlayer;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.dialog.CommentDialogFragment;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.gartatix.ml.view.dialog.MyMsgDialog;
import com.gartatix.ml.view.viewpager.OnViewPagerListener;
import com.gartatix.ml.view.viewpager.ViewPagerLayoutManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers on the EventBus from onCreateView until onDestroyView, so its event handlers run only
 * while a view exists.
 */
public class VideoListFragment extends BaseMVPFragment<VideoListContract.IView, VideoListPresenter> implements VideoListContract.IView {


    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.videolist_rv)
    RecyclerView videolistRv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    Unbinder unbinder;

    /**
     * Created lazily by getPresenter and reused, so every call below works on the same position,
     * flag and list state.
     */
    private VideoListPresenter videoListPresenter;
    private VideoListAdapter videoListAdapter;

    private HeaderAndFooterRecyclerViewAdapter adapter;
    private ViewPagerLayoutManager mLayoutManager;
    /**
     * True only for the feed whose flag matched the last VideoListFlagEvent; while false, start
     * events are ignored, onResume starts nothing and page release does not stop other players.
     */
    private boolean canPlay = true;
    /**
     * Cleared in onPause and set in onResume, so a paused feed does not start playback or react to
     * comment-count events.
     */
    private boolean isResume = true;
    /**
     * The target of a pending video call, saved by onStartVideo and read by onRequestSucess1 after
     * the permission request returns.
     */
    private String userid = "";


    /**
     * The flag is stored under the key "VideoListFragment" and handed to the presenter's initExtra
     * in onCreateView; it is the value compared against event flags.
     */
    public static VideoListFragment newInstance(int flag) {
        VideoListFragment videoListFragment = new VideoListFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("VideoListFragment", flag);

        videoListFragment.setArguments(bundle);

        return videoListFragment;
    }

    @Override
    protected VideoListPresenter getPresenter() {
        // The presenter is built with this view and the activity only once, on the first call.
        if (videoListPresenter == null) {
            videoListPresenter = new VideoListPresenter(this, mActivity);
        }

        return videoListPresenter;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    public ImmersionBar getImmersionBar() {

        return mImmersionBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments are passed before anything else so the presenter knows the feed's flag
        // before any events or callbacks arrive.
        getPresenter().initExtra(getArguments());

        // Registration comes before the view exists, so every handler below that touches
        // videolistRv relies on the view being created in the same call.
        EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {

        // Stretches the empty/error layout to the full display width and height so it covers the
        // whole page.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();

        layoutParams.height = mActivity.getWindowManager().getDefaultDisplay().getHeight();

        layoutParams.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();

        emptyLayout.setLayoutParams(layoutParams);

        videolistRv.setHasFixedSize(true);

        mLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        videolistRv.setLayoutManager(mLayoutManager);
        videoListAdapter = getPresenter().initAdapter();

        // Wrapping the list adapter lets the scroll listener and footer methods show a loading or
        // end footer; data-change notifications still go to the inner videoListAdapter.
        adapter = new HeaderAndFooterRecyclerViewAdapter(videoListAdapter);

        videolistRv.setAdapter(adapter);


        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                Log.e("onInitComplete");
                // The first page is position 0 once the layout manager is ready; a start event is
                // posted only if a page is already attached.
                getPresenter().setPos(0);

                if (videolistRv.getChildAt(0) != null) {
                    EventBus.getDefault().post(new VideoListStartEvent(getPresenter().getFlag()));
                }

            }

            @Override
            public void onPageRelease(boolean isNext, int pos) {

                // A release for a page other than the current position counts as a stray release:
                // it clears the presenter's isNext so the following onPageSelected is skipped.
                if (pos != getPresenter().getPos()) {
                    getPresenter().set_isNext(false);
                    return;
                }

                // Only the playable feed stops playback, so a background feed does not stop the
                // player of the feed on screen.
                if (canPlay) {
                    GSYVideoManager.releaseAllVideos();
                }

                getPresenter().set_isNext(true);

                getPresenter().set_isBottom(false);

                // The position moves by one step in the scroll direction; for example, releasing
                // page 4 while moving forward makes it 5 before onPageSelected arrives.
                if (isNext) {
                    getPresenter().setPos(getPresenter().getPos() + 1);

                } else {
                    getPresenter().setPos(getPresenter().getPos() - 1);

                }
            }

            @Override
            public void onPageSelected(int postion, boolean isBottom) {

                if (videolistRv == null) {
                    return;
                }

                // Skips selection when the last selected page was at the bottom or the last
                // release was a stray one, so playback is not restarted twice for the same page.
                if (getPresenter().get_isBottom() || !getPresenter().get_isNext()) {
                    return;
                }

                getPresenter().setPos(postion);

                // With one page per screen, the first attached child is taken as the page being
                // shown.
                View itemView = videolistRv.getChildAt(0);

                if (itemView != null) {

                    EventBus.getDefault().post(new VideoListStartEvent(getPresenter().getFlag()));

                    // Positions queued by a follow-change event have their follow icon set again
                    // from the bean, because their rows may not have been attached when the change
                    // arrived.
                    if (getPresenter().getRefreshId().contains(postion)){
                        refreshView(itemView,postion);
                    }

                    // Stored only after a page is found, so the next selection is skipped while
                    // the list sits at its bottom edge.
                    getPresenter().set_isBottom(isBottom);
                }
            }
        });


        videolistRv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);

                // Loads the next page only when no load is in progress, the footer does not show
                // the end state and no pull-to-refresh is running, so two requests never overlap
                // from this listener.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(videolistRv);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                if (state == LoadingFooter.State.TheEnd) {
                    return;
                }

                if (srl != null && srl.isRefreshing()) {
                    return;
                }

                getPresenter().loadMoreData();
            }

        });


        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().onRefresh();
            }
        });


        // Each action below first checks login and opens LoginActivity instead when no user is
        // logged in.
        videoListAdapter.setItemClickListener(new VideoListAdapter.ItemClickListener() {
            @Override
            public void onGoUserInfo(String userid) {

                if (!UserUtils.isUserLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }

                MyInfoActivity.start(userid, getActivity());
            }

            @Override
            public void onAddConcern(String userid, int pos) {

                if (!UserUtils.isUserLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }

                getPresenter().addConcern(userid, pos);
            }

            @Override
            public void onClickZan(int videoId, int pos) {

                if (!UserUtils.isUserLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }

                getPresenter().addZan(videoId, pos);
            }

            @Override
            public void onComment(int videoId, int commentNum, int pos) {

                if (!UserUtils.isUserLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }


                // Keyboard handling of the immersion bar is switched off before the comment dialog
                // opens; any exception from showing the dialog is only logged.
                try {
                    mImmersionBar.keyboardEnable(false)
                            .init();
                    CommentDialogFragment dialog1 = CommentDialogFragment.getInstance(videoId, pos);
                    dialog1.show(getChildFragmentManager(), "");
                } catch (Exception e) {
                    Log.e(e.getMessage());
                }
            }

            @Override
            public void onStartVideo(String userid, int receiveVideo, int pos) {

                if (!UserUtils.isUserLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }

                // Saved so the permission callback knows whom to call once the presenter's
                // loadWallet check allows a call.
                VideoListFragment.this.userid = userid;

                getPresenter().loadWallet(pos, userid);

            }
        });

    }


    /**
     * 更新局部View
     *
     * @param itemView
     * @param pos
     */
    private void refreshView(View itemView, int pos) {

        // Shows the follow icon only when the bean at pos is not followed; pos must be a valid
        // index into the presenter's list.
        ImageView iv_concern = itemView.findViewById(R.id.iv_concern);


        if (getPresenter().getVideoListBeanList().get(pos).isUserFollow()) {
            iv_concern.setVisibility(View.GONE);
        } else {
            iv_concern.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void initData() {
        getPresenter().loadData(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoListStartEvent videoListStartEvent) {
        // Playback starts only for the resumed, playable feed whose flag equals the event's flag,
        // and only when a page is attached.
        if (!canPlay || !isResume) {
            return;
        }

        if (videoListStartEvent.flag != getPresenter().getFlag()) {
            return;
        }

        final View itemView = videolistRv.getChildAt(0);

        if (itemView == null) {
            return;
        }


        // On mobile data the prompt appears once: the stored flag is set before the dialog shows,
        // so later start events play without asking.
        if (!NetUtils.isWiFi(mActivity) && !(boolean) SPUtils.getParam("isnowifiplay", false)) {
            SPUtils.setParam("isnowifiplay", true);
            new MyMsgDialog(mActivity).builder()
                    .setTitle("当前为非WiFi环境，是否用流量看视频")
                    .setNegative("暂停播放", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Declining shows the cover image and start icon, and a tap on the
                            // cover starts the same page's player later.
                            ImageView iv_icon_start = itemView.findViewById(R.id.iv_icon_start);

                            ImageView iv_pic = itemView.findViewById(R.id.iv_pic);

                            iv_icon_start.setVisibility(View.VISIBLE);

                            iv_pic.setVisibility(View.VISIBLE);

                            iv_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyStandardGSYVideoPlayer videoPlayer = itemView.findViewById(R.id.video_player);

                                    videoPlayer.startPlayLogic();

                                }
                            });
                        }
                    }).setPositive("继续播放", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyStandardGSYVideoPlayer videoPlayer = itemView.findViewById(R.id.video_player);

                    videoPlayer.startPlayLogic();

                }
            }).show();

            return;
        }

        // On Wi-Fi, or once the mobile-data prompt has been shown, the current page starts playing
        // right away.
        MyStandardGSYVideoPlayer videoPlayer = itemView.findViewById(R.id.video_player);

        videoPlayer.startPlayLogic();


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoListFlagEvent videoListFlagEvent) {
        // Every feed receives the event; only the one whose own flag matches becomes playable, and
        // all others stop reacting to start events.
        canPlay = videoListFlagEvent.getFlag() == getPresenter().getFlag();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoComentNumEvent comentNumEvent) {

        // Comments are posted from the active, resumed list only; other lists and a paused feed
        // ignore the event.
        if (!canPlay || !isResume) {
            return;
        }

        // The count text is updated only when that row's holder is attached and is the app's
        // ViewHolder; the bean is updated in any case, so a row bound later shows the new number.
        RecyclerView.ViewHolder viewHolder =
                videolistRv.findViewHolderForAdapterPosition(comentNumEvent.getPos());

        if (viewHolder != null && viewHolder instanceof ViewHolder) {
            TextView tv_comment = ((ViewHolder) viewHolder).getViewById(R.id.tv_comment);
            tv_comment.setText(comentNumEvent.getCommentNum() + "");
        }

        // The event position is used directly as an index into the presenter's list.
        getPresenter().getVideoListBeanList().get(comentNumEvent.getPos()).setCommentNum(comentNumEvent.getCommentNum());

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoListRefreshEvent videoListRefreshEvent) {

        switch (videoListRefreshEvent.type) {
            case 1://关注成功刷新数据
                // Type 1 sets the follow state on every bean of the given user, since the same
                // user can appear in several videos.
                for (int i = 0; i < getPresenter().getVideoListBeanList().size(); i++) {
                    if (getPresenter().getVideoListBeanList().get(i).getUserId() ==
                            videoListRefreshEvent.userId) {
                        getPresenter().getVideoListBeanList().get(i).setUserFollow(videoListRefreshEvent.userFollow);
                    }
                }

                // Attached rows of that user get their follow icon updated now; rows that are not
                // attached are left to the refresh window below.
                for (int i = 0; i < getPresenter().getVideoListBeanList().size(); i++) {
                    RecyclerView.ViewHolder viewHolder =
                            videolistRv.findViewHolderForAdapterPosition(i);

                    if (viewHolder != null && viewHolder instanceof ViewHolder) {
                        if (getPresenter().getVideoListBeanList().get(i).getUserId() == videoListRefreshEvent.userId) {
                            ImageView iv_concern = ((ViewHolder) viewHolder).getViewById(R.id.iv_concern);

                            if (videoListRefreshEvent.userFollow){
                                iv_concern.setVisibility(View.GONE);
                            }else {
                                iv_concern.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }

                // The window spans three pages on each side of the current one, clamped at 0:
                // position 5 gives 2 to 8, position 1 gives 0 to 4.
                int begin = 0;

                if (getPresenter().getPos() >= 3) {
                    begin = getPresenter().getPos() - 3;
                }

                int end = getPresenter().getPos() + 3;


                // Clearing first replaces any window left by an earlier follow change.
                getPresenter().getRefreshId().clear();

                for (int i = begin; i <= end; i++) {
                    getPresenter().getRefreshId().add(i);
                }

                break;
            case 2:
                // Type 2 returns to the first page before the presenter reloads the feed.
                videolistRv.scrollToPosition(0);
                getPresenter().onRefresh();
                break;
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the feed is shown again, a start event resumes playback of its current page,
        // subject to the same flag and resume checks.
        if (!hidden) {
            EventBus.getDefault().post(new VideoListStartEvent(getPresenter().getFlag()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared before the player is paused so no start event restarts playback
        // while paused.
        isResume = false;
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        isResume = true;
        GSYVideoManager.onResume();

        // After the player resumes, a playable feed whose current page has never started begins
        // playing it.
        if (!canPlay) {
            return;
        }

        View itemView = videolistRv.getChildAt(0);

        if (itemView == null) {
            return;
        }

        MyStandardGSYVideoPlayer videoPlayer = itemView.findViewById(R.id.video_player);

        // 0: player is in its normal (not started) state
        if (videoPlayer.getCurrentState() == 0) {
            videoPlayer.startPlayLogic();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void notifyData() {
        // Notifies the inner adapter, as with the range insert below, which appends a loaded page
        // without rebinding existing rows.
        videoListAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyData(int currentPosition, int itemCount) {
        videoListAdapter.notifyItemRangeInserted(currentPosition, itemCount);
    }


    @Override
    public void concernSuccess(int pos) {
        RecyclerView.ViewHolder viewHolder =
                videolistRv.findViewHolderForAdapterPosition(pos);

        if (viewHolder != null && viewHolder instanceof ViewHolder) {
            ImageView iv_concern = ((ViewHolder) viewHolder).getViewById(R.id.iv_concern);
            iv_concern.setVisibility(View.GONE);
        }
    }

    @Override
    public void zanSuccess(int pos, boolean islike) {
        RecyclerView.ViewHolder viewHolder =
                videolistRv.findViewHolderForAdapterPosition(pos);

        if (viewHolder != null && viewHolder instanceof ViewHolder) {
            ImageView iv_zan = ((ViewHolder) viewHolder).getViewById(R.id.iv_zan);
            TextView tv_zan_num = ((ViewHolder) viewHolder).getViewById(R.id.tv_zan_num);

            // The new like count is derived from the number shown on screen: for example, "7"
            // becomes 8 on like and 6 on unlike.
            int num = Integer.parseInt(tv_zan_num.getText().toString().trim());


            Log.e(num + "");
            if (islike) {

                iv_zan.setImageResource(R.mipmap.zan_click);
                num++;
                tv_zan_num.setText(num + "");
                showToast("点赞成功");
            } else {
                iv_zan.setImageResource(R.mipmap.zan_noclick);
                // Unliking never shows a negative number; a count of 0 stays 0.
                tv_zan_num.setText(num > 0 ? --num + "" : num + "");
                showToast("取消点赞");
            }
        }

    }

    @Override
    public void startVideo(boolean iscanvideo) {

        // When a call is allowed, video permissions are requested; otherwise a dialog offers to
        // open the wallet page for recharging.
        if (iscanvideo) {
            PermissionUtils.requestVideoPermission(this);
        } else {
            new MyConfirmDialog(getActivity()).builder()
                    .setTitle("金币不足")
                    .setNegative("取消", null)
                    .setPositive("充值", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            MyPurseActivity2.start(1, getActivity());
                        }
                    }).show();
        }

    }

    @Override
    public void removeFooterView() {

        // Setting the footer back to Normal lets the scroll listener request the next page again.
        RecyclerViewStateUtils.setFooterViewState(videolistRv, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {

        // While the footer is in the Loading state, onLoadNextPage returns early.
        RecyclerViewStateUtils.setFooterViewState(mActivity, videolistRv, 5,
                LoadingFooter.State.Loading, null);
    }

    @Override
    public void showLoading() {
        // The checks keep the swipe indicator from being set to a state it already has.
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
    }


    @Override
    public void showError() {

        emptyLayout.showError("", R.color.transparent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void showEmpty() {
        emptyLayout.showEmpty(R.color.transparent);
    }

    @Override
    public void showContent() {
        emptyLayout.showContent();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, so no handler may touch them after this; unregistering
        // here matches the registration in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen routes the result to the method annotated for the matching request code,
        // either onRequestSucess1 or onRequestFail1.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Calls the user saved in onStartVideo.
     */
    @PermissionSuccess(requestCode = PermissionUtils.VIDEO_PERMISSION)
    public void onRequestSucess1() {
        Log.e(userid);
        // Places an outgoing video call to the user saved by onStartVideo.
        VideoChatActivity.outgoingCall(mActivity, userid, AVChatType.VIDEO.getValue(), 1);
    }

    @PermissionFail(requestCode = PermissionUtils.VIDEO_PERMISSION)
    public void onRequestFail1() {
        Log.e("444");
        PermissionUtils.needPermissonDialog(getActivity(), PermissionUtils.VIDEO_PERMISSION);

    }

    @Override
    public void showFooterEndView() {

    }

}
