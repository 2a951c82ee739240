/*
 * Runs a one-to-one video call screen for both the calling and the receiving side, on top of
 * WCBaseAVActivity. The static starters build the launching intent. initData reads that intent,
 * creates the two renderers, shows the waiting UI, registers the SDK observers, and then either
 * places the call or waits for the user to accept. Once connected, calling() starts a one-second
 * handler tick that drives the timer text, per-minute billing through handlerBlilling, optional
 * periodic snapshot checks, and a hang-up when a wallet check has set isHungUp. The state observer
 * routes the peer's video into the large view and passes captured frames through a beauty and
 * filter effect. callUserId, answerUserId, timeusedinsec and deductTime are shared by the billing,
 * timer and end-of-call paths.
 */
package com.gartatix.ml.ui.activity;

import com.gartatix.ml.api.helper.RetrofitHelper;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCBaseAVActivity;
import com.gartatix.ml.bean.Beauty;
import com.gartatix.ml.bean.ConvertInfo;
import com.gartatix.ml.bean.ErrorMessage;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.bean.PicCheckParameter;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.common.OssUtils;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.event.OnPostFileListener;
import com.gartatix.ml.im.AVCallUtils.VideoCallUtils;
import com.gartatix.ml.im.IMPreferences;
import com.gartatix.ml.im.IMsendUtil;
import com.gartatix.ml.im.VideoChatStateObserver;
import com.gartatix.ml.ui.adapter.SendGiftAdapter;
import com.gartatix.ml.ui.fragment.BeautyFragment;
import com.gartatix.ml.ui.fragment.RedPacketFragment;
import com.gartatix.ml.ui.fragment.SendGiftFragment;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.netease.nim.avchatkit.common.util.TimeUtil;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.VideoEffectFactory;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Set;

/**
 * Overrides several hooks of WCBaseAVActivity (showUI, calling, cancelCallPhone, sendChatEnd,
 * updateUserWallet, registerObserves) and adds the video-specific rendering, billing and snapshot
 * logic around them.
 */
public class VideoChatActivity2 extends WCBaseAVActivity {

    /**
     * Intent extra keys written by outgoingCall and received and read back in parseIntent;
     * KEY_IN_CALLING decides whether the screen behaves as the receiving side (true) or the
     * calling side (false).
     */
    public static final String KEY_IN_CALLING = "KEY_IN_CALLING";
    public static final String KEY_ACCOUNT="KEY_ACCOUNT";
    public static final String KEY_CALL_TYPE="KEY_CALL_TYPE";
    public static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";
    /**
     * Holds one of the FROM_* constants, which selects the branch taken in parseIntent.
     */
    public static final String KEY_SOURCE="source";
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.ll_vc_wait_calling)
    LinearLayout llVcWaitCalling;
    @BindView(R.id.large_size_preview)
    LinearLayout largeSizePreview;
    @BindView(R.id.iv_switch_camera)
    ImageView ivSwitchCamera;
    @BindView(R.id.small_size_preview_layout)
    FrameLayout smallSizePreviewLayout;
    @BindView(R.id.iv_beauty)
    ImageView ivBeauty;
    @BindView(R.id.tv_hungup)
    TextView tvHungup;
    @BindView(R.id.iv_va_user_icon)
    CircleImageView ivVaUserIcon;
    @BindView(R.id.tv_va_name)
    TextView tvVaName;
    @BindView(R.id.tv_va_gold)
    TextView tvVaGold;
    @BindView(R.id.tv_va_call_time)
    TextView tvVaCallTime;
    @BindView(R.id.ll_va_chat_send)
    LinearLayout llVaChatSend;
    @BindView(R.id.tv_video_chat_wait_received)
    TextView tvVideoChatWaitReceived;

    @BindView(R.id.iv_convert_camera)
    ImageView ivConvertCamera;
    @BindView(R.id.tv_va_call_status)
    TextView tvVaCallStatus;
    @BindView(R.id.tv_va_diamond)
    TextView tvVaDiamond;
    @BindView(R.id.iv_va_send_red_packet)
    ImageView ivVaSendRedPacket;
    @BindView(R.id.iv_va_send_gift)
    ImageView ivVaSendGift;

    /**
     * Both renderers are created in initData. smallRender is always bound as the local video
     * render and largeRender as the remote one. Which layout each sits in changes over time
     * through switchVideo and the add-into-layout helpers.
     */
    private AVChatSurfaceViewRenderer smallRender;
    private AVChatSurfaceViewRenderer largeRender;
    // mark special dataSource
    public static final int FROM_BROADCASTRECEIVER = 0;
    public static final int FROM_INTERNAL = 1;
    /**
     * Default used by parseIntent when the source extra is missing; no switch case matches it, so
     * neither the call config nor the account is read.
     */
    public static final int FROM_UNKNOWN = -1;

    /**
     * Set from KEY_IN_CALLING in parseIntent; showUI, callWaiting, handlerDataId and onUserJoined
     * all branch on it, so it must be set before showUI runs.
     */
    private boolean mIsInComingCall = false;
    /**
     * Created lazily by whichever of outGoingCalling or initView runs first. The null checks stop
     * a second capturer from being installed into the manager.
     */
    AVChatCameraCapturer mVideoCapturer;
    /**
     * Starts true and is flipped by each tap on ivSwitchCamera to choose between turning local
     * video on or off.
     */
    private boolean isOpenLoactionCamera = true;
    /**
     * Set when the peer joins and used by switchVideo to rebind the remote render; it stays null
     * until onUserJoined has fired.
     */
    private String otherAccount;
    //呼叫id
    private String callUserId;
    //接听id
    private String answerUserId;
    /**
     * Seconds since the call connected, incremented by each handler tick; sendChatEnd treats a
     * value above 1 as a real call worth reporting.
     */
    private int timeusedinsec = 0;//初始值为0
    /**
     * Starts the screen on the calling side. NEW_TASK allows launching from a non-activity
     * context, and SINGLE_TOP reuses an instance already on top. Pass FROM_INTERNAL as source so
     * that parseIntent reads the account extra.
     */
    public static void outgoingCall(Context context, String account, final int callType, int source) {
        needFinish = false;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, VideoChatActivity2.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    /**
     * Starts the screen on the receiving side with the SDK call data stored as a Serializable
     * extra. parseIntent reads that data only when source is FROM_BROADCASTRECEIVER.
     */
    public static void received(Context context, AVChatData config, int source) {
        needFinish = false;
        Intent intent = new Intent();
        intent.setClass(context, VideoChatActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_CALL_CONFIG, config);
        intent.putExtra(KEY_IN_CALLING, true);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    /**
     * Order matters here. parseIntent must run first because showUI reads mIsInComingCall and
     * receiverId. The renderers must exist before showUI, because on the calling side it
     * immediately binds smallRender as the local preview.
     */
    @Override
    public void initData() {
        getMyInfo();
        parseIntent();
        smallRender = new AVChatSurfaceViewRenderer(this);
        largeRender = new AVChatSurfaceViewRenderer(this);
        showUI();
        registerObserves(true);
        initUserInfo();
        initView();
        // Video parameters get 0 in portrait and 1 in any other orientation.
        int orientation = getResources().getConfiguration().orientation;
        boolean isportrait =  orientation == Configuration.ORIENTATION_PORTRAIT;
        VideoCallUtils.getInstance().ininVideoParameters(isportrait ? 0 : 1,mVideoCapturer);
        getPicCheckParameter();
    }

    public void initView() {
        // The first listener rejects or hangs up, and the second accepts. On an incoming call,
        // rejecting passes 2 to isAnswerPhone before cancelling, while calling() passes 1 once
        // connected. Accepting goes through the wallet check rather than answering directly.
        viewWaiting.setOnClick(mIsInComingCall, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsInComingCall) {
                    isAnswerPhone(2);
                }
                cancelCallPhone();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserWalletCompare();
            }
        });
        // userEntity is filled asynchronously by getOtherUserInfo, so taps arriving before the
        // peer profile has loaded are ignored.
        ivVaSendRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userEntity == null) {
                    return;
                }
                final String otherUserId = String.valueOf(userEntity.getUserId());
                RedPacketFragment.start(getSupportFragmentManager(), otherUserId,userEntity, new RedPacketFragment.HandlerRedPacket() {
                    @Override
                    public void sendRedPacketSuccessful(String coins, String rate) {
                        // The amount is coins times rate, for example "10" and "0.5" give 5.0,
                        // sent as "5.0". An unparsable value leaves 0, and the method then returns
                        // without sending the message or refreshing the wallet.
                        double value = 0.0;
                        try {
                            value = Double.valueOf(coins) * Double.valueOf(rate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (value == 0) return;
                        final String moneyNumber = String.valueOf(value);
                        IMsendUtil.Instance().getRedChatInfoTo(otherUserId,userEntity.getNickName(),moneyNumber,coins);
                        updateUserWallet();
                        showRedPacket("你送给了" + coins + "寻币");
                    }
                });

            }
        });

        // Opens the gift picker for receiverId. Chosen gifts go to handleGiftInfo, and the
        // sendRedPacket callback only shows the returned message through showGift.
        ivVaSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userEntity == null) {
                    return;
                }
                SendGiftFragment.start(getSupportFragmentManager(), receiverId,userEntity.getNickName(), new SendGiftFragment.SendGifInfo() {
                    @Override
                    public void sendGift(GiftListInfo info, int number) {
                        handleGiftInfo(info,number);
                    }

                    @Override
                    public void sendRedPacket(String message) {
                        showGift(message);
                    }

                    @Override
                    public void onCloseRedPakcet() {

                    }

                    @Override
                    public void onShowRedPakcet() {

                    }
                });

            }
        });
        // On the receiving side this is where the capturer is first created. On the calling side
        // outGoingCalling has usually already created it during showUI.
        if (mVideoCapturer == null) {
            mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
        }
        // Switches between front and back cameras; it does nothing when the device reports a
        // single camera or no capturer exists yet.
        ivConvertCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoCapturer == null) {
                    return;
                }
                if (AVChatCameraCapturer.hasMultipleCameras()) {
                    mVideoCapturer.switchCamera();
                }

            }
        });
        // Both branches first put the remote video back in the large view (isMymain false).
        // Turning the camera off also detaches smallRender from its layout before stopping the
        // preview. Both branches pass avChatData's chat id to toggleCamera, so avChatData must be
        // set by the time of the tap.
        ivSwitchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换摄像头，开启没有开启
                isOpenLoactionCamera = !isOpenLoactionCamera;
                if (isOpenLoactionCamera) {
                    isMymain = false;
                    switchVideo(isMymain);
                    VideoCallUtils.getInstance().toggleCamera(avChatData.getChatId(),false);

                    AVChatManager.getInstance().startVideoPreview();
                } else {
                    isMymain = false;
                    switchVideo(isMymain);
                    VideoCallUtils.getInstance().removePreviewLayout(smallRender);

                    VideoCallUtils.getInstance().toggleCamera(avChatData.getChatId(),true);
                    AVChatManager.getInstance().stopVideoPreview();
                }
            }
        });
        // Each tap swaps which video fills the large layout and which sits in the small one.
        smallSizePreviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               isMymain=!isMymain;
                switchVideo(isMymain);
            }
        });

        // selectedItem ignores indexes above 5, and both callbacks do nothing until the first
        // filtered frame has created mVideoEffect. After a filter change, the beauty level saved
        // under "buffing" (default 3) is applied again.
        ivBeauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeautyFragment.start(getSupportFragmentManager(), new BeautyFragment.BuffingChang() {
                    @Override
                    public void selectedItem(int index) {
                        if (index > 5) {
                            return;
                        }
                        if (mVideoEffect == null) {
                            return;
                        }
                        mVideoEffect.setBeautyLevel(index);
                    }

                    @Override
                    public void selectedFilterType(VideoEffect.FilterType filterType) {
                        if (mVideoEffect == null) {
                            return;
                        }
                        mVideoEffect.setFilterType(filterType);
                        int beautyValue = (int) SPUtils.getParam(MyApplication.getContext(), "buffing", 3);
                        mVideoEffect.setBeautyLevel(beautyValue);
                    }
                });

            }
        });
        llgiftcontent.setGiftAdapter(new SendGiftAdapter(VideoChatActivity2.this));

    }

    /**
     * Also stops the one-second tick by removing message 1, so no further billing, hang-up checks
     * or snapshots run after the call is cancelled.
     */
    @Override
    public void cancelCallPhone() {
        super.cancelCallPhone();
        mHandler.removeMessages(1);

    }

    /**
     * Calls of 1 second or less just close the screen. For longer calls, when the local user is
     * the caller, the end is reported with record type 2 and the elapsed seconds, and a successful
     * result opens the impression screen. Otherwise the answerer's earnings are converted and the
     * hang-up summary is shown.
     */
    @Override
    public void sendChatEnd() {
        showLoadingDialog("加载...");
        if (timeusedinsec > 1) {
            String userId = (String) SPUtils.getParam("user_id", "");
            long recordId = avChatData.getChatId();
            // Captures the timer text as currently shown, so the summary screens display the same
            // duration the user saw.
            String timeUser=tvVaCallTime.getText().toString();
            if (userId.equals(callUserId)) {
                OkgoRequest.sendChatEnd(callUserId, answerUserId, 2, timeusedinsec, String.valueOf(recordId), new ResultCodeCallback() {
                    @Override
                    public void resultCode(boolean isSuccess, int code) {
                        if (isSuccess) {
                            dismissLoadingDialog();
                            Logger.i("sendChatEnd");
                            timeusedinsec = 0;
                            CommentImpressionActivity.start(VideoChatActivity2.this,userEntity.getUserId(),userEntity.getNickName(),userEntity.getIcon(),userEntity.getSex(),recordId,timeUser,getMoney());
                            finish();
                        }
                    }
                });
            } else {
                getRedPacketConvert(recordId,timeUser,String.valueOf(getMyMoney(deductTime,getUserInfoBean().getVideoPrice())));

            }
        } else
        {
            dismissLoadingDialog();
            finish();
        }
    }
    /**
     * Price per minute times minutes billed; an unparsable price falls back to 1. For example,
     * price "5" after a 90-second call (deductTime 2) gives 10.
     */
    private int getMoney()
    {
        int money=1;
        try{
            money= Integer.valueOf(userEntity.getVideoPrice());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return money*deductTime;
    }
    /**
     * Fetches conversion type 3 and multiplies it by moneyNumber. A parse failure yields 0.0, but
     * the hang-up screen still opens with that value. The loading dialog is dismissed in onFinish
     * whichever way the request ends.
     */
    public void getRedPacketConvert(final long chatId, final String time, final String moneyNumber) {
        OkgoRequest.getConvert(3, new ResultGsonCallback<ConvertInfo>(ConvertInfo.class) {

            @Override
            public void onResultObject(ConvertInfo convertInfo) {
                double value = 0.0;
                try {
                    value = Double.valueOf(moneyNumber) * Double.valueOf(convertInfo.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HangupActivity.start(VideoChatActivity2.this, userEntity.getNickName(), userEntity.getIcon(),chatId, time, value);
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
     * Decides which account is billed as caller. When exactly one side has isHost 1, the side
     * without it is always treated as caller, whoever dialled. For example, a local host who
     * dialled a non-host peer still gets callUserId set to the peer. When both or neither are
     * hosts, the dialling side is the caller. It runs only after the peer profile arrives.
     */
    private void handlerDataId()
    {
        UserInfoBean userInfoBean = UserUtils.getUserInfo();
        Logger.i("userInfoBean.getIsHost() :"+userInfoBean.getIsHost());
        Logger.i("userEntity.getIshost() :"+userEntity.getIsHost());
        if (userInfoBean.getIsHost() == 1 && userEntity.getIsHost() == 1) {
           if(mIsInComingCall) {
               callUserId = String.valueOf(userEntity.getUserId());
               answerUserId = userInfoBean.getUserId();
           }else {
               callUserId = userInfoBean.getUserId();
               answerUserId = String.valueOf(userEntity.getUserId());
           }
        } else if (userInfoBean.getIsHost() == 1 && userEntity.getIsHost() != 1) {
            callUserId = String.valueOf(userEntity.getUserId());
            answerUserId = userInfoBean.getUserId();
        } else if (userInfoBean.getIsHost() != 1 && userEntity.getIsHost() == 1) {
            callUserId = userInfoBean.getUserId();
            answerUserId = String.valueOf(userEntity.getUserId());
        } else if (userInfoBean.getIsHost() != 1 && userEntity.getIsHost() != 1) {
            if(mIsInComingCall) {
                callUserId = String.valueOf(userEntity.getUserId());
                answerUserId = userInfoBean.getUserId();
            }else {
                callUserId = userInfoBean.getUserId();
                answerUserId = String.valueOf(userEntity.getUserId());
            }
        }
        // only the calling side may toggle its camera
        if (userInfoBean.getUserId().equals(callUserId)) {
            ivSwitchCamera.setVisibility(View.VISIBLE);
        } else {
            ivSwitchCamera.setVisibility(View.GONE);
        }
    }

    /**
     * enableRtc is called before outGoingCalling so the call can be placed. Both sides first show
     * the waiting state, and only the calling side dials receiverId right away.
     */
    @Override
    public void showUI() {
        super.showUI();
        tvHungup.setText(mIsInComingCall ? "拒绝" : "挂断");
        AVChatManager.getInstance().enableRtc();

        if (mIsInComingCall) {
            ///接收方
            callWaiting();
        } else {
            //呼叫方
            callWaiting();
            outGoingCalling(receiverId, AVChatType.VIDEO);
        }
    }

    /**
     * Runs when the receiver taps accept. If handlerDataId made the local user the caller, the
     * deposit must cover one minute's price, otherwise a buy-gold dialog appears; for example,
     * deposit 3 against price 5 blocks the answer. If callUserId is still null or is the peer, the
     * call is accepted without a check.
     */
    private void getUserWalletCompare() {
        final String userId = (String) SPUtils.getParam("user_id", "");

        OkgoRequest.getUserWallet(userId, new ResultCallback() {
            @Override
            public void onResult(String result) {
                UserWalletBean userWalletBean = null;
                try {
                    Gson gson = new Gson();
                    userWalletBean = gson.fromJson(result, UserWalletBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (userWalletBean == null) return;
                // Defaults to 1 so that an unparsable price still requires a deposit of at least
                // 1.
                int chargePrice=1;
                try{
                    chargePrice=Integer.valueOf(userEntity.getVideoPrice());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (callUserId!=null&&callUserId.equals(userId)) {
                    if (userWalletBean.getDeposit() >= chargePrice) {
                        doReceiveCall();
                    } else {
                        new BuyGoldDialog(VideoChatActivity2.this).builder().setCanceledOnTouchOutside(false).show();
                    }
                } else
                {
                    //免费
                    doReceiveCall();
                }
            }
        });

    }

    /**
     * While waiting, the local preview fills the large layout. onUserJoined later moves it to the
     * small layout once the peer's video arrives.
     */
    public void outGoingCalling(String account, AVChatType callType) {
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
        callPhone(account, callType);
    }


    /**
     * For a broadcast launch, the peer account comes from the call data and the "wait received"
     * view is shown. For an internal launch, it comes from the account extra and the calling
     * layout is shown. Both branches then fetch the peer profile asynchronously.
     */
    private void parseIntent() {
        mIsInComingCall = getIntent().getBooleanExtra(KEY_IN_CALLING, false);
        switch (getIntent().getIntExtra(KEY_SOURCE, FROM_UNKNOWN)) {
            case FROM_BROADCASTRECEIVER:
                avChatData = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_CONFIG);
                setAVChatData(avChatData);
                if(avChatData!=null) {
                    receiverId = avChatData.getAccount();
                    getOtherUserInfo(receiverId);
                }
                llVcWaitCalling.setVisibility(View.GONE);
                tvVideoChatWaitReceived.setVisibility(View.VISIBLE);
                break;
            case FROM_INTERNAL:
                this.receiverId = getIntent().getStringExtra(KEY_ACCOUNT);
                llVcWaitCalling.setVisibility(View.VISIBLE);
                tvVideoChatWaitReceived.setVisibility(View.GONE);
                getOtherUserInfo(receiverId);
                break;
        }
        // Stores receiverId even when neither branch set it.
        StatusUtils.Instance().saveOtherUserId(receiverId);
    }


    /**
     * Size of the last frame seen by the filter; a change in either dimension triggers the
     * frame-drop counter.
     */
    private int mCurWidth;
    private int mCurHeight;
    /**
     * Arms the drop counter so that onVideoFrameFilter returns false for the next two decrements.
     * It is synchronized on the activity, matching the synchronized block in the filter that
     * decrements it.
     */
    protected synchronized void notifyCapturerConfigChange() {
        mDropFramesWhenConfigChanged = 2;
    }
    /**
     * While markMode equals this value, supportDualInput is forced to false whatever the SDK
     * passes.
     */
    private final int VIDEO_MARK_MODE_CLOSE = 0;
    /**
     * These flags choose the conversion path in onVideoFrameFilter. When isBeautyBtnCancel is
     * true, isVideoBeautyOriginLast decides; otherwise isVideoBeautyOriginCurrent decides. A true
     * result converts the raw frame without the RGBA filter pass. With all three false, as
     * initialised, frames go through the filter.
     */
    private boolean isVideoBeautyOriginCurrent = false;
    private boolean isVideoBeautyOriginLast = false;
    private boolean isBeautyBtnCancel = false;
    private int markMode;
    /**
     * Becomes true on the first frame that reaches the filter path; that frame sets the nature
     * filter and is passed through unchanged.
     */
    private boolean mHasSetFilterType = false;
    private VideoEffect mVideoEffect;
    private int mDropFramesWhenConfigChanged = 0;

    /**
     * Registers or unregisters both observers with the same flag, so one call with false undoes
     * one call with true.
     */
    @Override
    public void registerObserves(boolean register) {
        super.registerObserves(register);
        AVChatManager.getInstance().observeAVChatState(stateObserver, register);
        AVChatManager.getInstance().observeControlNotification(avChatControlEventObserver, register);
    }

    /**
     * stateObserver renders the peer once they join, feeds snapshots into the image check, and
     * filters local frames. The remaining overrides are empty.
     */
    AVChatStateObserver stateObserver = new VideoChatStateObserver() {


        @Override
        public void onDisconnectServer(int code) {
            // Only this one disconnect code ends the call here; other codes are ignored by this
            // screen.
            if (11004 == code) {
                cancelCallPhone();
            }
        }

        // Snapshots are requested by the handler tick when checking is on. A successful file is
        // compressed and the compressed copy is uploaded for checking.
        @Override
        public void onTakeSnapshotResult(String account, boolean success, String file) {

            if (success) {
                Logger.i(" file :" + file);
                File file1 = new File(file);
                if (file1.exists()) {
                    LubanUtils.Instance().LoadPath(file, new LubanUtils.OnFileCompressListener() {
                        @Override
                        public void onSuccess(File file) {

                            pushImg(file.getPath());
                        }
                    });
                }
            }
        }

        // Both sides put the remote video in the large layout. The calling side also moves its
        // local preview from the large layout, where outGoingCalling placed it, into the small
        // one. The receiving side already did this in doReceiveCall.
        @Override
        public void onUserJoined(String account) {
            if (account == null) {
                return;
            }
            otherAccount = account;
            if (mIsInComingCall) {

                AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender, false, 2);
                addIntoLargeSizePreviewLayout(largeRender);

            } else {
                AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender, false, 2);
                addIntoLargeSizePreviewLayout(largeRender);


                AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
                addIntoSmallSizePreviewLayout(smallRender);
                AVChatManager.getInstance().startVideoPreview();
            }
            Logger.i("onUserJoined");
        }

        // Returning true lets the frame through. Null frames and devices below API 18 pass
        // unfiltered. The effect is created on the first frame, with the saved beauty level
        // (default 3) and filter level 0.8. The saved filter type is applied 500 ms later through
        // ivBeauty's handler, falling back to none when nothing is stored.
        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {

            if (frame == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return true;
            }
            if (mVideoEffect == null) {
                mVideoEffect = VideoEffectFactory.getVCloudEffect();
                mVideoEffect.init(VideoChatActivity2.this, true, false);
                int currentValue = (int) SPUtils.getParam(MyApplication.getContext(), "buffing", 3);
                mVideoEffect.setBeautyLevel(currentValue);
                mVideoEffect.setFilterLevel(0.8f);
                ivBeauty.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
            // For example, frames going from 640x480 to 480x640 arm the counter at 2. The changed
            // frame and the next one both return false, and the third passes.
            if (mCurWidth != frame.width || mCurHeight != frame.height) {
                mCurWidth = frame.width;
                mCurHeight = frame.height;
                notifyCapturerConfigChange();
            }
            if (mVideoEffect == null) {
                return true;
            }

            mVideoEffect.addWaterMark(null, 0, 0);
            mVideoEffect.closeDynamicWaterMark(true);

            // Frame format 1 is treated as YUV420 and any other value as NV21.
            VideoEffect.DataFormat dataFormat = frame.format == 1
                    ? VideoEffect.DataFormat.YUV420 : VideoEffect.DataFormat.NV21;
            boolean supportDualInput = (markMode == VIDEO_MARK_MODE_CLOSE ? false : maybeDualInput);
            VideoEffect.YUVData[] yuvDatas = null;
            // Path one converts the raw frame to YUV420 directly. Path two runs the beauty filter
            // to RGBA and then converts that output to YUV420.
            if ((isBeautyBtnCancel || isVideoBeautyOriginCurrent) && (!isBeautyBtnCancel || isVideoBeautyOriginLast)) {
                if (mVideoEffect == null) {
                    return true;
                }

                yuvDatas = mVideoEffect.TOYUV420(frame.data, dataFormat, frame.width, frame.height, frame.rotation, 90,
                        frame.width, frame.height, supportDualInput, true);
            } else {
                byte[] output = mVideoEffect.filterBufferToRGBA(dataFormat, frame.data, frame.width, frame.height);
                if (!mHasSetFilterType) {
                    mHasSetFilterType = true;
                    mVideoEffect.setFilterType(VideoEffect.FilterType.nature);
                    return true;
                }
                if (mVideoEffect == null) {
                    return true;
                }
                yuvDatas = mVideoEffect.TOYUV420(output, VideoEffect.DataFormat.RGBA, frame.width, frame.height, frame.rotation, 90,
                        frame.width, frame.height, supportDualInput, true);
            }
            // Decrements on every frame, so the counter drifts below zero between size changes.
            // Only a positive value drops a frame.
            synchronized (this) {
                if (mDropFramesWhenConfigChanged-- > 0) {
                    return false;
                }
            }
            // The converted output overwrites the frame's own buffer, size and length in place.
            // The rotation is reset to 0 after conversion, and the mirror buffer is filled only
            // when dual input is active.
            System.arraycopy(yuvDatas[0].data, 0, frame.data, 0, yuvDatas[0].data.length);
            frame.width = yuvDatas[0].width;
            frame.height = yuvDatas[0].height;
            frame.dataLen = yuvDatas[0].data.length;
            frame.rotation = 0;
            if (supportDualInput) {
                System.arraycopy(yuvDatas[1].data, 0, frame.dataMirror, 0, yuvDatas[1].data.length);
            }
            frame.dualInput = supportDualInput;
            frame.format = 1;  // 滤镜输出固定为YUV420
            return true;
        }

        @Override
        public void onAVRecordingStart(String account, String filePath) {
        }

        @Override
        public void onAudioDeviceChanged(int device, Set<Integer> set, boolean shouldSelect) {
        }

        @Override
        public void onAudioEffectPlayEvent(int effectId, int event) {
        }

        @Override
        public void onAudioEffectPreload(int effectId, int result) {
        }

        @Override
        public void onAudioRecordingStart(String filePath) {
        }

        @Override
        public void onPublishVideoResult(int result) {
        }

        @Override
        public void onRemotePublishVideo(String account, int[] videoTypes) {
        }

        @Override
        public void onRemoteUnpublishVideo(String account) {
        }

        @Override
        public void onSubscribeAudioResult(int result) {
        }

        @Override
        public void onSubscribeVideoResult(String account, int videoType, int result) {
        }

        @Override
        public void onUnpublishVideoResult(int result) {
        }

        @Override
        public void onUnsubscribeAudioResult(int result) {
        }

        @Override
        public void onUnsubscribeVideoResult(String account, int videoType, int result) {
        }

        // The filter overload that takes VideoFrame objects always returns false.
        @Override
        public boolean onVideoFrameFilter(VideoFrame input, VideoFrame[] outputFrames, VideoFilterParameter filterParameter) {
            return false;
        }
    };

    /**
     * When the peer turns video off, the local preview takes the large layout and the remote
     * renderer is removed from its layout.
     */
    Observer<AVChatControlEvent> avChatControlEventObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent avChatControlEvent) {
            byte controlCommand = avChatControlEvent.getControlCommand();
            // 3: peer turned video on, 4: peer turned video off
            if (controlCommand == 3) {
                isMymain = false;
                switchVideo(isMymain);
            } else if (controlCommand == 4) {
                isMymain = true;
                switchVideo(isMymain);
                VideoCallUtils.getInstance().removePreviewLayout(largeRender);

            }
        }
    };


    /**
     * Fills the header with the user from getUserInfoBean and starts a wallet refresh, which also
     * fills the coin and diamond counts.
     */
    private void initUserInfo() {
        UserInfoBean userInfo = getUserInfoBean();
        handlerStatus(1);
        Glide.with(MyApplication.getContext()).load(userInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(ivVaUserIcon);
        tvVaName.setText(userInfo.getNickName());
        updateUserWallet();
    }

    /**
     * Shows the deposit and diamond counts. When the local user is the caller, it sets isHungUp
     * when the deposit is below one minute's price; for example, deposit 4 and price 5 gives true,
     * and the tick then hangs up at the next multiple of 60 seconds. A price of 0 or an unparsable
     * price keeps isHungUp false. Nothing is decided while callUserId is still empty.
     */
    @Override
    public void updateUserWallet() {
        String userId = getUserInfoBean().getUserId();
        OkgoRequest.getUserWallet(userId, new ResultCallback() {
            @Override
            public void onResult(String result) {

                UserWalletBean userWalletBean = null;
                try {
                    Gson gson = new Gson();
                    userWalletBean = gson.fromJson(result, UserWalletBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (userWalletBean == null) return;
                int deposit=userWalletBean.getDeposit();
               String money= String.valueOf(deposit);
                tvVaGold.setText(money);
                String diamond = String.valueOf(userWalletBean.getDiamond());
                tvVaDiamond.setText(diamond);
                if (TextUtils.isEmpty(callUserId))return;
                UserInfoBean userInfoBean=UserUtils.getUserInfo();
                if(userEntity!=null&&callUserId.equals(userInfoBean.getUserId())) {
                    int chargePrice=0;
                    try{
                        chargePrice=Integer.valueOf(userEntity.getVideoPrice());
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if(chargePrice==0)
                    {
                        isHungUp=false;
                        return;
                    }
                    if(deposit<chargePrice)
                    {
                        isHungUp=true;
                    }else
                    {
                        isHungUp=false;
                    }

                }

            }
        });
    }

    /**
     * userEntity is replaced only by a successful parse. The caller and answer ids are derived
     * only once a non-null profile exists.
     */
    private void getOtherUserInfo(String userId) {
        if(userId==null)return;
        OkgoRequest.getUserInfo(userId, new ResultCallback() {

            @Override
            public void onResult(String result) {
                try {
                    Gson gson = new Gson();
                    userEntity = gson.fromJson(result, UserInfoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (userEntity == null)
                    return;

                handlerDataId();
            }
        });
    }

    /**
     * Video must be enabled before accept2. On success the connected state starts, the local
     * preview goes into the small layout, and the wallet is refreshed so isHungUp reflects the new
     * roles. On failure or exception the screen closes.
     */
    private void doReceiveCall() {
       AVChatManager.getInstance().enableVideo();

        AVChatManager.getInstance().accept2(avChatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                calling();
                boolean issuccessful = AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
                Logger.i("issuccessful :" + issuccessful);
                addIntoSmallSizePreviewLayout(smallRender);
                AVChatManager.getInstance().startVideoPreview();

                showInfo("接听通话成功");
                llVcWaitCalling.setVisibility(View.VISIBLE);
                tvVideoChatWaitReceived.setVisibility(View.GONE);
                updateUserWallet();
            }

            @Override
            public void onFailed(int i) {
                showInfo("接听视频通话失败"+i);
                finish();
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
                showInfo("接听视频通话错误");
                finish();
            }
        });
    }

    /**
     * Back acts as reject or hang up, and returning true stops the default back handling.
     */
    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        cancelCallPhone();
        return true;
    }


    /**
     * Applies the immersive status bar with linearLayout as the title bar, so that view is padded
     * below the status bar.
     */
    @Override
    protected void onStart() {
        super.onStart();

        ImmersionBar.with(this)
                .titleBar(linearLayout)
                .init();
    }

    /**
     * Stops the tick and nulls mHandler, so a pending billing retry in handlerBlilling no longer
     * reschedules itself. It also stops receiving messages and releases the video effect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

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
    }

    /**
     * The receiving side rings and hides the status text, while the calling side shows a waiting
     * message. Both hide the send bar and the timer until connected.
     */
    private void callWaiting() {
        llVaChatSend.setVisibility(View.INVISIBLE);
        viewWaiting.setVisibility(View.VISIBLE);
        tvVaCallTime.setVisibility(View.INVISIBLE);
        if (mIsInComingCall) {
            tvVaCallStatus.setVisibility(View.GONE);
            // 来电响铃
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
        } else {
            tvVaCallStatus.setVisibility(View.VISIBLE);
            tvVaCallStatus.setText("正在等待对方接受视频邀请...");
        }
    }

    /**
     * Bills the first minute immediately and starts the tick at once, which shows 1 second.
     * deductTime starts at 1 to account for this first charge.
     */
    @Override
    public void calling() {
        super.calling();
        handlerBlilling();
        mHandler.sendEmptyMessage(1);
        isAnswerPhone(1);//接受电话
        tvVaCallStatus.setVisibility(View.GONE);
        viewWaiting.setVisibility(View.GONE);
        llVaChatSend.setVisibility(View.VISIBLE);
        tvVaCallTime.setVisibility(View.VISIBLE);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(newChangeMessageObserver, true);
    }


    /**
     * Posts a chatSpend charge with the caller and answer ids and record type 2, and does nothing
     * once isCancalCall is set. The request is tagged with the activity so it can be cancelled by
     * tag.
     */
    private void handlerBlilling() {
        if (isCancalCall)
            return;
        String userId = (String) SPUtils.getParam("user_id", "");
        if (userId.equals(callUserId)) {

        } else {

        }
        Logger.i("handlerBlilling");
        String url = RetrofitHelper.backendUrl("https://api.service.example/") + "chatSpend";
        HttpParams params = new HttpParams();
        params.put("callUserId", callUserId);
        params.put("answerUserId", answerUserId);
        params.put("recordType", 2);
        // The auth token is read from preferences and sent as a header; an empty string is sent
        // when none is stored.
        String x_auth_token = (String) SPUtils.getParam("x-auth-token", "");
        OkGo.<String>post(url)
                .headers("x-auth-token", x_auth_token)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = response.code();
                        // A 400 response carries an error code. One code opens the buy-gold dialog
                        // and another shows a message and hangs up; other codes are ignored. Any
                        // non-400 status only refreshes the wallet.
                        if (status == 400) {
                            Gson gson = new Gson();
                            ErrorMessage errorMessage = null;
                            try {
                                errorMessage = gson.fromJson(response.body(), ErrorMessage.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (errorMessage == null) return;
                            String string = errorMessage.getError();
                            if (string == null) return;
                            if (string.equals("20001")) {
                                new BuyGoldDialog(VideoChatActivity2.this).builder().setCanceledOnTouchOutside(false).show();
                            } else if (string.equals("20012")) {
                                showInfo("余额不足，已挂断");
                                cancelCallPhone();
                            }

                        } else if (status == 200) {
                            updateUserWallet();
                        } else {
                            updateUserWallet();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error, all requests tagged with this activity are cancelled
                        // and the charge is retried every second while mHandler exists.
                        OkGo.getInstance().cancelTag(VideoChatActivity2.this);
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handlerBlilling();
                                }
                            }, 1000);
                        }

                    }
                });
    }


    /**
     * A view can have only one parent, so the surface is detached before being added.
     * Media-overlay Z order makes this surface draw above the large one.
     */
    private void addIntoSmallSizePreviewLayout(SurfaceView surfaceView) {
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        smallSizePreviewLayout.addView(surfaceView);
        surfaceView.setZOrderMediaOverlay(true);
        smallSizePreviewLayout.setVisibility(View.VISIBLE);

    }

    /**
     * The large layout's surface is kept under the overlay so the small preview stays visible on
     * top.
     */
    private void addIntoLargeSizePreviewLayout(SurfaceView surfaceView) {
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        largeSizePreview.addView(surfaceView);
        surfaceView.setZOrderMediaOverlay(false);
        largeSizePreview.setVisibility(View.VISIBLE);

    }

    /**
     * True when the local preview fills the large layout; tapping the small view and the peer's
     * control events flip it.
     */
    private boolean isMymain = false;

    /**
     * 交换本地预览画面与对方画面
     */
    private void switchVideo(boolean localIsMain) {
        // Both renderers are rebound before being moved. otherAccount is null until the peer
        // joins.
        AVChatManager.getInstance().setupRemoteVideoRender(otherAccount, largeRender, false, 2);
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        if (localIsMain) {
            addIntoLargeSizePreviewLayout(smallRender);
            addIntoSmallSizePreviewLayout(largeRender);
        } else {
            addIntoLargeSizePreviewLayout(largeRender);
            addIntoSmallSizePreviewLayout(smallRender);
        }
        AVChatManager.getInstance().startVideoPreview();
    }

    /**
     * Set only by updateUserWallet. While true, the tick hangs up at the next 60-second mark.
     */
    private boolean isHungUp=false;
    /**
     * Each tick for message 1 advances the timer and then reposts itself 1 s later.
     * cancelCallPhone and onDestroy stop the chain by removing the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    timeusedinsec++;
                    tvVaCallTime.setText(TimeUtil.secToTime(timeusedinsec));
                    // Hang-up checks fall on seconds 60, 120 and so on, one second before the next
                    // charge would be made on seconds 61, 121 and so on.
                    if (timeusedinsec >= 2 && timeusedinsec % 60 == 0 && isHungUp) {
                        cancelCallPhone();
                        showInfo("余额不足，已挂断");
                        return;
                    }
                    // Charges once per started minute: calling() covers minute one, second 61
                    // starts minute two, and so on, with deductTime counting the charges. Snapshot
                    // ticks that coincide with a charge second are skipped because of the else.
                    if (timeusedinsec >= 2 && (timeusedinsec - 1) % 60 == 0) {
                        Logger.i("每一分钟扣费一次");
                        handlerBlilling();
                        deductTime++;
                    }else if(isCheck&&timeusedinsec%checkTime==0)
                    {
                        AVChatManager.getInstance().takeSnapshot(getUserInfoBean().getUserId());
                    }
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };
    /**
     * Number of minutes charged, used by getMoney and getMyMoney. It starts at 1 because calling()
     * already charged the first minute.
     */
    private int deductTime = 1;
    /**
     * Default snapshot interval in seconds, replaced by the server value. Checking stays off until
     * that value arrives with its switch set to 1.
     */
    private int checkTime=30;
    private boolean isCheck=false;
    /**
     * Uploads the compressed snapshot under the check prefix, sends the resulting URL for
     * checking, and deletes the local copy in onFinish.
     */
    private void pushImg(String file) {
        OssUtils.getInstance().pushFile(VideoChatActivity2.this, file, "miliao/CHECK/", new OnPostFileListener() {
            @Override
            public void onSuccess(String url) {
                Logger.i("fileUrl  : " + url);
                postPicCheck(url);
            }

            @Override
            public void onFinish() {
                deleteFlie(file);
            }

            @Override
            public void onFailed() {

            }
        });
    }
    /**
     * Removes the compressed snapshot file if it still exists; the delete result is ignored.
     */
    private void deleteFlie(String file)
    {
       File file1=new File(file);
       if(file1.exists())
       {
          file1.delete();
       }
    }
    /**
     * Sends the chat id and image URL to the check endpoint; the result is ignored here.
     */
    private void postPicCheck(String picUrl)
    {
        OkgoRequest.postPicCheck(String.valueOf(avChatData.getChatId()),picUrl, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean isSuccess, int code) {

            }
        });
    }
    /**
     * The response's value field holds a second JSON document that is parsed into another
     * PicCheckParameter. For example, a switch of 1 and a time of 20 turn on a snapshot every 20
     * seconds. An empty or unparsable value keeps the defaults.
     */
    private  void  getPicCheckParameter()
    {
        OkgoRequest.getPicCheckParameter(new ResultGsonCallback<PicCheckParameter>(PicCheckParameter.class) {
            @Override
            public void onResultObject(PicCheckParameter object) {
                String json=object.getValue();
                if(!TextUtils.isEmpty(json))
                {
                   PicCheckParameter picCheckParameter = null;
                   try {
                       picCheckParameter = GsonUtil.GsonToBean(json,PicCheckParameter.class);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   if(picCheckParameter!=null)
                   {
                       checkTime=picCheckParameter.getPicCheanTime();
                       isCheck=(1==picCheckParameter.getPicCheckSwitch());
                   }
                }
            }
        });
    }

    /**
     * Layout inflated for this screen, which holds the views bound by the fields above.
     */
    @Override
    public int getlayout() {
        return R.layout.activity_video_chat;
    }
}
