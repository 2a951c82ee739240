/*
 * Shows an incoming video call from a robot contact. It plays a muted video with a ringtone, loads
 * the caller's avatar and name, and fetches the user's wallet while a one-second handler timer
 * counts toward an automatic hang-up. Answering checks the deposit and either opens a top-up
 * prompt or starts a call through CallPhoneUtils. Rejecting or the timer running out calls
 * endCall, which also queues a delayed step that reports a missed call unless the hung-up flag is
 * set; back only closes the screen. Lifecycle methods pause, resume and release the player, and
 * push stays off from initData until onDestroy.
 */
package com.gartatix.ml.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.CallPhoneUtils;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.event.PayResultEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.ui.fragment.TopUpHintFragment;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.PlayerView.PlayerVideoView;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机器人来电
 */
public class RobotMessageActivity extends WCBaseActivity {

    @BindView(R.id.ll_va_reject)
    LinearLayout llVaReject;
    @BindView(R.id.ll_va_answer)
    LinearLayout llVaAnswer;
    @BindView(R.id.ll_va_call_out)
    LinearLayout llVaCallOut;
    @BindView(R.id.tv_video_chat_wait_received)
    TextView tvVideoChatWaitReceived;
    @BindView(R.id.video_player_robot)
    PlayerVideoView videoPlayerRobot;
    @BindView(R.id.iv_va_user_icon)
    CircleImageView ivVaUserIcon;
    @BindView(R.id.tv_va_name)
    TextView tvVaName;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Caller profile delivered by getUserInfo and read by initUserInfo.
     */
    private UserInfoBean userInfo;
    private String otherUerid; //用户id
    private String mp4Path;  //视频的路径
    private String Uuid; //消息id
    private UserWalletBean userWalletBean;
    private String userId; //用户id
    private String newUserId = null;
    /**
     * Ticks counted by the wait timer; it is never reset, so the count carries on if onStart runs
     * again.
     */
    private int waitTime;
    /**
     * Intent extra keys shared by start and handlerIntent.
     */
    public static String OTHERUERID = "otherUerid";
    public static String MP4PATH = "map4Path";
    public static String UUIDString = "Uuid";
    public static String ROBOTTYPE = "robotOrderType";
    private int robotOrderType; //机器人组件类型

    /**
     * Starts from the application context, so FLAG_ACTIVITY_NEW_TASK is required; SINGLE_TOP
     * reuses this screen instead of stacking a second one if it is already on top.
     */
    public static void start(String mp4Path, String otherUerid, String uuid,int robotOrderType) {
        Context mAppContext = MyApplication.getContext();
        Intent startIntent = new Intent(mAppContext, RobotMessageActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startIntent.putExtra(MP4PATH, mp4Path);
        startIntent.putExtra(OTHERUERID, otherUerid);
        startIntent.putExtra(UUIDString, uuid);
        startIntent.putExtra(ROBOTTYPE, robotOrderType);
        mAppContext.startActivity(startIntent);
    }

    private void handlerIntent(){
        Intent intent = getIntent();
        // Without an intent the screen finishes and every field keeps its default; robotOrderType
        // falls back to 1 when the extra is absent.
        if(intent == null){
            finish();
            return;
        }
        otherUerid =intent.getStringExtra(OTHERUERID);
        mp4Path = intent.getStringExtra(MP4PATH);
        Uuid = intent.getStringExtra(UUIDString);
        robotOrderType = intent.getIntExtra(ROBOTTYPE,1);
    }


    @Override
    public int getlayout() {
        return R.layout.activity_robotmessage;
    }

    @Override
    public void initData() {
        UserInfoBean userInfoBean = UserUtils.getUserInfo();
        if (userInfoBean != null) {
            userId =userInfoBean.getUserId();
        }
        // Push is suppressed while this screen exists; onDestroy turns it back on.
        isRobotU = true;
        StatusUtils.Instance().setCanPush(false);
        ImmersionBar.with(this)
                .titleBar(R.id.ll_robot)
                .statusBarColor(android.R.color.black)
                .init();
        // The extras must be read before getUserInfo and initVideoPlayer, which use otherUerid and
        // mp4Path.
        handlerIntent();
        getUserInfo(otherUerid,false);
        // The wallet arrives asynchronously, so userWalletBean may still be null when the answer
        // button is pressed.
        getUserWallet();
        llVaReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.printDebug("拒绝————机器人接听");
                endCall();

            }
        });

        llVaAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Prefers the fetched wallet and otherwise uses the wallet in the cached user
                // info, treating any missing piece as a deposit of 0. For example, with no fetched
                // wallet and no cached wallet the deposit is 0, so the top-up path runs.
                int deposit;
                if (userWalletBean == null) {
                    UserInfoBean userInfo = UserUtils.getUserInfo();
                    UserWalletBean wallet = userInfo == null ? null : userInfo.getUserWallet();
                    deposit = wallet == null ? 0 : wallet.getDeposit();
                } else {
                    deposit = userWalletBean.getDeposit();
                }
                // A zero or negative balance reports statistic code 2 and shows the top-up hint.
                // Otherwise a call to the robot user is set up with setCallVoice(false), and the
                // screen closes only when the call result reports success.
                if (deposit <= 0) {
                    ApiManager.robotStatistics(2,userId);
                    TopUpHintFragment.start(RobotMessageActivity.this);
                } else {
                    CallPhoneUtils callPhoneUtils = CallPhoneUtils.Instance();
                    callPhoneUtils.setCallVoice(false);
                    callPhoneUtils.getUserInfo(otherUerid, RobotMessageActivity.this);
                    callPhoneUtils.setCallReuslt(new CallPhoneUtils.CallReuslt() {
                        @Override
                        public void onSuccessful() {
                            finish();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }

            }
        });
        initVideoPlayer();
        // Statistic code 1 is reported each time the screen is set up.
        ApiManager.robotStatistics(1,userId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the one-second wait timer when the screen becomes visible, unless it is already running.
        if (!mHandler.hasMessages(2)) {
            mHandler.sendEmptyMessage(2);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:  //等待接听计时，超时则挂断
                    // The first tick comes straight from onStart, so waitTime reaches 1 at once
                    // and 50 about 49 seconds later, when endCall runs; each earlier tick
                    // schedules the next one a second ahead.
                    waitTime++;
                    if (waitTime >= 50) {
                        endCall();
                    } else {
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                case 3: //挂断后上报未接来电
                    // If the hung-up flag is set, the report is skipped and all pending messages
                    // are cleared; otherwise the missed call is sent to the server.
                    if (StatusUtils.Instance().getHungUp()) {
                        mHandler.removeMessages(3);
                        mHandler.removeCallbacksAndMessages(null);
                        finish();
                    } else {
                        commitMissage();
                    }
                    break;
            }
        }
    };

    /**
     * 上传未接电话服务
     */
    private void commitMissage() {
        // Finishes when a result arrives; onFinish also clears all pending handler messages before
        // finishing.
        OkgoRequest.commitMissage(otherUerid, new ResultCallback() {
            @Override
            public void onResult(String result) {
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mHandler.removeMessages(3);
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });
    }

    private void deleteMessage() {
        List<String> uuids = new ArrayList<>();
        uuids.add(Uuid);
        // Looks up messages by the single Uuid and deletes only the first custom-type one, then
        // returns; messages of other types are kept.
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        for (int i = 0; i < messages.size(); i++) {
            IMMessage imMessage = messages.get(i);
            MsgTypeEnum msgType = imMessage.getMsgType();
            if (msgType.equals(MsgTypeEnum.custom)) {
                Logger.i("deleteMessage");
                NIMClient.getService(MsgService.class).deleteChattingHistory(imMessage);
                return;
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String toUid, final boolean isCall) {
        OkgoRequest.getUserInfo(toUid, new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean data) {
                userInfo = data;
                // isCall picks the outcome: false fills in the avatar and name, true compares the
                // price with the balance; a null response does neither.
                if (!isCall && data != null) {
                    initUserInfo(); //初始化头像和名字
                } else if (isCall && data != null) {
                    compareDara(data);
                }
            }
        });
    }

    /**
     * 对比 金额和价格
     */
    private void compareDara(UserInfoBean user) {
        int videoPrice = 0;
        try {
            // An unparsable or null price leaves videoPrice at 0. For example, a deposit of 30
            // with a price of "50" opens the purse screen with robotOrderType, while a deposit of
            // 30 with a price of "20" deletes the message and starts an outgoing video call.
            videoPrice = Integer.valueOf(user.getVideoPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userWalletBean == null || userWalletBean.getDeposit() < videoPrice) {  //余额不足
            MyPurseActivity2.start2(1, robotOrderType,this);
        } else { //视频通话
            deleteMessage();
            VideoChatActivity.outgoingCall(RobotMessageActivity.this, newUserId, AVChatType.VIDEO.getValue(), 1);
            finish();
        }

    }

    private void getUserWallet() {//用户钱包信息
        // Uses the user id stored in preferences under user_id, not the userId field filled from
        // UserUtils.
        String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserWallet(userId, new ResultGsonCallback<UserWalletBean>(UserWalletBean.class) {
            @Override
            public void onResultObject(UserWalletBean data) {
                userWalletBean = data;
            }
        });
    }


    /**
     * 初始化 头像和昵称
     */
    private void initUserInfo() {
        if (userInfo == null) {
            return;
        }
        Glide.with(MyApplication.getInstance())
                .load(userInfo.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(ivVaUserIcon);
        tvVaName.setText(userInfo.getNickName());
    }


    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        // Back closes the screen without endCall, so no missed-call report is queued.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        // Resumes the player each time the screen returns to the foreground; onPause and onStop
        // both pause it.
        super.onResume();
          videoPlayerStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
         videoPlayerpause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoPlayerpause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayerStop();
        StatusUtils.Instance().setCanPush(true);
        // Only the wait timer is removed here; a what-3 report already queued by endCall still
        // runs after the activity is gone.
        mHandler.removeMessages(2);
        ImmersionBar.with(this).destroy();
    }

    /**
     * 挂断
     */
    private void endCall() {
        // Posts a plain Boolean true on the default EventBus, stops the video and the ring,
        // cancels the wait timer and queues the missed-call step five seconds later, then
        // finishes.
        EventBus.getDefault().post(true);
        videoPlayerStop();
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(3, 5000);
        finish();
    }


    //播放视频
    private void initVideoPlayer() {
        //开始播放 闹铃声
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
        // The video is muted, so the only sound comes from the AVChatSoundPlayer ring.
        videoPlayerRobot.setVolume(0);
        videoPlayerRobot.player(mp4Path);
        videoPlayerRobot.start();

    }
    public void videoPlayerStart() {
        if(videoPlayerRobot != null){
            videoPlayerRobot.resume();
        }
    }
    public void videoPlayerpause() {
        if(videoPlayerRobot != null){
            videoPlayerRobot.pause();
        }
    }
    public void videoPlayerStop() {
        // The ring is stopped even when the player view is already null.
        AVChatSoundPlayer.instance().stop();
        if(videoPlayerRobot == null){
            return;
        }
        videoPlayerRobot.release();
    }
    /**
     * 充值结果处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        // A successful payment reports statistic code 3; failed payments and null events are
        // ignored.
        if (event != null && event.isSuccess()) {
            ApiManager.robotStatistics(3,userId);
        }
    }
}
