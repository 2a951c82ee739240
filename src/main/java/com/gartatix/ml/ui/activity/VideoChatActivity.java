/*
 * Runs one-to-one paid video calls, both placed and answered, on top of the AV chat SDK. Static
 * starters build the intent, and initData parses it, sets up the renderers and UI, registers
 * observers and either dials out or waits for an answer. The state observers then move the local
 * and remote surfaces between the large and small preview layouts. Once calling() runs, a
 * one-second Handler tick drives the on-screen timer, per-minute billing of the caller, optional
 * snapshot checks and the hang-up when the balance is short. Each outgoing frame passes through
 * onVideoFrameFilter for beauty filtering, and sendChatEnd settles the call for whichever side
 * this user is on.
 */
package com.gartatix.ml.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.base.WCBaseAVActivity;
import com.gartatix.ml.bean.Beauty;
import com.gartatix.ml.bean.BillBean;
import com.gartatix.ml.bean.CommandBean;
import com.gartatix.ml.bean.EventBusData;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.bean.PicCheckParameter;
import com.gartatix.ml.bean.RateBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.common.OssUtils;
import com.gartatix.ml.common.SVGANormalUtils;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.event.OnPostFileListener;
import com.gartatix.ml.event.VideoYellowWarningEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.helper.EnCallBack;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.helper.MAcitvityManager;
import com.gartatix.ml.im.AVCallUtils.VideoCallUtils;
import com.gartatix.ml.im.IMPreferences;
import com.gartatix.ml.im.IMsendUtil;
import com.gartatix.ml.im.VideoChatMsgViewUtil;
import com.gartatix.ml.im.VideoChatObserverImp;
import com.gartatix.ml.ui.adapter.SendGiftAdapter;
import com.gartatix.ml.ui.fragment.BeautyFragment;
import com.gartatix.ml.ui.fragment.RedPacketFragment;
import com.gartatix.ml.ui.fragment.SendGiftFragment;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.CircleRecyclerView;
import com.gartatix.ml.view.CircularViewMode;
import com.gartatix.ml.view.CustomVideoView;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.gartatix.ml.view.dialog.MyConfirm2Dialog;
import com.netease.nim.avchatkit.common.util.TimeUtil;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.VideoEffectFactory;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoChatActivity extends WCBaseAVActivity {
    public static final int ACTION_ENCOUNTER = 1;
    /**
     * Values for KEY_SOURCE. parseIntent reads AVChatData from the extras for
     * FROM_BROADCASTRECEIVER and a plain account for FROM_INTERNAL. For any other value,
     * FROM_UNKNOWN included, it sets no receiver.
     */
    public static final int FROM_BROADCASTRECEIVER = 0;
    public static final int FROM_INTERNAL = 1;
    public static final int FROM_UNKNOWN = -1;
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_ACTION_FROM = "action_from";
    public static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";
    public static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    public static final String KEY_IN_CALLING = "KEY_IN_CALLING";
    public static final String KEY_SOURCE = "source";

    private boolean mIsInComingCall = false;// 是呼入还是呼出

    /**
     * Set from KEY_ACTION_FROM. Together with isAutoChat it picks the silent waiting screen in
     * callWaiting, but only isOY arms the ten-second timeout message.
     */
    private boolean isOY;
    /**
     * True when the incoming call's extra JSON has autoChat equal to "1". Such calls are accepted
     * at once in initData and are billed with experienceCard set.
     */
    private boolean isAutoChat;
    /**
     * True while the local camera fills the large layout; switchVideo uses it to decide where each
     * renderer goes.
     */
    private boolean isMymain = false;
    private boolean isOpenLoactionCamera = true;// 本地摄像头开关
    /**
     * Set by updateUserWallet when the caller's deposit is below one minute's price; the tick then
     * ends the call at the next whole minute.
     */
    private boolean isHungUp = false;
    /**
     * Stays false until the first warning dialog is dismissed; every dismissal after that ends the
     * call.
     */
    boolean isYellowWarging;
    /**
     * Remote account recorded by onUserJoined; switchVideo rebinds the remote renderer with it.
     */
    private String otherAccount;
    @BindView(R.id.iv_vip)
    ImageView vip;
    @BindView(R.id.iv_svip)
    ImageView svip;
    @BindView(R.id.iv_user_level)
    ImageView iv_user_level;
    @BindView(R.id.rl_parent)
    RelativeLayout lineRoomCotainer;
    @BindView(R.id.tv_other_user_name)
    TextView tv_other_user_name;
    @BindView(R.id.iv_other_user_icon)
    ImageView iv_other_user_icon;
    @BindView(R.id.video_head_container)
    RelativeLayout headContainer;
    @BindView(R.id.video_command_svg)
    SVGAImageView commandSVGImg;
    @BindView(R.id.iv_beauty)
    ImageView ivBeauty;
    @BindView(R.id.iv_switch_camera)
    ImageView ivSwitchCamera;
    @BindView(R.id.iv_va_send_gift)
    ImageView ivVaSendGift;
    @BindView(R.id.iv_va_send_red_packet)
    ImageView ivVaSendRedPacket;
    @BindView(R.id.iv_va_user_icon)
    HeaderView ivVaUserIcon;
    @BindView(R.id.video_actionfrom_tv)
    TextView mActionFrom;
    @BindView(R.id.cover_videoview)
    CustomVideoView mVideoView;
    @BindView(R.id.tv_hungup)
    TextView tvHungup;
    @BindView(R.id.tv_va_call_status)
    TextView tvVaCallStatus;
    @BindView(R.id.tv_va_call_time)
    TextView tvVaCallTime;
    @BindView(R.id.tv_va_diamond)
    TextView tvVaDiamond;
    @BindView(R.id.tv_va_gold)
    TextView tvVaGold;
    @BindView(R.id.tv_va_name)
    TextView tvVaName;
    private int timeusedinsec = 0;// 通话成功后通话时长
    /**
     * Zero-based index of the next minute to bill. After each billing it also equals the number of
     * minutes charged, which getMoney multiplies by the price.
     */
    private int deductTime = 0;
    /**
     * Seconds between picture-check snapshots; getPicCheckParameter may replace the default of 30.
     */
    private int checkTime = 30;
    private boolean isCheck = false;
    /**
     * Guards calling() so the tick timer starts only once for this screen, even if calling runs
     * again.
     */
    private volatile boolean isPay;
    /**
     * Main-thread handler. Message 1 is the one-second call tick, 2 opens the recharge window, and
     * 3 is the encounter timeout that leaves the screen if no call is connected yet.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // calling() resets the counter to 0, so the first tick shows one second.
                    ++timeusedinsec;
                    tvVaCallTime.setText(TimeUtil.secToTime(timeusedinsec));
                    // The hang-up check runs only on whole minutes (60, 120, …) and only after
                    // updateUserWallet flagged a short balance. Returning here also stops the tick
                    // from being posted again.
                    if (timeusedinsec >= 1
                            && timeusedinsec % 60 == 0
                            && isHungUp) {
                        cancelCallPhone();
                        showInfo("余额不足，已挂断");
                        return;
                    }
                    // Billing runs at seconds 1, 61, 121 and so on, so each minute is charged at
                    // its start: second 1 bills minute 0, and second 61 bills minute 1, leaving
                    // deductTime at 2. On other seconds, when checks are on, a snapshot is taken
                    // at multiples of checkTime; with 30 that is 30, 60 and 90, while billing
                    // seconds such as 61 never snapshot.
                    if (timeusedinsec == 1
                            || (timeusedinsec - 1) % 60 == 0) {
                        handlerBlilling(deductTime);
                        deductTime += 1;
                    } else if (isCheck
                            && (timeusedinsec % checkTime == 0)) {
                        //自动检测图片
                        AVChatManager.getInstance().takeSnapshot(getUserInfoBean().getUserId());
                    }
                    // The tick reposts itself every second; cancelCallPhone and onDestroy remove
                    // it to stop the timer.
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 2:
                    showChargeWindow();
                    break;
                case 3:
                    // Message 3 arrives ten seconds after an encounter call starts waiting. If no
                    // connection has been set up by then, an event with the notice is posted and
                    // the screen closes.
                    if (!isVideoCallIng) {
                        EventBus.getDefault().post(new EventBusData(0, "美女已被抢走！充值VIP，成功率提高100%！"));
                        finish();
                    }
                    break;
            }
        }
    };
    /**
     * Caller and answerer ids are fixed by handlerDataId once the other profile loads, or by
     * handlerBlilling if billing starts first.
     */
    private String callUserId;
    private String answerUserId;
    private VideoEffect mVideoEffect;
    /**
     * Last frame size seen by the frame filter; a change arms the frame drop.
     */
    private int mCurWidth;
    private int mCurHeight;
    private int mDropFramesWhenConfigChanged = 0; // 画面尺寸变化之后，需要扔掉若干帧
    VideoChatMsgViewUtil videoChatMsgViewUtil;
    private boolean isAffinityMate;

    /**
     * Entry point for an incoming call. It closes a MateActivity that is on top, unless that
     * activity is already unusable, and then starts this screen with the AVChatData and
     * KEY_IN_CALLING set to true. NEW_TASK lets a non-activity context start it, and SINGLE_TOP
     * reuses an instance already at the top.
     */
    public static void received(Context context, AVChatData avChatData, int source) {
        //收到视频通话时关闭之前的 MateActivity
        Activity current = MAcitvityManager.getInstance().getCurrentActivity();
        if (current != null
                && current instanceof MateActivity) {
            if (!CommonUtil.isUnableActivity(current)) {
                current.finish();
            }
        }

        needFinish = false;
        Intent videoCall = new Intent();
        videoCall.setClass(context, VideoChatActivity.class);
        videoCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        videoCall.putExtra(KEY_CALL_CONFIG, avChatData);
        videoCall.putExtra(KEY_IN_CALLING, true);
        videoCall.putExtra(KEY_SOURCE, source);
        context.startActivity(videoCall);
    }

    /**
     * Outgoing calls carry only the account. The overload with isOY also marks the call as an
     * encounter through KEY_ACTION_FROM.
     */
    public static void outgoingCall(Context context, String account, int callType, int source) {
        outgoingCall(context, account, callType, source, false);
    }

    public static void outgoingCall(Context context, String account, boolean isOY) {
        outgoingCall(context, account, AVChatType.VIDEO.getValue(), FROM_INTERNAL, isOY);
    }

    public static void outgoingCall(Context context, String account, int callType, int source, boolean isOY) {
        needFinish = false;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, VideoChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_ACTION_FROM, isOY);
        context.startActivity(intent);
    }

    /**
     * Outgoing call flagged with KEY_IS_MATE. This makes initData skip the video parameter setup
     * and feed synthetic accept, established and joined events to the observers.
     */
    public static void outgoingMateCall(Context context, String account) {
        needFinish = false;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, VideoChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, AVChatType.VIDEO.getValue());
        intent.putExtra(KEY_SOURCE, FROM_INTERNAL);
        intent.putExtra("KEY_IS_MATE", true);
        context.startActivity(intent);
    }

    /**
     * Shows the warning text in a dialog that can be closed only by its button. The first
     * dismissal only sets isYellowWarging, so the call goes on; the second and later dismissals
     * call cancelCallPhone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoYellowWarningEvent event) {
        MyConfirm2Dialog myConfirm2Dialog = new MyConfirm2Dialog(this);
        myConfirm2Dialog.builder().setTitle(event.getMessage()).setPositive("知道了", null).setCanceledOnTouchOutside(false).show();
        myConfirm2Dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isYellowWarging) {
                    cancelCallPhone();
                }
                isYellowWarging = true;
            }
        });
    }

    /**
     * Order matters here. parseIntent must run before showUI, which reads mIsInComingCall and
     * dials receiverId, and both renderers must exist before showUI because outGoingCalling
     * attaches smallRender. initView creates videoChatMsgViewUtil, so it runs before the initData
     * call on that helper.
     */
    @Override
    public void initData() {
        AppLog.printDebug("video init Data__");
        getMyInfo();
        parseIntent();
        // 初始化音视频界面
        smallRender = new AVChatSurfaceViewRenderer(this);
        largeRender = new AVChatSurfaceViewRenderer(this);
        showUI();
        registerObserves(true);
        initUserInfo();
        initView();
        int result = getResources().getConfiguration().orientation;
        // The rotation flag is 0 in portrait and 1 otherwise. It is passed with the capturer
        // unless this is a mate call.
        int rotate = result == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;
        if (!isAffinityMate) {
            VideoCallUtils.getInstance().ininVideoParameters(rotate, mVideoCapturer);
        }
        getPicCheckParameter();
        videoChatMsgViewUtil.initData(getApplicationContext());

        initCommand();
        // Auto-chat incoming calls skip the answer button and accept at once.
        if (isAutoChat) {
            doReceiveCall();
        }
        initMateView();
    }

    /**
     * For mate calls no SDK events are awaited. The callee-agree ack, call-established and
     * user-joined callbacks are invoked directly with receiverId, so the UI switches to the
     * in-call layout as if the other side had answered.
     */
    private void initMateView() {
        if (isAffinityMate) {
            callAckObserver.onEvent(new AVChatCalleeAckEvent(AVChatEventType.CALLEE_ACK_AGREE, avChatData));
            stateObserver.onCallEstablished();
            stateObserver.onUserJoined(receiverId);
        }
    }

    @BindView(R.id.view_command_img)
    SVGAImageView commandImg;
    @BindView(R.id.view_command_sml)
    CircleRecyclerView commandMenuRLV;

    /**
     * Builds the command menu as a looping, center-snapping circular list; clicking the centered
     * item sends that command, and the icon toggles the list. The adapter is set only when the
     * server returns at least one command, and the effect view plays one loop per command.
     */
    private void initCommand() {
        commandSVGImg.setLoops(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        commandMenuRLV.setLayoutManager(layoutManager);
        commandMenuRLV.setViewMode(new CircularViewMode());
        commandMenuRLV.setNeedCenterForce(true);
        commandMenuRLV.setNeedLoop(true);
        commandMenuRLV.setOnCenterItemClickListener(commSelLi);
        commandImg.setOnClickListener(v -> {
            if (commandMenuRLV.getVisibility() == View.VISIBLE) {
                commandMenuRLV.setVisibility(View.GONE);
            } else {
                commandMenuRLV.setVisibility(View.VISIBLE);
            }
        });
        ApiManager.getCommandList(new HttpCallback() {
            @Override
            public void onSuccess(String abjString) {
                List<CommandBean> commandList = GsonUtil.GsonToList(abjString, CommandBean.class);
                if (commandList != null && commandList.size() > 0) {
                    commandMenuRLV.setAdapter(new CommandAdapter(commandList));
                }
            }
        });
    }

    /**
     * Hides the menu and sends the command that onBindViewHolder stored as the item's tag. An item
     * bound without a bean has no tag and does nothing.
     */
    CircleRecyclerView.OnCenterItemClickListener commSelLi = view -> {
        commandMenuRLV.setVisibility(View.GONE);
        Object tag = view.getTag();
        if (tag != null) {
            sendCommand((CommandBean) tag);
        }
    };

    /**
     * Fetches a cover video of the other user to play while ringing. A null view, already removed
     * by destoryVideCover, ends the handler here. An empty body or an empty videoUrl falls back to
     * the plain large preview.
     */
    private void getVideoCover() {
        // 请求接口获取视频url,播放封面视频
        ApiManager.getVideoCover(receiverId, new SimpleCallback() {
            @Override
            public void onSuccess(String abjString) {
                try {
                    if (mVideoView == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(abjString)) {
                        hideVideoView();
                        return;
                    }
                    JSONObject object = new JSONObject(abjString);
                    String videoUrl = object.optString("videoUrl");
                    if (TextUtils.isEmpty(videoUrl)) {
                        hideVideoView();
                        return;
                    }
                    // The cover loops with the sound muted. Two seconds after it starts, the large
                    // preview layout is emptied and hidden and the view's waiting background is
                    // cleared, so only the video shows.
                    mVideoView.setOnPreparedListener(mp -> {
                        AppLog.printDebug("视频播放准备成功");

                        mp.setLooping(true);
                        mp.setVolume(0, 0);
                        mp.start();

                        mVideoView.postDelayed(() -> {
                            if (mVideoView != null) {
                                removiePreViewLayout();
                                mVideoView.setBackgroundColor(0);// 恢复到透明背景颜色
                            }
                        }, 2000);
                    });
                    // Returning false from the error and info listeners leaves the default
                    // handling to the video view.
                    mVideoView.setOnErrorListener((mp, what, extra) -> {
                        AppLog.printDebug("mp__what__" + what + ", extra__" + extra);
                        return false;
                    });
                    mVideoView.setOnInfoListener((mp, what, extra) -> {
                        AppLog.printDebug("mp_info__what__" + waitcChronometer + "__extrar_" + extra);
                        return false;
                    });
                    AppLog.printDebug("videoUrl__" + videoUrl);
                    // 设置播放url
                    mVideoView.setVideoPath(videoUrl);
                } catch (JSONException e) {
                    AppLog.printDebug("cover interface parse fail");
                }
            }

            @Override
            public void onFailed(int httpCode, String msg) {
                AppLog.printDebug("cover request fail");
                hideVideoView();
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
     * For mate calls the cover view stays in place. In every case the large preview layout is made
     * visible, so the local camera shows instead of the cover.
     */
    private void hideVideoView() {
        if (!isAffinityMate && mVideoView != null) {
            ((ViewGroup) mVideoView.getParent()).setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
        }
        largeSizePreview.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.large_size_preview)
    LinearLayout largeSizePreview;
    @BindView(R.id.small_size_preview_layout)
    FrameLayout smallSizePreviewLayout;
    @BindView(R.id.ll_va_chat_send)
    LinearLayout llVaChatSend;

    /**
     * Wires all the in-call controls, creates the camera capturer if none exists and builds the
     * message helper.
     */
    public void initView() {
        viewWaiting.setOnClick(this.mIsInComingCall,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // On an incoming call, the hang-up button first reports a refusal with
                        // isAnswerPhone(2) and then ends the call. On an outgoing call it only
                        // ends the call.
                        if (mIsInComingCall) {// 呼入取消接听
                            isAnswerPhone(2);
                        }
                        cancelCallPhone();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The answer button checks the wallet before accepting.
                        getUserWalletCompare();
                    }
                });
        // 发红包
        ivVaSendRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userEntity == null) {
                    return;
                }
                final String otherUserId = String.valueOf(userEntity.getUserId());
                RedPacketFragment.start(getSupportFragmentManager(), otherUserId, userEntity,
                        new RedPacketFragment.HandlerRedPacket() {
                            @Override
                            public void sendRedPacketSuccessful(String coins, String rate) {
                                // The total is coins × rate. For example, coins "5" and rate "2"
                                // give 10.0. Unparseable input leaves it at 0, and then no message
                                // is sent.
                                double money = 0;
                                try {
                                    money = (Double.valueOf(coins) * Double.valueOf(rate));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (money == 0) {
                                    return;
                                }
                                String moneyNumber = String.valueOf(money);
                                IMsendUtil.Instance().getRedChatInfoTo(otherUserId,
                                        userEntity.getNickName(),
                                        moneyNumber,
                                        coins);
                                // The wallet is refreshed after sending, so the gold and diamond
                                // counts and the isHungUp flag follow the new balance.
                                updateUserWallet();
                                showRedPacket("你送给了" + coins
                                        + "寻币");
                            }
                        });
            }
        });
        //送礼物
        ivVaSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userEntity == null) {
                    return;
                }
                // The gift fragment's red-packet show and close hooks tell the message helper when
                // another input dialog opens or closes.
                SendGiftFragment.start(
                        getSupportFragmentManager(),
                        receiverId, userEntity.getNickName(),
                        new SendGiftFragment.SendGifInfo() {
                            @Override
                            public void sendGift(GiftListInfo giftListInfo, int number) {
                                handleGiftInfo(giftListInfo, number);
                            }

                            @Override
                            public void onCloseRedPakcet() {
                                videoChatMsgViewUtil.onOtherInputDialog(false);
                            }

                            @Override
                            public void onShowRedPakcet() {
                                videoChatMsgViewUtil.onOtherInputDialog(true);
                            }

                            @Override
                            public void sendRedPacket(String msg) {
                                showGift(msg);
                            }
                        });
            }
        });

        // A capturer is created and registered only when none exists, so this method and
        // outGoingCalling share one instance.
        if (mVideoCapturer == null) {
            mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
        }

        //开关摄像头
        ivSwitchCamera.setOnClickListener(view -> {
            // Turning the camera off removes the local renderer from its layout, reports the
            // change through toggleCamera and stops the preview; turning it on reverses this. Both
            // paths first put the remote video back in the large layout by setting isMymain to
            // false.
            isOpenLoactionCamera = !isOpenLoactionCamera;
            if (isOpenLoactionCamera) {
                isMymain = false;
                view.setSelected(false);
                switchVideo(isMymain);
                VideoCallUtils.getInstance().toggleCamera(avChatData.getChatId(), false);
                AVChatManager.getInstance().startVideoPreview();
            } else {
                isMymain = false;
                view.setSelected(true);
                switchVideo(this.isMymain);
                VideoCallUtils.getInstance().removePreviewLayout(smallRender);
                VideoCallUtils.getInstance().toggleCamera(avChatData.getChatId(), true);
                AVChatManager.getInstance().stopVideoPreview();
            }
        });

        //点击切换
        smallSizePreviewLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 交换视频
                isMymain = !isMymain;
                // Tapping the small window swaps which video is shown large.
                switchVideo(isMymain);
            }
        });

        //美颜
        ivBeauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeautyFragment.start(getSupportFragmentManager(), new BeautyFragment.BuffingChang() {
                    @Override
                    public void selectedItem(int level) {
                        // Levels above 5 are ignored. Nothing is applied until the first frame has
                        // created mVideoEffect.
                        if (level > 5) {
                            return;
                        }
                        if (mVideoEffect == null) {
                            return;
                        }
                        mVideoEffect.setBeautyLevel(level);
                    }

                    @Override
                    public void selectedFilterType(VideoEffect.FilterType filter) {
                        if (mVideoEffect == null) {
                            return;
                        }
                        mVideoEffect.setFilterType(filter);
                        // Choosing a new filter resets the beauty level to the saved "buffing"
                        // value, which defaults to 3.
                        int buff = (int) SPUtils.getParam(MyApplication.getContext(), "buffing", 3);
                        mVideoEffect.setBeautyLevel(buff);
                    }
                });
            }
        });

        llgiftcontent.setGiftAdapter(new SendGiftAdapter(this));

        // Created after the click listeners are set. It is then used by initData,
        // getOtherUserInfo, calling and onDestroy.
        videoChatMsgViewUtil = new VideoChatMsgViewUtil();
        videoChatMsgViewUtil.setReceiverId(receiverId);
        videoChatMsgViewUtil.init(this, 1);
        videoChatMsgViewUtil.setmVideoCapturer(mVideoCapturer);
        largeSizePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoChatMsgViewUtil.onTherClick();
            }
        });
    }

    /**
     * Also removes pending tick messages, which stops the timer and the per-minute billing.
     */
    @Override
    public void cancelCallPhone() {
        super.cancelCallPhone();
        mHandler.removeMessages(1);
    }

    /**
     * Settles the call. A call of one second or less just closes. Otherwise the side that did not
     * place the call gets an amount from getMyMoney, using deductTime and its own video price, and
     * converts it. The caller instead reports the duration and room id, and on success opens the
     * impression screen with the total from getMoney.
     */
    @Override
    public void sendChatEnd() {

        showLoadingDialog("加载...");

        if (timeusedinsec > 1) {
            String sendUserId = (String) SPUtils.getParam("user_id", "");
            final long chatId = avChatData.getChatId();
            final String callTime = tvVaCallTime.getText().toString();
            // sendUserId is the stored id of the current user; comparing it with callUserId tells
            // whether this side placed the call.
            if (!sendUserId.equals(callUserId)) {
                getRedPacketConvert(chatId, callTime,
                        String.valueOf(getMyMoney(deductTime, getUserInfoBean().getVideoPrice())));
            } else {
                OkgoRequest.sendChatEnd(callUserId, answerUserId,
                        2, timeusedinsec, String.valueOf(chatId), new ResultCodeCallback() {
                            @Override
                            public void resultCode(boolean success, int code) {
                                if (success) {
                                    dismissLoadingDialog();
                                    Logger.i("sendChatEnd");
                                    timeusedinsec = 0;
                                    CommentImpressionActivity.start(VideoChatActivity.this,
                                            userEntity.getUserId(),
                                            userEntity.getNickName(),
                                            userEntity.getIcon(), userEntity.getSex(), chatId, callTime, getMoney());
                                    finish();
                                }

                            }
                        });
            }
        } else {
            dismissLoadingDialog();
            finish();
        }
    }

    /**
     * Gives deductTime times the other user's video price, taking a price of 1 when it does not
     * parse. For example, 3 billed minutes at price "20" give 60, and at price "abc" they give 3.
     */
    private int getMoney() {
        int money = 1;

        try {
            money = Integer.valueOf(userEntity.getVideoPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deductTime * money;
    }

    /**
     * Multiplies moneyNumber by the server's conversion rate; the result is 0 when either value
     * does not parse, and "40" with rate "0.5" gives 20.0. It then opens HangupActivity with that
     * amount and closes. onFinish dismisses the loading dialog that sendChatEnd showed.
     */
    public void getRedPacketConvert(final long chatId, final String callTime, final String moneyNumber) {
        OkgoRequest.getConvertRate(new ResultGsonCallback<RateBean>(RateBean.class) {
            @Override
            public void onResultObject(RateBean result) {
                double money = 0;
                try {
                    money = Double.valueOf(moneyNumber) * Double.valueOf(result.getRate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HangupActivity.start(VideoChatActivity.this, userEntity.getNickName(),
                        userEntity.getIcon(),
                        chatId, callTime, money);

                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The caller is the current user for an outgoing call and the other user for an incoming one;
     * only the caller sees the camera switch.
     */
    private void handlerDataId() {
        final UserInfoBean userInfoBean = UserUtils.getUserInfo();
        Logger.i("userInfoBean.getIsHost() :" + userInfoBean.getIsHost());
        Logger.i("userEntity.getIshost() :" + userEntity.getIsHost());
        // Example: on an incoming call from user A to me, user B, callUserId is A and answerUserId
        // is B; on my outgoing call they are reversed. userEntity must be loaded, which is why
        // this runs from getOtherUserInfo.
        callUserId = mIsInComingCall ? String.valueOf(userEntity.getUserId()) : userInfoBean.getUserId();
        answerUserId = mIsInComingCall ? userInfoBean.getUserId() : String.valueOf(userEntity.getUserId());

        if (userInfoBean.getUserId().equals(callUserId)) {
            ivSwitchCamera.setVisibility(View.VISIBLE);
        } else {
            ivSwitchCamera.setVisibility(View.GONE);
        }
    }

    /**
     * Both directions show the waiting screen. Only an outgoing call then enables video, attaches
     * the local preview and dials.
     */
    @Override
    public void showUI() {
        super.showUI();

        SVGANormalUtils.getInstance().loadAssetsFile("comondta.svga", commandImg);

        tvHungup.setText(mIsInComingCall ? "拒绝" : "挂断");
        AVChatManager.getInstance().enableRtc();
        if (mIsInComingCall) {
            callWaiting();
        } else {
            callWaiting();
            outGoingCalling(receiverId, AVChatType.VIDEO);
        }
    }

    /**
     * A user who did not place the call accepts at once, and so does anyone while callUserId is
     * still unknown. The caller needs a deposit of at least one minute's price (1 if the price
     * does not parse), otherwise the buy-gold dialog opens. A wallet reply that fails to parse
     * does nothing.
     */
    private void getUserWalletCompare() {
        final String sendUserId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserWallet(sendUserId, new ResultCallback() {
            @Override
            public void onResult(String result) {
                UserWalletBean userWalletBean = null;
                try {
                    Gson gson = new Gson();
                    userWalletBean = gson.fromJson(result, UserWalletBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (userWalletBean == null) {
                    return;
                }

                int deductMoney = 1;
                try {
                    deductMoney = Integer.valueOf(userEntity.getVideoPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callUserId == null || !callUserId.equals(sendUserId)) {
                    doReceiveCall();
                    return;
                }

                if (userWalletBean.getDeposit() >= deductMoney) {
                    doReceiveCall();
                } else {
                    new BuyGoldDialog(VideoChatActivity.this).builder().setCanceledOnTouchOutside(false).show();
                }
            }
        });
    }


    /**
     * =================================以下为音视频业务处理==================================
     */
    /**
     * 主叫拨通电话
     */
    public void outGoingCalling(final String account, final AVChatType callType) {
        // While ringing, the local camera sits in the large layout; onUserJoined later moves it to
        // the small one.
        if (callType == AVChatType.VIDEO) {
            AVChatManager.getInstance().enableVideo();
            if (mVideoCapturer == null) {
                mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
                AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
            }
            AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
            addIntoLargeSizePreviewLayout(smallRender);
            AVChatManager.getInstance().startVideoPreview();
        }
        callPhone(account, callType, isOY);
    }

    /**
     * Reads all call options from the intent and requests the other user's profile. receiverId is
     * stored in StatusUtils even when no source matched and it is still unset.
     */
    private void parseIntent() {
        isAffinityMate = getIntent().getBooleanExtra("KEY_IS_MATE", false);
        isOY = getIntent().getBooleanExtra(KEY_ACTION_FROM, false);
        mIsInComingCall = getIntent().getBooleanExtra(KEY_IN_CALLING, false);
        int from = getIntent().getIntExtra(KEY_SOURCE, FROM_UNKNOWN);
        switch (from) {
            case FROM_BROADCASTRECEIVER:
                avChatData = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_CONFIG);
                setAVChatData(avChatData);
                if (avChatData != null) {
                    receiverId = avChatData.getAccount();
                    String extra = avChatData.getExtra();
                    if (!TextUtils.isEmpty(extra)) {
                        try {
                            JSONObject object = new JSONObject(extra);
                            // Any autoChat value other than the string "1" leaves auto-chat off;
                            // invalid JSON is logged and ignored.
                            isAutoChat = "1".equals(object.optString("autoChat"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    getOtherUserInfo(receiverId);
                }
                break;
            case FROM_INTERNAL:
                receiverId = getIntent().getStringExtra(KEY_ACCOUNT);
                getOtherUserInfo(receiverId);
                break;
            default:
                break;
        }
        StatusUtils.Instance().saveOtherUserId(receiverId);
    }

    /**
     * Makes onVideoFrameFilter drop the next two frames after the capture size changes.
     */
    protected synchronized void notifyCapturerConfigChange() {
        mDropFramesWhenConfigChanged = 2;
    }

    @Override
    public void registerObserves(boolean register) {
        super.registerObserves(register);
        AVChatManager.getInstance().observeAVChatState(stateObserver, register);
        AVChatManager.getInstance().observeControlNotification(avChatControlEventObserver, register);
    }

    /**
     * Fills in the current user's bar: avatar, level image, VIP badges, name and wallet. It then
     * runs the entrance effect for this user.
     */
    private void initUserInfo() {
        UserInfoBean userInfoBean = getUserInfoBean();
        handlerStatus(1);
        ivVaUserIcon.setHeader(userInfoBean.getIcon());
        GlideUtil.loadImageFitCenter(UserUtils.getUserLevelInfo().getLevelPic(), this, iv_user_level);
        CommonUtil.showVip(svip, vip, userInfoBean.getIsSvip(), userInfoBean.getIsPlatinumVip(),
                userInfoBean.getIsVip());
        tvVaName.setText(userInfoBean.getNickName());
        updateUserWallet();
        addJinChang(userInfoBean);
    }

    /**
     * Shows the gold (deposit) and diamond counts. When this user placed the call, it then sets
     * isHungUp. For example, a deposit of 15 against a price of "20" sets it to true, so the tick
     * ends the call at the next whole minute. A price of 0, or one that does not parse, clears it.
     * Until callUserId is known, only the counts are updated.
     */
    @Override
    public void updateUserWallet() {
        OkgoRequest.getUserWallet(getUserInfoBean().getUserId(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                UserWalletBean userWalletBean = null;
                try {
                    Gson gson = new Gson();
                    userWalletBean = gson.fromJson(result, UserWalletBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (userWalletBean == null) {
                    return;
                }

                int deposit = userWalletBean.getDeposit();
                tvVaGold.setText(String.valueOf(deposit));
                tvVaDiamond.setText(String.valueOf(userWalletBean.getDiamond()));
                if (TextUtils.isEmpty(callUserId)) {
                    return;
                }
                UserInfoBean userInfoBean = UserUtils.getUserInfo();
                if (userEntity != null && callUserId.equals(userInfoBean.getUserId())) {
                    int deductMoney = 0;
                    try {
                        deductMoney = Integer.valueOf(userEntity.getVideoPrice());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (deductMoney == 0) {
                        isHungUp = false;
                        return;
                    }
                    // 余额不足一分钟的费用时，到整分钟挂断
                    if (deposit < deductMoney) {
                        isHungUp = true;
                        return;
                    }
                    isHungUp = false;
                }
            }
        });
    }

    /**
     * Opened by tick message 2, which handlerBlilling schedules popupTime seconds ahead.
     */
    private void showChargeWindow() {
        new BuyGoldDialog(this, 1).builder().setCanceledOnTouchOutside(false).show();
    }

    /**
     * Loads the other user's profile. The name and avatar show in the head area only while the
     * room container is hidden. The user is then handed to the message helper, and the caller and
     * answerer ids are fixed.
     */
    private void getOtherUserInfo(String account) {
        if (account == null) {
            return;
        }
        OkgoRequest.getUserInfo(account, new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    Gson gson = new Gson();
                    userEntity = gson.fromJson(result, UserInfoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (userEntity == null) {
                    return;
                }
                tv_other_user_name.setText(userEntity.getNickName());
                GlideUtil.loadImageFitCenter(userEntity.getIcon(), VideoChatActivity.this, iv_other_user_icon);
                if (lineRoomCotainer.getVisibility() != View.VISIBLE) {
                    headContainer.setVisibility(View.VISIBLE);
                    tv_other_user_name.setVisibility(View.VISIBLE);
                    iv_other_user_icon.setVisibility(View.VISIBLE);
                }
                videoChatMsgViewUtil.setChatUser(userEntity);
                handlerDataId();
            }
        });
    }

    /**
     * Accepts the pending call by chatId, so it needs the avChatData of an incoming call. On
     * success the cover video is removed, calling() starts the timer and the local camera goes
     * into the small layout. Any failure or exception closes the screen.
     */
    private void doReceiveCall() {
        AppLog.printDebug("do rece call__");
        AVChatManager.getInstance().enableVideo();
        AVChatManager.getInstance().accept2(avChatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                destoryVideCover();
                calling();
                Logger.i("issuccessful :" + AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2));
                addIntoSmallSizePreviewLayout(smallRender);
                AVChatManager.getInstance().startVideoPreview();
                showInfo("接听通话成功");
                updateUserWallet();
            }

            @Override
            public void onFailed(int code) {
                showInfo("接听视频通话失败" + code);
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
                showInfo("接听视频通话错误");
                finish();
            }
        });
    }

    /**
     * Stops playback and removes both the video view and its parent container, then nulls the
     * field. Later calls, and the cover request's callback, see null and do nothing.
     */
    private void destoryVideCover() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) mVideoView.getParent();
            parent.removeView(mVideoView);
            ((ViewGroup) parent.getParent()).removeView(parent);
            mVideoView = null;
        }
    }

    /**
     * The back key ends the call instead of just leaving the screen; returning true consumes the
     * key.
     */
    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        cancelCallPhone();
        return true;
    }

    AVChatStateObserver stateObserver = new VideoChatObserverImp() {

        @Override
        public void onCallEstablished() {
            super.onCallEstablished();
            AppLog.printDebug("音视频通话连接建立成功");
            // Marks the call as connected, which stops the encounter timeout (message 3) from
            // closing the screen.
            isVideoCallIng = true;
        }

        @Override
        public void onDisconnectServer(int code) {
            // Only disconnect code 11004 ends the call; other codes are ignored.
            if (11004 == code) {
                cancelCallPhone();
            }
        }

        @Override
        public void onTakeSnapshotResult(String account, boolean isSuccess, String file) {
            // Snapshot pipeline for the picture check: the file is compressed, uploaded, and its
            // URL posted with the room id.
            if (isSuccess) {
                Logger.i(" file :" + file);
                final File tempFile = new File(file);
                if (tempFile.exists()) {
                    LubanUtils.Instance().LoadPath(file, new LubanUtils.OnFileCompressListener() {
                        @Override
                        public void onSuccess(File mFile) {
                            pushImg(mFile.getPath());
                        }

                    });
                }
            }
        }

        @Override
        public void onUserLeave(String account, int event) {
            super.onUserLeave(account, event);
            cancelCallPhone();
        }

        @Override
        public void onUserJoined(String account) {
            if (account == null) {
                return;
            }
            otherAccount = account;

            // The remote stream always goes to the large layout. For outgoing calls, the local
            // camera, shown large while ringing, moves to the small layout and the preview
            // restarts.
            if (mIsInComingCall) {// 来电进来，打开对方的视频显示
                AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender, false, 2);
                addIntoLargeSizePreviewLayout(largeRender);
            } else {// 呼叫对方进来的，需要打开对方视频显示和本地视频显示
                AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender, false, 2);
                addIntoLargeSizePreviewLayout(largeRender);

                AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
                addIntoSmallSizePreviewLayout(smallRender);
                AVChatManager.getInstance().startVideoPreview();
            }
            Logger.i("onUserJoined");
        }

        // Returning true passes a frame on and false drops it. Null frames, and all frames below
        // API 18, pass unchanged.
        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
            if (frame == null) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The effect is created lazily on the first frame. It gets the saved "buffing"
                // beauty level (default 3) and a filter strength of 0.8. Half a second later it
                // gets the saved filter type, or none if nothing is saved.
                if (mVideoEffect == null) {
                    mVideoEffect = VideoEffectFactory.getVCloudEffect();
                    // 初始化视频处理类
                    mVideoEffect.init(VideoChatActivity.this, true, false);    //网易云信美颜
                    int buff = (int) SPUtils.getParam(MyApplication.getContext(), "buffing", 3);
                    mVideoEffect.setBeautyLevel(buff);
                    mVideoEffect.setFilterLevel(0.8f);
                    ivBeauty.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mVideoEffect == null) {
                                return;
                            }
                            Beauty beauty = IMPreferences.getBeautyType();
                            if (beauty != null) {
                                VideoEffect.FilterType filterType = beauty.getFilterType();
                                Logger.i("FilterType  :" + filterType.toString());
                                mVideoEffect.setFilterType(filterType);
                            } else {
                                mVideoEffect.setFilterType(VideoEffect.FilterType.none);
                            }
                        }
                    }, 500);
                }

                // A change in frame size arms the two-frame drop further down.
                if (mCurWidth != frame.width || mCurHeight != frame.height) {
                    mCurWidth = frame.width;
                    mCurHeight = frame.height;
                    notifyCapturerConfigChange();
                }

                if (mVideoEffect == null) {
                    return true;
                }
                mVideoEffect.addWaterMark(null, 0, 0);
                // 关闭动态水印
                mVideoEffect.closeDynamicWaterMark(true);
                // Format 1 is read as YUV420; any other value is treated as NV21.
                VideoEffect.DataFormat fmt = (frame.format == 1) ? VideoEffect.DataFormat.YUV420
                        : VideoEffect.DataFormat.NV21;
                VideoEffect.YUVData[] yuvd = null;

                // 是否需要为 dualmirror 图像
                final boolean dual = maybeDualInput && markMode != VIDEO_MARK_MODE_CLOSE;
                // Mirror output is produced only when the input may be dual and markMode is not
                // VIDEO_MARK_MODE_CLOSE. The frame is converted directly, without filtering, in
                // two cases: the beauty button is cancelled and the last state was origin, or it
                // is not cancelled and the current state is origin. Every other case goes through
                // RGBA filtering.
                if ((isBeautyBtnCancel || isVideoBeautyOriginCurrent)
                        && (!isBeautyBtnCancel || isVideoBeautyOriginLast)) {
                    if (mVideoEffect == null) {
                        return true;
                    }
                    yuvd = mVideoEffect.TOYUV420(frame.data, fmt, frame.width, frame.height, frame.rotation, 90, frame.width, frame.height,
                            dual, true);
                } else {
                    byte[] rgba = mVideoEffect.filterBufferToRGBA(fmt, frame.data, frame.width, frame.height);
                    // The first filtered frame only sets the nature filter and is passed on
                    // unchanged.
                    if (!mHasSetFilterType) {
                        mHasSetFilterType = true;
                        // 设置滤镜
                        mVideoEffect.setFilterType(VideoEffect.FilterType.nature);
                        return true;
                    }
                    if (mVideoEffect == null) {
                        return true;
                    }
                    yuvd = mVideoEffect.TOYUV420(rgba, VideoEffect.DataFormat.RGBA, frame.width, frame.height, frame.rotation, 90, frame.width,
                            frame.height, dual, true);
                }
                // Frames counted by notifyCapturerConfigChange are dropped here, after conversion.
                // With the counter at 2, the next two frames return false; the counter then keeps
                // falling below zero and frames pass.
                synchronized (this) {
                    if (mDropFramesWhenConfigChanged-- > 0) {
                        return false;
                    }
                }

                // Writes the converted first plane back into the frame in place, clears rotation
                // and sets format 1, which the mapping above treats as YUV420. The mirror plane is
                // copied only for dual output.
                System.arraycopy(yuvd[0].data, 0, frame.data, 0, yuvd[0].data.length);
                frame.width = yuvd[0].width;
                frame.height = yuvd[0].height;
                frame.dataLen = yuvd[0].data.length;
                frame.rotation = 0;
                if (dual) {
                    System.arraycopy(yuvd[1].data, 0, frame.dataMirror, 0, yuvd[1].data.length);
                }
                frame.dualInput = dual;
                frame.format = 1;
                return true;
            } else {
                return true;
            }
        }
    };


    /**
     * Beauty switches that the frame filter reads to choose between direct conversion and RGBA
     * filtering.
     */
    private boolean isVideoBeautyOriginCurrent = false;
    private boolean isVideoBeautyOriginLast = false;
    private boolean isBeautyBtnCancel = false; // 美颜按键是否被取消

    /**
     * Compared with VIDEO_MARK_MODE_CLOSE to decide whether mirror output is produced.
     */
    private int markMode;
    private boolean mHasSetFilterType = false;
    private final static int VIDEO_MARK_MODE_CLOSE = 0;
    Observer<AVChatControlEvent> avChatControlEventObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent event) {
            // Control command 3 puts the remote video in the large layout. Command 4 puts the
            // local video there and takes largeRender out of its layout.
            byte code = event.getControlCommand();
            if (code == 3) {
                isMymain = false;
                switchVideo(isMymain);
            } else if (code == 4) {

                isMymain = true;
                switchVideo(isMymain);
                VideoCallUtils.getInstance().removePreviewLayout(largeRender);
            }
        }
    };

    private AVChatSurfaceViewRenderer smallRender;
    private AVChatSurfaceViewRenderer largeRender;


    /**
     * Applies the immersive status bar, with R.id.viewbar as the title bar.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ImmersionBar.with(this).titleBar(R.id.viewbar).init();

    }

    /**
     * Stops the cover video, clears all pending handler messages and nulls the handler, so the
     * billing retry stops posting. It also unregisters the message observer added in calling() and
     * releases the video effect and the message helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destoryVideCover();
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(newChangeMessageObserver, false);

        if (mVideoEffect != null) {
            mVideoEffect.unInit();
            mVideoEffect = null;
        }

        if (videoChatMsgViewUtil != null) {
            videoChatMsgViewUtil.onDestroy();
        }
    }

    private void callWaiting() {
        // Encounter and auto-chat calls show a fixed background and notice, with no ringing and no
        // answer or hang-up panel; only encounter calls arm the ten-second timeout. Other calls
        // load the cover video, show the panel and ring. The chat input bar stays hidden until
        // calling().
        if (isOY || isAutoChat) {
            mVideoView.setBackgroundResource(R.mipmap.bg_oy_wait);
            mActionFrom.setVisibility(View.VISIBLE);
            mActionFrom.setText("此视频来源于偶遇");
            tvVaCallStatus.setText("正在进入视频聊天....");
            viewWaiting.setVisibility(View.INVISIBLE);
            if (isOY) {
                mHandler.sendEmptyMessageDelayed(3, 10 * 1000);
            }
        } else {
            getVideoCover();
            viewWaiting.setVisibility(View.VISIBLE);
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
            if (mIsInComingCall) {
                tvVaCallStatus.setText("邀请你进行视频通话...");
            } else {
                tvVaCallStatus.setText("请享受本次神秘视频之旅吧，不要挂机哦！");
            }
        }
        llVaChatSend.setVisibility(View.INVISIBLE);
        tvVaCallStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the in-call state. It runs the other user's entrance effect if they are a VIP,
     * starts the tick once through isPay and reports the answer with isAnswerPhone(1). It then
     * hides the waiting UI, shows the chat bar and starts listening for messages.
     */
    @Override
    public void calling() {
        if (userEntity != null && userEntity.getIsVip() == 1) {
            addJinChang(userEntity);
        }
        super.calling();
        AppLog.printDebug("calling____");
        if (!isPay) {
            isPay = true;
            // Resetting the counter and clearing stale ticks makes the first tick show one second
            // and bill minute 0.
            timeusedinsec = 0;
            if (mHandler.hasMessages(1)) {
                mHandler.removeMessages(1);
            }
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
        isAnswerPhone(1);
        // 切换UI
        tvVaCallTime.setVisibility(View.GONE);
        mActionFrom.setVisibility(View.GONE);
        tvVaCallStatus.setVisibility(View.GONE);
        viewWaiting.setVisibility(View.GONE);
        headContainer.setVisibility(View.GONE);
        tv_other_user_name.setVisibility(View.GONE);
        iv_other_user_icon.setVisibility(View.GONE);
        videoChatMsgViewUtil.onCalling(avChatData);
        llVaChatSend.setVisibility(View.VISIBLE);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(newChangeMessageObserver, true);
    }

    /**
     * Charges one minute (callNum = currentDeductTime) on the caller's side only. The server reply
     * may schedule the recharge popup after popupTime seconds. On error the same minute is retried
     * a second later, while the screen lives.
     */
    private void handlerBlilling(final int currentDeductTime) {
        // No billing after the call is cancelled, which also ends a pending retry.
        if (isCancalCall) {
            return;
        }
        final String sendUserId = (String) SPUtils.getParam("user_id", "");
        AppLog.printDebug("answerUserId___" + answerUserId + "__re_ID__" + receiverId);
        // If handlerDataId has not yet set the ids, this user is taken as the caller and
        // receiverId as the answerer.
        if (TextUtils.isEmpty(callUserId)) {
            callUserId = UserUtils.getUserInfo().getUserId();
            answerUserId = receiverId;
        }
        if (sendUserId.equals(callUserId)) {

            Log.v("VideoChatActivity", "callNum: " + currentDeductTime);

            String baseUrl = "https://api.service.example/";
            String url = baseUrl + "chatSpend";
            // The parameters name the room and the minute. callNum is zero-based, so it is 0 at
            // second 1 and 2 at second 121. experienceCard carries isAutoChat.
            Map<String, Object> lastParameterMap = new HashMap<>();
            lastParameterMap.put("callUserId", callUserId);
            lastParameterMap.put("answerUserId", answerUserId);
            lastParameterMap.put("experienceCard", isAutoChat);
            lastParameterMap.put("recordType", 2);
            lastParameterMap.put("roomId", avChatData.getChatId());
            lastParameterMap.put("callNum", currentDeductTime);
            Map<String, String> header = new HashMap<>();
            String token = (String) SPUtils.getParam("x-auth-token", "");
            // A fresh random request key goes into the header and the call, along with the stored
            // auth token.
            String random = CommonUtil.getRanReqStr();
            header.put("x-auth-token", token);
            header.put("ranReqPk", random);
            ApiManager.sendGift("chatSpend", random, header, lastParameterMap, new EnCallBack() {
                @Override
                public void onSuccess(String data) {
                    updateUserWallet();
                    try {
                        BillBean billBean = GsonUtil.getInstance().fromJson(data, BillBean.class);
                        if (billBean != null) {
                            // The server can ask for the recharge window later: popupTime seconds
                            // become a delayed message 2, so 30 gives 30000 ms. A reply that does
                            // not parse is ignored.
                            if (billBean.isIsNoDepositPopup()) {
                                mHandler.sendEmptyMessageDelayed(2, billBean.getPopupTime() * 1000);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailed(int result, int httpCode, String error) {
                    // Code 20001 opens the buy-gold dialog and 20012 ends the call; any other
                    // failure only refreshes the wallet.
                    if (httpCode == 20001) {
                        new BuyGoldDialog(VideoChatActivity.this).builder().setCanceledOnTouchOutside(false).show();
                    } else if (httpCode == 20012) {
                        showInfo("余额不足，已挂断");
                        cancelCallPhone();
                    } else {
                        updateUserWallet();
                    }
                }

                @Override
                public void handleCommon() {

                }

                @Override
                public void onError() {
                    // Retries the same minute a second later; after onDestroy has nulled the
                    // handler, no retry is posted.
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handlerBlilling(currentDeductTime);
                            }
                        }, 1000);
                    }
                }
            });
        }
    }

    private void addIntoSmallSizePreviewLayout(SurfaceView surfaceView) {
        // A view can have only one parent, so the surface is detached first. Drawing it as a media
        // overlay keeps it above the large surface. The cover video is removed because a live
        // stream now shows.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        smallSizePreviewLayout.addView(surfaceView);
        surfaceView.setZOrderMediaOverlay(true);
        smallSizePreviewLayout.setVisibility(View.VISIBLE);
        destoryVideCover();
    }

    private void addIntoLargeSizePreviewLayout(SurfaceView surfaceView) {
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        largeSizePreview.addView(surfaceView);
        // The large surface is not an overlay, so it stays beneath the small window.
        surfaceView.setZOrderMediaOverlay(false);
        largeSizePreview.setVisibility(View.VISIBLE);
    }

    /**
     * Empties and hides the large layout; the cover video's prepared listener uses it two seconds
     * after playback starts.
     */
    private void removiePreViewLayout() {
        largeSizePreview.removeAllViews();
        largeSizePreview.setVisibility(View.GONE);
    }

    AVChatCameraCapturer mVideoCapturer;

    /**
     * 画面切换
     *
     * @param isLargerSmall 大画面是否是自己
     */
    private void switchVideo(boolean isLargerSmall) {
        // Both renderers are rebound before being moved, so the swap works whichever layout each
        // was in. The remote one uses otherAccount from onUserJoined.
        AVChatManager.getInstance().setupRemoteVideoRender(otherAccount, largeRender, false, 2);
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        if (isLargerSmall) {
            addIntoLargeSizePreviewLayout(smallRender);
            addIntoSmallSizePreviewLayout(largeRender);
        } else {
            addIntoLargeSizePreviewLayout(largeRender);
            addIntoSmallSizePreviewLayout(smallRender);
        }
        AVChatManager.getInstance().startVideoPreview();
    }

    /**
     * Uploads the compressed snapshot to the CHECK folder and posts its URL. The local file is
     * deleted in onFinish.
     */
    private void pushImg(final String imgPath) {

        OssUtils.getInstance().pushFile(this, imgPath, "miliao/CHECK/", new OnPostFileListener() {
            @Override
            public void onSuccess(String fileUrl) {
                Logger.i("fileUrl  : " + fileUrl);
                postPicCheck(fileUrl);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                deleteFlie(imgPath);
            }
        });
    }

    private void deleteFlie(String file) {
        File flie = new File(file);
        if (flie.exists()) {
            flie.delete();
        }
    }

    private void postPicCheck(final String fileUrl) {
        // The check is tied to the room by chatId; the server's reply is not used.
        String roomId = String.valueOf(avChatData.getChatId());
        OkgoRequest.postPicCheck(roomId, fileUrl, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean success, int code) {
            }
        });
    }

    /**
     * 获取审核的相关参数
     */
    private void getPicCheckParameter() {
        // The parameter's value is itself JSON and is parsed into a second PicCheckParameter. When
        // it parses, its interval replaces checkTime and a switch value of 1 turns isCheck on. An
        // empty value leaves the checks off.
        OkgoRequest.getPicCheckParameter(new ResultGsonCallback<PicCheckParameter>(PicCheckParameter.class) {
            @Override
            public void onResultObject(final PicCheckParameter parameter) {
                String value = parameter.getValue();
                if (!TextUtils.isEmpty(value)) {
                    PicCheckParameter picCheckParameter = null;
                    try {
                        picCheckParameter = GsonUtil.GsonToBean(value, PicCheckParameter.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (picCheckParameter != null) {
                        checkTime = picCheckParameter.getPicCheanTime();
                        isCheck = 1 == picCheckParameter.getPicCheckSwitch();
                    }
                }
            }
        });
    }

    private void sendCommand(final CommandBean commandBean) {
        // Sends the command to the host from getHostId. On success, a command with an effect URL
        // plays that effect once in the effect view, scaled by its position type. Code 20063 opens
        // the buy-gold dialog with argument 4.
        ApiManager.sendCommand(commandBean.getId(), getHostId(), new SimpleCallback() {
            @Override
            public void onSuccess(String abjString) {
                final String url = commandBean.getSpecialEffects();
                if (!TextUtils.isEmpty(url)) {
                    CommonUtil.setSVGScaleType(commandBean.getPositionType(), commandSVGImg);
                    commandSVGImg.setVisibility(View.VISIBLE);
                    SVGANormalUtils.getInstance().loadUrl(url, commandSVGImg, svgaCallback);
                }
            }

            @Override
            public void onFailed(int httpCode, String msg) {
                if (httpCode == 20063) {
                    new BuyGoldDialog(VideoChatActivity.this, 4).builder().setCanceledOnTouchOutside(false).show();
                }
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
     * Hides the effect view when its single loop finishes.
     */
    SVGACallback svgaCallback = new SVGACallback() {
        @Override
        public void onFinished() {
            commandSVGImg.setVisibility(View.GONE);
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int i, double v) {

        }
    };

    /**
     * Returns the answerer id once it is known, and otherwise the receiver account.
     */
    public String getHostId() {
        if (!TextUtils.isEmpty(answerUserId)) {
            return answerUserId;
        }
        return receiverId;
    }

    @Override
    public int getlayout() {
        return R.layout.activity_video_chat2;
    }

    /**
     * Adapter for the looping command menu. It reports a near-endless count and maps each position
     * back onto the list by modulo.
     */
    class CommandAdapter extends RecyclerView.Adapter<CommandViewHolder> {
        List<CommandBean> mCommandList;

        public CommandAdapter(List<CommandBean> mCommandList) {
            this.mCommandList = mCommandList;
        }

        @NonNull
        @Override
        public CommandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            // Each item is a FrameLayout with 5 dp vertical padding holding one 84 × 34 dp image,
            // which CommandViewHolder reads as child 0.
            FrameLayout itemView = new FrameLayout(parent.getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT));

            int vSpaceMargin = DensityUtil.dip2px(5, parent.getContext());
            itemView.setPadding(0, vSpaceMargin, 0, vSpaceMargin);
            ImageView iconImg = new ImageView(parent.getContext());
            int icoWidth = DensityUtil.dip2px(84, parent.getContext());
            int icoHeight = DensityUtil.dip2px(34, parent.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(icoWidth, icoHeight);
            iconImg.setLayoutParams(params);
            itemView.addView(iconImg);
            return new CommandViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull CommandViewHolder commandViewHolder, int i) {
            if (mCommandList != null && mCommandList.size() > 0) {
                // For example, with 3 commands, position 7 shows command 1 (7 % 3). The bean
                // becomes the tag that the center-click listener reads.
                CommandBean commandBean = mCommandList.get(i % mCommandList.size());
                if (commandBean != null) {
                    commandViewHolder.itemView.setTag(commandBean);
                    Glide.with(VideoChatActivity.this).load(commandBean.getPic()).into(commandViewHolder.itemImg);
                }

            }
        }

        @Override
        public int getItemCount() {
            // 近似无限，用于循环滚动
            return Integer.MAX_VALUE - 21;
        }
    }

    class CommandViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImg;

        /**
         * Depends on the layout built in onCreateViewHolder, where the image is the FrameLayout's
         * first child.
         */
        private CommandViewHolder(View itemView) {
            super(itemView);
            ViewGroup content = (ViewGroup) itemView;
            itemImg = (ImageView) content.getChildAt(0);
        }
    }
}
