/*
 * Abstract base screen for a one-to-one audio or video call. It runs the outgoing wait timer,
 * reacts to callee answers, remote hang-ups, loss of login and local phone calls, and shows
 * received and sent gifts and red packets in a reward layout. Every path that ends the call goes
 * through cancelCallPhone, which hangs up through CallManager and then calls the subclass's
 * sendChatEnd. The flags isCancalCall, isCallEstablished and isonDestroy make hang-up, connect and
 * teardown each run at most once per instance. The static needFinish makes a new instance close at
 * once unless it was set to false before launch.
 */
package com.gartatix.ml.base;

import android.app.NotificationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.bean.EnergyLevelBean;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.bean.SendGiftBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.event.AffinityMateEvent;
import com.gartatix.ml.event.SendMessageEvent;
import com.gartatix.ml.event.UpdateChat;
import com.gartatix.ml.helper.CallManager;
import com.gartatix.ml.im.IMDataParseUtils;
import com.gartatix.ml.im.IMGiftMessageUtils;
import com.gartatix.ml.im.IMsendUtil;
import com.gartatix.ml.util.JinChangAnimUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.CallPhone.WaitingCallPhoneView;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nim.avchatkit.receiver.PhoneCallStateObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.logger.Logger;
import com.zhangyf.gift.RewardLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音视频聊天基类
 */

public abstract class WCBaseAVActivity extends WCBaseActivity {
    /**
     * Timeouts for showUI's wait timer, in milliseconds. At 30000 ms (30 s) the no-response tone
     * plays once, and after 50000 ms (50 s) of waiting the call is cancelled.
     */
    public final long WAITTIME = 50000;
    public final long WAITTIME2 = 30000;

    /**
     * isonDestroy makes the onDestroy teardown run once. isNoResponsePlayed keeps the no-response
     * tone from playing on every later tick.
     */
    private boolean isonDestroy = false;
    private boolean isNoResponsePlayed = false;

    protected static final String KEY_IS_MATE = "KEY_IS_MATE";
    public boolean isCallEstablished = false;// 电话是否接通
    /**
     * 是接收方还是拨打方
     */
    public boolean mIsInComingCall = false;
    /**
     * Set by the first cancelCallPhone call and never reset in this class, so the busy, reject,
     * timeout, back-key and destroy paths hang up only once.
     */
    public boolean isCancalCall = false;
    /**
     * True between onResume and onPause. While it is false, received gifts still show the text
     * banner but skip the effect from showGift(int, String).
     */
    public boolean isShow = false;
    /**
     * Static, so it is shared by all instances. It starts true and onDestroy sets it back to true,
     * so onCreate finishes the screen unless it was set to false before this launch.
     */
    public static boolean needFinish = true;
    /**
     * 是否正在进行音视频通话
     */
    protected boolean isVideoCallIng = false;
    /**
     * Filled by the sticky AffinityMateEvent or by the callPhone callback. callAckObserver drops
     * every ack while it is null, and CallManager.hangUp receives it.
     */
    public AVChatData avChatData;
    @BindView(R.id.chronometer)
    public Chronometer waitcChronometer;
    @BindView(R.id.view_waiting)
    public WaitingCallPhoneView viewWaiting;
    /**
     * Peer account. It filters hang-up events, becomes the chatting account in onResume, and is
     * the target of sent gifts.
     */
    public String receiverId;
    /**
     * Peer profile. The message observer compares its user id with the sender of each batch.
     */
    public UserInfoBean userEntity;
    @BindView(R.id.llgiftcontent)
    public RewardLayout llgiftcontent;

    /**
     * Created only by addJinChang. calling() resumes it when the call connects.
     */
    JinChangAnimUtil jinChangAnimUtil;


    /**
     * Because the subscription is sticky, the last posted AffinityMateEvent is delivered even if
     * it was posted before this subscriber registered with EventBus.
     */
    @Subscribe(sticky = true)
    public void initAffinityMateDate(AffinityMateEvent event) {
        this.avChatData = event.getAvChatData();
    }


    /**
     * 接收消息通知监听
     */
    public Observer<List<IMMessage>> newChangeMessageObserver = new Observer<List<IMMessage>>() {
        // Only the first message's sender is checked, so a batch whose first message is not from
        // the peer in userEntity is skipped whole. In a matching batch, each custom message with a
        // remote extension refreshes the wallet. Unless the current user sent it, it is then shown
        // as a gift or a red packet depending on the "type" value.
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // 对方发来的消息
            String fromAccount = imMessages.get(0).getFromAccount();
            if (!userEntity.getUserId().equals(fromAccount)) {
                return;
            }
            Logger.i(new Gson().toJson(imMessages));
            for (int i = 0; i < imMessages.size(); i++) {  // 收到的消息
                IMMessage message = imMessages.get(i);
                Map map = message.getRemoteExtension();
                if (message.getMsgType().equals(MsgTypeEnum.custom) && map != null) {  //得到消息
                    updateUserWallet();
                    // 自定义消息类型
                    String type = String.valueOf(map.get("type"));
                    String user_id = (String) SPUtils.getParam("user_id", "");
                    // The current user's id comes from SPUtils "user_id". Messages from that
                    // account update the wallet but show nothing.
                    if (!message.getFromAccount().equals(user_id)) {
                        if (type.equals("gift")) {
                            if (map.get("imageurl") != null && !map.get("imageurl").equals("")) {//我收到礼物
                                String imageUrl = (String) map.get("imageurl");
                                String giftName = (String) map.get("imagename");
                                String giftNumberStr = (String) map.get("giftnumber");
                                String giftId = (String) map.get("giftId");
                                // These defaults survive failed parsing. For example, giftnumber
                                // "abc" leaves the count at 1, and a missing giftId makes parseInt
                                // throw, which is caught, so the id stays -1.
                                int giftIdInt = -1;
                                int giftNumber = 1;
                                try {
                                    giftIdInt = Integer.parseInt(giftId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    giftNumber = Integer.valueOf(giftNumberStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The text banner is always queued with the parsed count. The
                                // animated effect, keyed by gift id and message uuid, is added
                                // only while the screen is in the foreground.
                                showGift("你收到对方给的", giftName, imageUrl, giftNumber);
                                String uuid = message.getUuid();
                                if (isShow) {//显示在界面中
                                    showGift(giftIdInt, uuid);
                                }
                            }
                        } else if (type.equals("red")) {//红包
                            // The "redprice" value is shown only as text. The coupon id needed by
                            // showRedPacket(int) comes from IMDataParseUtils through its
                            // onRedPacketMessage callback.
                            String redPacket = (String) map.get("redprice");
                            showRedPacket("你收到对方" + redPacket + "钻石");
                            IMDataParseUtils.Instance().parseRedPacketMessage(message, new SendMessageEvent() {
                                @Override
                                public void onRedPacketMessage(int couponId) {
                                    showRedPacket(couponId);
                                }
                            });
                        }
                    }
                }
            }

        }
    };

    /**
     * 远端通话挂断
     */
    Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        // A null account, or a hang-up from any account other than receiverId, is ignored. Only
        // the current peer's hang-up ends this call.
        @Override
        public void onEvent(AVChatCommonEvent avChatHangUpInfo) {
            String account = avChatHangUpInfo.getAccount();
            if (account != null && account.equals(receiverId)) {
                cancelCallPhone();
            }
        }
    };

    /**
     * 用户状态变化
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {

        @Override
        public void onEvent(StatusCode code) {
            // A status from which the SDK will not log in again automatically stops the ringer and
            // finishes the screen. The hang-up itself then happens through onDestroy's
            // cancelCallPhone.
            if (code.wontAutoLogin()) {
                AVChatSoundPlayer.instance().stop();
                finish();
            }
        }
    };

    /**
     * 来电话，自动挂断
     */
    Observer<Integer> autoHangUpForLocalPhoneObserver = new Observer<Integer>() {
        // Any local phone call reported by PhoneCallStateObserver ends the A/V call, whatever
        // integer it carries.
        @Override
        public void onEvent(Integer integer) {
            cancelCallPhone();
        }
    };

    /**
     * 被叫方应答通知（接听、拒绝、忙）
     */
    protected Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        // Acks that arrive before avChatData is set, or that belong to another chat id, are
        // dropped. For busy, control command 9 is sent on that chat, the busy tone plays and the
        // call is cancelled. For reject, the call is cancelled. For agree, calling() marks it
        // connected.
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            if (avChatData == null || avChatData.getChatId() != ackInfo.getChatId()) {
                return;
            }
            AVChatSoundPlayer.instance().stop();
            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                AVChatManager.getInstance().sendControlCommand(ackInfo.getChatId(), (byte) 9, null);
                showInfo("被叫方正在忙");
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.PEER_BUSY);
                cancelCallPhone();
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                showInfo("被叫方拒绝通话");
                cancelCallPhone();
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                calling();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRobotU = true;
        // When needFinish is still true the screen closes at once, and initCallPhoneSetting is
        // skipped.
        if (needFinish) {
            finish();
            return;
        }
        initCallPhoneSetting();
    }


    /**
     * Lets the call screen show over the lock screen and keep the display on. It also marks in
     * AVChatProfile that a call is running, and onDestroy clears that mark.
     */
    public void initCallPhoneSetting() {
        dismissKeyguard();
        AVChatProfile.getInstance().activityLaunched(); // 标记
        AVChatProfile.getInstance().setAVChatting(true);
    }

    public abstract void updateUserWallet();

    public abstract void sendChatEnd();

    /**
     * Each tick measures elapsed time from the chronometer's base, which this method does not
     * reset. For example, a tick at 30.4 s plays the tone and sets the flag. Later ticks skip the
     * first branch, and the first tick past 50 s cancels the call and stops the timer. Before 30 s
     * neither branch can fire. This method also calls initFloatGift, which the floating-gift timer
     * and click handler need.
     */
    public void showUI() {
        // 计时器
        waitcChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The tick fires about once a second, so the no-response ringer plays once, on the
                // first tick at or past 30000 ms.
                if (!isNoResponsePlayed && SystemClock.elapsedRealtime() - chronometer.getBase() >= WAITTIME2) {
                    isNoResponsePlayed = true;
                    AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.NO_RESPONSE);
                    Logger.i("NO_RESPONSE ");
                } else if (SystemClock.elapsedRealtime() - chronometer.getBase() > WAITTIME) {
                    cancelCallPhone();
                    waitcChronometer.stop();
                }
            }
        });
        waitcChronometer.start();
        initFloatGift();
    }


    /**
     * The entrance animation is prepared only when the user's energy grade is above 1 and
     * TextUtil.notNull accepts the vehicle video. Otherwise jinChangAnimUtil stays null and
     * calling() skips it.
     */
    protected void addJinChang(UserInfoBean info) {
        EnergyLevelBean levelBean = UserUtils.getUserLevelInfo();
        if (levelBean.getEnergyGrade() > 1) {
            if (TextUtil.notNull(levelBean.getVehicleVideo())) {
                jinChangAnimUtil = new JinChangAnimUtil();
                jinChangAnimUtil.init(this, info, 2);
            }
        }
    }

    /**
     * Runs once: later calls return at the guard. Stopping the wait chronometer also ends its
     * ticks, so the 50 s timeout in showUI cannot cancel a connected call.
     */
    public void calling() {
        if (isCallEstablished) {
            return;
        }
        AVChatSoundPlayer.instance().stop();
        isCallEstablished = true;
        // 关闭倒计时
        waitcChronometer.stop();

        if (jinChangAnimUtil != null) {
            jinChangAnimUtil.onResume(this);
        }
    }

    /**
     * The flag is set before hanging up, so calls that re-enter from onDestroy or observers return
     * early. Status 2 ("hung up" per handlerStatus) is reported for hosts only. sendChatEnd runs
     * when CallManager's callback fires, whatever the success value.
     */
    public void cancelCallPhone() {
        if (isCancalCall) {
            return;
        }
        showLoading();
        isCancalCall = true;
        isCallEstablished = false;
        isVideoCallIng = false;
        handlerStatus(2); //后台进行挂断电话
        CallManager.hangUp(avChatData, (success, code) -> {
            sendChatEnd();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While visible, the peer's P2P session is set as the chatting account. onPause switches
        // it to "all" with SessionTypeEnum.None.
        isShow = true;
        // 切换未读账户
        // 设置免打扰
        NIMClient.getService(MsgService.class).setChattingAccount(receiverId, SessionTypeEnum.P2P);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }

    /**
     * The back key does not close the screen directly: it hangs up and consumes the event.
     */
    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        cancelCallPhone();
        return true;
    }


    /**
     * Teardown runs once and in this order: hang up (a no-op if already cancelled), post
     * UpdateChat, unregister the observers, release ImmersionBar, stop sounds, clear the chatting
     * mark, shut down RTC capture, recording, preview and mixing, cancel notification id 1002, and
     * set needFinish back to true.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isonDestroy) {
            return;
        }
        isonDestroy = true;
        cancelCallPhone();
        postUpdateChat();
        registerObserves(false);
        ImmersionBar.with(this).destroy();
        AVChatSoundPlayer.instance().stop();
        AVChatProfile.getInstance().setAVChatting(false);
        AVChatManager.getInstance().disableRtc();
        AVChatManager.getInstance().stopPlayCapturedAudio();
        AVChatManager.getInstance().stopAudioRecording();
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().stopAudioMixing();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(1002);
        needFinish = true;
    }

    public void dismissKeyguard() {
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Posts an UpdateChat with update set to true on the default EventBus so subscribers can
     * refresh chat data.
     */
    public void postUpdateChat() {
        UpdateChat updateChat = new UpdateChat();
        updateChat.setUpdate(true);
        EventBus.getDefault().post(updateChat);
    }


    /**
     * Does nothing here. callPhone's callback calls it right after storing the new data, so a
     * subclass can override it to react.
     */
    public void setAVChatData(AVChatData avChatData) {

    }


    /**
     * Cache for the current user's profile. getMyInfo fills it from the server, and
     * getUserInfoBean fills it from UserUtils.
     */
    private UserInfoBean mUserInfoBean;


    /**
     * Fetches the profile of the id stored under SPUtils "user_id". On success it caches the
     * profile and persists it with save().
     */
    public void getMyInfo() {
        String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserInfo(userId, new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean userInfoBean) {
                mUserInfoBean = userInfoBean;
                userInfoBean.save();
            }
        });
    }

    /**
     * 获取自己的基本信息
     *
     * @return 自己的用户信息
     */
    public UserInfoBean getUserInfoBean() {
        // Loads lazily: the first call without a fetched profile falls back to
        // UserUtils.getUserInfo, and later calls reuse that object.
        if (mUserInfoBean == null) {
            mUserInfoBean = UserUtils.getUserInfo();
        }
        return mUserInfoBean;
    }


    /**
     * Total cost is the parsed unit price times the count. For example, price "20" with count 3
     * gives 60, and an unparsable price counts as 0, giving 0.
     */
    public int getMyMoney(int theNumber, String price) {
        int allGiftPrice = 0;
        int theGiftPrice = 0;
        try {
            theGiftPrice = Integer.valueOf(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        allGiftPrice = theGiftPrice * theNumber;
        return allGiftPrice;
    }


    /**
     * 状态
     * 联系人状态 1 在线  2挂断
     */
    public void handlerStatus(int status) {
        // Only users whose getIsHost() is 1 report their status to the server, and the response is
        // ignored.
        UserInfoBean bean = getUserInfoBean();
        if (bean.getIsHost() == 1) { //判断是否是主播
            OkgoRequest.handlerStatus(this, status, bean.getUserId(), new OkgoRequest.RequstCallback() {
                @Override
                public void onResult(String result) {
                }
            });
        }
    }


    /**
     * 显示礼物
     *
     * @param title    提示文字
     * @param info     礼物名称
     * @param imageUrl 礼物图片
     * @param giftNumber 礼物数量
     */
    public void showGift(String title, String info, String imageUrl, int giftNumber) {
        // The bean id is the gift name's hashCode, so gifts with the same name share an id in the
        // reward layout. The count shown is giftNumber.
        SendGiftBean giftBean = new SendGiftBean(1, info.hashCode(), title, imageUrl, 3000);
        giftBean.setTheGiftCount(giftNumber);
        llgiftcontent.put(giftBean);
    }


    /**
     * 显示红包
     *
     * @param title 提示文字
     */
    public void showRedPacket(String title) {
        // Uses the title's hash as the id, the local red_packet image and a fixed count of 1.
        SendGiftBean giftBean = new SendGiftBean(1, title.hashCode(), title, R.mipmap.red_packet, 3000);
        giftBean.setTheGiftCount(1);
        llgiftcontent.put(giftBean);
    }


    /**
     * 拨打电话
     */
    public void callPhone(String phone, AVChatType chatType) {
        // Plain calls pass isfire false.
        callPhone(phone, chatType, false);
    }

    public void callPhone(String phone, AVChatType chatType, boolean isfire) {
        // The callback stores the returned chat data so callAckObserver can match chat ids and
        // cancelCallPhone can hang up that chat, then it passes the data to setAVChatData.
        CallManager.call(this, isfire, phone, chatType, (data) -> {
            avChatData = data;
            setAVChatData(data);
        });
    }


    public void isAnswerPhone(int type) {
        // Sends the type with the current user id, and the result is ignored.
        OkgoRequest.isAnswerPhone((String) SPUtils.getParam("user_id", ""), type, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean success, int code) {

            }
        });
    }

    /**
     * <p>
     * 注册通话相关监听
     */

    public void registerObserves(boolean register) {
        // The callee-ack observer is used only for outgoing calls. Because mIsInComingCall is read
        // again when unregistering, it must not change between registerObserves(true) and
        // registerObserves(false).
        if (!mIsInComingCall) {//呼叫等待, 被叫方接听、拒绝、忙等通知
            AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, register);
        }
        // 监听挂断电话回调
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, register);
        // 监听用户状态的变化 (网络切换, 连接状态变化, 其它设备上线通知)
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
        // 来电话，自动挂断
        PhoneCallStateObserver.getInstance().observeAutoHangUpForLocalPhone(autoHangUpForLocalPhoneObserver, register);
    }


    //礼物--------------------------------------------------------------------------



    private boolean isSending = false;

    /**
     * Last gift sent, with its number set to the count sent. The floating panel's click resends
     * it.
     */
    private GiftListInfo giftListInfoPro;

    /**
     * On a successful send, handleGiftInfo records the gift and displays it. onFinishEvent is
     * ignored.
     */
    private void sendGiftInfo(GiftListInfo giftListInfo, int countNumber) {
        IMGiftMessageUtils.getInstance().sendGift(this, receiverId, giftListInfo, countNumber, new SendMessageEvent() {
            @Override
            public void sendGiftSuccessful(GiftListInfo giftListInfo1, int giftCount) {
                handleGiftInfo(giftListInfo1, giftCount);
            }

            @Override
            public void onFinishEvent() {

            }
        });
    }


    /**
     * Sends a gift chat message to the peer with the effect, icon, name, count, id and style. When
     * its callback returns, whatever isSuccess is, the effect plays by gift id and message uuid.
     * Meanwhile the wallet refreshes, the banner is queued, and the gift is stored with its count
     * for the floating resend panel.
     */
    public void handleGiftInfo(GiftListInfo giftListInfo, int countNunber) {
        IMsendUtil.Instance().getgiftChatInfoTo(receiverId, giftListInfo.getEffect(),
                giftListInfo.getIcon(), giftListInfo.getGiftName(), String.valueOf(countNunber),
                giftListInfo.getGiftId() + "", giftListInfo.getAppearanceStyle(), (message, isSuccess) -> {
                    isSending = false;
                    showGift(giftListInfo.getGiftId(), message.getUuid());
                }
        );
        updateUserWallet(); //钱包
        showGift("你向对方发送了", giftListInfo.getGiftName(), giftListInfo.getIcon(), countNunber);
        giftListInfo.setNumber(countNunber);
        this.giftListInfoPro = giftListInfo;
        showFloatGift();
    }


    /**
     * Views of the floating resend-gift panel, driven by initFloatGift and showFloatGift.
     */
    @BindView(R.id.iv_gift)
    SVGAImageView ivGift;

    @BindView(R.id.cm_gift)
    Chronometer cmGift;
    @BindView(R.id.tv_gift_number)
    TextView tvGiftNumber;

    @BindView(R.id.ll_gift)
    FrameLayout llGift;

    /**
     * Starts the panel hidden. Each tick hides the panel and stops the timer once more than 10 s
     * have passed since the base. For example, a gift shown at t hides at the first tick after
     * t+10 s, but sending another gift earlier resets the base. Clicking resends giftListInfoPro
     * with its stored number, and does nothing before any gift is sent.
     */
    public void initFloatGift() {
        llGift.setVisibility(View.INVISIBLE);
        cmGift.setBase(SystemClock.elapsedRealtime());
        cmGift.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (SystemClock.elapsedRealtime() - chronometer.getBase() > 10000) {//10秒后隐藏
                    cmGift.setBase(SystemClock.elapsedRealtime());
                    cmGift.stop();
                    llGift.setVisibility(View.INVISIBLE);
                }
            }
        });
        llGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftListInfoPro == null) {
                    return;
                }
                sendGiftInfo(giftListInfoPro, giftListInfoPro.getNumber());
            }
        });

    }


    /**
     * Does nothing until a gift has been sent. Each call restarts the 10 s hide timer and shows
     * the stored count and icon.
     */
    public void showFloatGift() {
        if (giftListInfoPro == null) {
            return;
        }
        cmGift.setBase(SystemClock.elapsedRealtime());
        cmGift.start();
        llGift.setVisibility(View.VISIBLE);
        tvGiftNumber.setText(String.valueOf(giftListInfoPro.getNumber()));
        GlideUtils.getInstance().loadImg(giftListInfoPro.getIcon(), ivGift);
    }


}
