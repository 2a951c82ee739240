/*
 * Plays one video from a list in a looping player and shows its uploader's city, name, online
 * state, per-minute price, description, avatar, like count and comment count, all read from the
 * VideoListBean that start puts in the launch Intent. initView fills the views and starts
 * playback. Click handling and the server callbacks then share the videoListBean and position
 * fields. Follow, like and comment-count changes are posted as VipVideoRefreshEvent with a type
 * code (1 follow, 2 like, 3 comment count) and the list index received at launch. loadWallet
 * checks the callee's state and then the caller's balance before startVideo either places a video
 * call or offers a recharge dialog.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.common.CallPhoneUtils2;
import com.gartatix.ml.event.VideoComentNumEvent;
import com.gartatix.ml.event.VipVideoRefreshEvent;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.player.CustomView.MyStandardGSYVideoPlayer;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.gartatix.ml.view.dialog.CommentDialogFragment;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP的视频界面
 */
public class VipVideoActivity extends BaseActivity {

    /**
     * Every bound view field is set by the VipVideoActivity_ViewBinding constructor and set back
     * to null by its unbind, so these fields hold views only between those two calls.
     */
    @BindView(R.id.video_player)
    MyStandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_icon_start)
    ImageView ivIconStart;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.iv_concern)
    ImageView ivConcern;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;

    /**
     * The item shown on this screen, read from the Intent in initView; onEvent keeps its comment
     * count in step with the label.
     */
    private VideoListBean videoListBean;
    /**
     * The item's index in the caller's list, copied into every VipVideoRefreshEvent this screen
     * posts; it is 0 when the pos extra is absent.
     */
    private int position; //位置

    /**
     * Packs the item and its list index under the keys videoListBean and pos, which initView reads
     * back with getParcelableExtra and getIntExtra, so the two sets of keys must stay identical.
     */
    public static void start(Activity activity, VideoListBean bean, int current) {
        Intent intent = new Intent(activity, VipVideoActivity.class);
        intent.putExtra("videoListBean", bean);
        intent.putExtra("pos", current);
        activity.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_vip_video;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent with keyboard handling on; the comment click turns
        // keyboard handling off again before it opens its dialog.
        mImmersionBar.transparentStatusBar().keyboardEnable(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // videoListBean must be present in the Intent, because nearly every following line of
        // setup reads from it.
        videoListBean = getIntent().getParcelableExtra("videoListBean");
        position = getIntent().getIntExtra("pos", 0);
        // The cover is loaded by Glide into a separate ImageView, first as a 5 percent thumbnail
        // and without animation, and becomes the player's thumb until the video itself shows.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(videoListBean.getCoverUrl()).thumbnail(0.05f).dontAnimate().into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setHideKey(true);
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(false);
        // The clip repeats when it ends and starts without the Wi-Fi prompt; setUp gets the stream
        // URL, true for caching while playing, and an empty title.
        videoPlayer.setLooping(true);
        videoPlayer.setNeedShowWifiTip(false);
        //设置播放URL
        videoPlayer.setUp(videoListBean.getVidUrl(), true, "");
        //设置播放过程中的回调
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String s, Object... objects) {

            }

            @Override
            public void onPrepared(String s, Object... objects) {
                ivIconStart.setVisibility(View.GONE);
            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {

            }

            @Override
            public void onClickStartError(String s, Object... objects) {

            }

            @Override
            public void onClickStop(String s, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickResume(String s, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {

            }

            @Override
            public void onAutoComplete(String s, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {

            }

            @Override
            public void onPlayError(String s, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String s, Object... objects) {

            }

            @Override
            public void onClickBlank(String s, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {

            }
        });

        tvCity.setText(videoListBean.getCity());
        tvNickname.setText(videoListBean.getNickName());
        // lineStatus 0 gets the red icon and offline text, 1 the green icon and online text, and
        // any other value, including 2, gets the grey icon and do-not-disturb text.
        if (videoListBean.getLineStatus() == 0) {
            ivState.setImageResource(R.mipmap.statered);
            tvState.setText("离线");
        } else if (videoListBean.getLineStatus() == 1) {
            ivState.setImageResource(R.mipmap.stategreen);
            tvState.setText("在线");
        } else {
            ivState.setImageResource(R.mipmap.stategrey);
            tvState.setText("勿扰");
        }
        // The price is joined to the unit text as given, so a value of 20 reads as 20 followed by
        // the per-minute coin unit.
        tvPrice.setText(videoListBean.getVideoPrice() + "寻币/分钟");
        tvDesc.setText(videoListBean.getDescribe());
        GlideUtil.loadUserHeaderImage(videoListBean.getIcon(), this, civHeader);
        // Both counts are stored as plain decimal text because addZan later parses the like count
        // back out of this label.
        tvZanNum.setText(videoListBean.getLove() + "");
        tvComment.setText(videoListBean.getCommentNum() + "");
        ivZan.setImageResource(videoListBean.isUserLike() ? R.mipmap.zan_click : R.mipmap.zan_noclick);

        // The logged-in ID is compared with the item's numeric user ID turned into a string. On
        // the viewer's own item the call button is hidden; on anyone else's it shows only when
        // lineStatus is 1. With a null ID both visibility blocks are skipped and the layout's
        // defaults stay.
        String userId = UserUtils.getUserInfo().getUserId();
        if (userId != null) {
            if (userId.equals(String.valueOf(videoListBean.getUserId()))) {
                ivVideo.setVisibility(View.GONE);
            } else {
                if (videoListBean.getLineStatus() == 1) {
                    ivVideo.setVisibility(View.VISIBLE);
                } else {
                    ivVideo.setVisibility(View.GONE);
                }
            }
        }

        if (userId != null) {
            if (userId.equals(String.valueOf(videoListBean.getUserId()))) {
                ivConcern.setVisibility(View.GONE);
            } else {
                // For another user the follow button shows only while isUserFollow is false.
                ivConcern.setVisibility(videoListBean.isUserFollow() ? View.GONE : View.VISIBLE);
            }
        }

        // Price and the status row both show only when lineStatus is 1.
        if (videoListBean.getLineStatus() == 1) {
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
        if (videoListBean.getLineStatus() == 1) {
            llState.setVisibility(View.VISIBLE);
        } else {
            llState.setVisibility(View.GONE);
        }
        // Playback starts only after every view is filled, as the last step of setup.
        videoPlayer.startPlayLogic();
    }

    @Override
    public void initData() {
    }

    /**
     * One handler serves the six views listed in the annotation, and each case reads from the
     * already loaded videoListBean.
     */
    @OnClick({R.id.iv_video, R.id.civ_header, R.id.layout_topbar_iv_left, R.id.iv_concern, R.id.ll_zan, R.id.ll_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video:
                // Calls the uploader by ID through CallPhoneUtils2 directly; this path does not go
                // through loadWallet.
                CallPhoneUtils2.Instance().callPhone(VipVideoActivity.this, String.valueOf(videoListBean.getUserId()), false, null);
                break;
            case R.id.civ_header:
                MyInfoActivity.start(String.valueOf(videoListBean.getUserId()), this);
                break;
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.iv_concern:
                addConcern(String.valueOf(videoListBean.getUserId()));
                break;
            case R.id.ll_zan:
                addZan(videoListBean.getVideoId());
                break;
            case R.id.ll_comment:
                try {
                    // Keyboard handling of the bar is switched off before the comment dialog
                    // opens, and the try block logs any exception from showing the dialog instead
                    // of letting it escape.
                    mImmersionBar.keyboardEnable(false).init();
                    CommentDialogFragment.getInstance(videoListBean.getVideoId(), 0).show(getSupportFragmentManager(), "");
                } catch (Exception e) {
                    Log.e(e.getMessage());
                }
                break;
        }
    }

    public void addConcern(String userId) {
        // The logged-in user follows userId. On success the follow button is hidden and a type 1
        // event carrying follow true, the followed user's ID and the list index is posted; on
        // failure only the server's message is shown.
        ApiManager.addConcern(UserUtils.getUserInfo().getUserId(), userId, new SimpleCallback() {

            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String response) {
                showToast("关注成功");
                ivConcern.setVisibility(View.GONE);
                VipVideoRefreshEvent event = new VipVideoRefreshEvent(1);
                event.setUserFollow(true);
                event.setUserId(videoListBean.getUserId());
                event.setPos(position);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailed(int status, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    //点赞
    public void addZan(int videoId) {
        // Toggles the like on videoId. The server's missage field tells which way it went, and the
        // new count is worked out from the number currently shown in tvZanNum, not from the bean.
        ApiManager.addZan(videoId, new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("missage")) {
                            // add means a like was recorded: the icon turns on, the count rises by
                            // one (7 becomes 8), and a type 2 event with like true and the new
                            // count is posted.
                            if ("add".equals(jsonObject.getString("missage"))) {
                                int num = Integer.parseInt(tvZanNum.getText().toString().trim());
                                ivZan.setImageResource(R.mipmap.zan_click);
                                num++;
                                tvZanNum.setText(num + "");
                                showToast("点赞成功");
                                VipVideoRefreshEvent event = new VipVideoRefreshEvent(2);
                                event.setUserLike(true);
                                event.setLove(num);
                                event.setPos(position);
                                EventBus.getDefault().post(event);
                            } else {
                                // Any other missage value is handled as an unlike: the icon turns
                                // off and the count drops by one but stops at zero, so 3 becomes 2
                                // while 0 stays 0.
                                int num = Integer.parseInt(tvZanNum.getText().toString().trim());
                                ivZan.setImageResource(R.mipmap.zan_noclick);
                                if (num > 0) {
                                    num--;
                                }
                                tvZanNum.setText(num + "");
                                showToast("取消点赞");
                                VipVideoRefreshEvent event = new VipVideoRefreshEvent(2);
                                event.setUserLike(false);
                                event.setLove(num);
                                event.setPos(position);
                                EventBus.getDefault().post(event);
                            }
                            // Returning here skips the error toast; a null response, a reply
                            // without missage or a JSON parse error all fall through to it.
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                showToast("服务器异常");
            }

            @Override
            public void onFailed(int status, String errorMsg) {
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Runs on the main thread. It updates the comment label and the bean with the new count, then
     * forwards the count as a type 3 event with the list index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoComentNumEvent event) {
        tvComment.setText(event.getCommentNum()+"");
        videoListBean.setCommentNum(event.getCommentNum());
        VipVideoRefreshEvent event1 = new VipVideoRefreshEvent(3);
        event1.setCommentNum(event.getCommentNum());
        event1.setPos(position);
        EventBus.getDefault().post(event1);
    }

    /**
     * 获取用户的钱包信息
     */
    public void loadWallet(String UserId) {
        // Two chained requests: first the callee's state for UserId, then the logged-in user's
        // wallet, which is only fetched when the callee accepts video and lineStatus is 1.
        ApiManager.getUserState(UserId, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String response) {
                // An empty response, or a reply missing either receiveVideo or lineStatus, ends
                // with no toast and no call.
                if (TextUtil.isNull(response)) return;
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("receiveVideo") && object.has("lineStatus")) {
                        boolean receiveVideo = object.getBoolean("receiveVideo");
                        int lineStatus = object.getInt("lineStatus");
                        if (receiveVideo && lineStatus == 1) {

                            ApiManager.getUserWallet(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
                                @Override
                                public void onBefore() {

                                }

                                @Override
                                public void onSuccess(String response) {
                                    UserWalletBean userWalletBean = GsonUtil.GsonToBean(response, UserWalletBean.class);
                                    int money = userWalletBean.getDeposit();
                                    // The deposit must cover at least one minute's price, which
                                    // arrives as text and is parsed here; with a price of 20, a
                                    // deposit of 30 passes and 19 does not.
                                    boolean enough = money >= Integer.parseInt(videoListBean.getVideoPrice());
                                    startVideo(enough);
                                }

                                @Override
                                public void onFailed(int status, String errorMsg) {
                                    showToast(errorMsg);
                                }

                                @Override
                                public void onAfter() {

                                }
                            });
                        } else if (!receiveVideo) {
                            // Refusal is checked before status, so a refusing callee gets this
                            // message whatever their lineStatus. Otherwise 2 means busy, 0 means
                            // offline, and any other value also reads as refusal.
                            showToast("对方拒绝接受视频");
                        } else if (lineStatus == 2) {
                            showToast("对方状态繁忙");
                        } else if (lineStatus == 0) {
                            showToast("对方已经离线");
                        } else {
                            showToast("对方拒绝接受视频");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int status, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * With enough funds it starts an outgoing video call to the uploader; otherwise a confirm
     * dialog opens, its positive button opens the gold purchase dialog and its negative button has
     * no listener.
     */
    public void startVideo(boolean enough) {
        if (enough) {
            VideoChatActivity.outgoingCall(this, String.valueOf(videoListBean.getUserId()), AVChatType.VIDEO.getValue(), 1);
        } else {
            new MyConfirmDialog(this).builder().setTitle("您的寻币余额不足").setNegative("稍后充值", null).setPositive("充值金币", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new BuyGoldDialog(VipVideoActivity.this).builder().setCanceledOnTouchOutside(false).show();
                }
            }).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused and resumed with the activity, so the looping clip does not play
        // while the screen is in the background.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    public ImmersionBar getImmersionBar() {
        // Gives callers outside this class the bar instance that initImmersionBar configured.
        return mImmersionBar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video state held by GSYVideoManager when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

}
