/*
 * Runs one-to-one voice calls on top of WCBaseAVActivity. initData reads the intent and shows the
 * waiting UI, which places the outgoing call unless this is a match. It then registers observers,
 * loads both users and wires the buttons; a matched call goes straight to calling(). An incoming
 * call is accepted only after a balance check. calling() starts a one-second tick that shows the
 * elapsed time, bills the caller once per minute and hangs up at a whole minute when the balance
 * cannot cover the price. sendChatEnd settles the call and opens either a rating page for the
 * caller or an earnings page for the answerer.
 */
package com.gartatix.ml.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCBaseAVActivity;
import com.gartatix.ml.bean.ErrorMessage;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.bean.RateBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.ui.adapter.SendGiftAdapter;
import com.gartatix.ml.ui.fragment.SendGiftFragment;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.netease.nim.avchatkit.common.util.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

/**
 * 语音通话（结构同 VideoChatActivity2，无视频画面）：等待接听、计时、按分钟扣费、送礼、挂断结算
 */
public class VAChatActivity extends WCBaseAVActivity {

    public static final String KEY_IN_CALLING = "KEY_IN_CALLING";
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    public static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";
    public static final String KEY_SOURCE = "source";
    /**
     * Value of KEY_SOURCE: broadcast launches read the peer from AVChatData, internal launches
     * read KEY_ACCOUNT, and any other value leaves receiverId as it was.
     */
    public static final int FROM_BROADCASTRECEIVER = 0;
    public static final int FROM_INTERNAL = 1;
    public static final int FROM_UNKNOWN = -1;
    /**
     * 语音通话的扣费/结算类型（视频为 2）
     */
    private static final int RECORD_TYPE_VOICE = 1;

    @BindView(R.id.iv_va_user_icon)
    HeaderView ivVaUserIcon;
    @BindView(R.id.tv_va_name)
    TextView tvVaName;
    @BindView(R.id.tv_va_gold)
    TextView tvVaGold;
    @BindView(R.id.tv_va_diamond)
    TextView tvVaDiamond;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_other_user_icon)
    CircleImageView ivOtherUserIcon;
    @BindView(R.id.tv_va_call_name)
    TextView tvVaCallName;
    @BindView(R.id.tv_va_call_status)
    TextView tvVaCallStatus;
    @BindView(R.id.va_send_gift)
    ImageView ivVaSendGift;
    @BindView(R.id.tv_va_call_time)
    TextView tvVaCallTime;

    private TextView tvHungup;
    private boolean isMate;
    private String callUserId;
    private String answerUserId;
    /**
     * Seconds since calling() started, advanced only by mHandler; sendChatEnd also uses it as the
     * billed duration.
     */
    private int timeusedinsec = 0;
    /**
     * Count of per-minute charges; it starts at 1 because calling() charges the first minute at
     * once. A 130-second call charges again at ticks 61 and 121, ending at 3.
     */
    private int deductTime = 1;
    /**
     * Set by updateUserWallet when the caller's deposit is below one minute's price; checked by
     * the tick at each whole minute.
     */
    private boolean isHungUp = false;

    public static void outgoingCall(Context context, String account, int callType, int source) {
        needFinish = false;
        Intent intent = new Intent(context, VAChatActivity.class);
        // NEW_TASK lets a non-activity context start the screen; SINGLE_TOP reuses an instance
        // already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    public static void received(Context context, AVChatData config, int source) {
        needFinish = false;
        Intent intent = new Intent(context, VAChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_CALL_CONFIG, config);
        intent.putExtra(KEY_IN_CALLING, true);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    /**
     * 随机匹配已由 AffinityMateFragment 接通，这里直接进入通话
     */
    public static void outgoingMateCall(Context context, String account) {
        needFinish = false;
        Intent intent = new Intent(context, VAChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_IN_CALLING, false);
        intent.putExtra(KEY_CALL_TYPE, AVChatType.AUDIO.getValue());
        intent.putExtra(KEY_SOURCE, FROM_INTERNAL);
        intent.putExtra(KEY_IS_MATE, true);
        context.startActivity(intent);
    }

    @Override
    public int getlayout() {
        return R.layout.activity_va_chat;
    }

    @Override
    public void initData() {
        // Order matters: showUI reads the direction and receiverId set by parseIntent, and
        // initView needs tvHungup, which showUI looks up.
        getMyInfo();
        parseIntent();
        showUI();
        registerObserves(true);
        initUserInfo();
        initView();
        if (isMate) {
            calling();
        }
    }

    private void parseIntent() {
        isMate = getIntent().getBooleanExtra(KEY_IS_MATE, false);
        mIsInComingCall = getIntent().getBooleanExtra(KEY_IN_CALLING, false);
        switch (getIntent().getIntExtra(KEY_SOURCE, FROM_UNKNOWN)) {
            case FROM_BROADCASTRECEIVER:
                avChatData = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_CONFIG);
                setAVChatData(avChatData);
                if (avChatData != null) {
                    receiverId = avChatData.getAccount();
                }
                break;
            case FROM_INTERNAL:
                receiverId = getIntent().getStringExtra(KEY_ACCOUNT);
                break;
        }
        // Asynchronous; caller/answer ids and the price stay unknown until this response arrives,
        // and a null id skips the request.
        getOtherUserInfo(receiverId);
        StatusUtils.Instance().saveOtherUserId(receiverId);
    }

    public void initView() {
        tvHungup.setOnClickListener(v -> cancelCallPhone());
        // The first handler rejects or cancels (an incoming call is also reported with
        // isAnswerPhone(2)); the second answers after the balance check.
        viewWaiting.setOnClick(mIsInComingCall, v -> {
            if (mIsInComingCall) {
                isAnswerPhone(2);
            }
            cancelCallPhone();
        }, v -> getUserWalletCompare());
        ivVaSendGift.setOnClickListener(v -> {
            // Gifts need the peer's nickname, so taps are ignored until the peer info has loaded.
            if (userEntity == null) {
                return;
            }
            SendGiftFragment.start(getSupportFragmentManager(), receiverId, userEntity.getNickName(), new SendGiftFragment.SendGifInfo() {
                @Override
                public void sendGift(GiftListInfo info, int number) {
                    handleGiftInfo(info, number);
                }

                @Override
                public void onCloseRedPakcet() {
                }

                @Override
                public void onShowRedPakcet() {
                }
            });
        });
        llgiftcontent.setGiftAdapter(new SendGiftAdapter(this));
    }

    @Override
    public void showUI() {
        super.showUI();
        // RTC is enabled before callPhone below places the outgoing call.
        AVChatManager.getInstance().enableRtc();
        tvVaCallTime.setVisibility(View.INVISIBLE);
        tvHungup = findViewById(R.id.tv_hungup);
        tvHungup.setText(mIsInComingCall ? "拒绝" : "挂断");
        if (mIsInComingCall) {
            tvVaCallStatus.setText("邀请你语音通话...");
        } else {
            tvVaCallStatus.setText("正在等待对方接受语音邀请...");
            // A matched call is already connected elsewhere, so no new call is placed.
            if (!isMate) {
                callPhone(receiverId, AVChatType.AUDIO);
            }
        }
    }

    private void initUserInfo() {
        UserInfoBean userInfo = getUserInfoBean();
        handlerStatus(1);
        ivVaUserIcon.setHeader(userInfo.getIcon());
        tvVaName.setText(userInfo.getNickName());
        updateUserWallet();
    }

    private void getOtherUserInfo(String userId) {
        if (userId == null) return;
        OkgoRequest.getUserInfo(userId, new ResultCallback() {
            @Override
            public void onResult(String result) {
                userEntity = GsonUtil.GsonToBean(result, UserInfoBean.class);
                if (userEntity == null) return;
                tvVaCallName.setText(userEntity.getNickName());
                GlideUtil.loadUserHeaderImage(userEntity.getIcon(), VAChatActivity.this, ivOtherUserIcon);
                handlerDataId();
            }
        });
    }

    /**
     * 主播一方总是接听方（收费方），否则按呼叫方向
     */
    private void handlerDataId() {
        UserInfoBean me = getUserInfoBean();
        String other = String.valueOf(userEntity.getUserId());
        boolean meIsCaller = me.getIsHost() == userEntity.getIsHost() ? !mIsInComingCall : me.getIsHost() != 1;
        callUserId = meIsCaller ? me.getUserId() : other;
        answerUserId = meIsCaller ? other : me.getUserId();
    }

    /**
     * Any failure, such as a missing or non-numeric chatPrice or peer info not loaded yet, returns
     * the fallback instead of throwing.
     */
    private int getPrice(int fallback) {
        try {
            return Integer.valueOf(userEntity.getChatPrice());
        } catch (Exception e) {
            return fallback;
        }
    }

    private void getUserWalletCompare() {
        final String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserWallet(userId, new ResultCallback() {
            @Override
            public void onResult(String result) {
                UserWalletBean wallet = GsonUtil.GsonToBean(result, UserWalletBean.class);
                if (wallet == null) return;
                // 主叫方接听时需要至少一分钟的余额
                if (callUserId != null && callUserId.equals(userId) && wallet.getDeposit() < getPrice(1)) {
                    new BuyGoldDialog(VAChatActivity.this).builder().setCanceledOnTouchOutside(false).show();
                } else {
                    doReceiveCall();
                }
            }
        });
    }

    private void doReceiveCall() {
        // Accepts by the chat id from the incoming call data; any failure closes the screen.
        AVChatManager.getInstance().accept2(avChatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                calling();
                showInfo("接听通话成功");
                updateUserWallet();
            }

            @Override
            public void onFailed(int i) {
                showInfo("接听语音通话失败" + i);
                finish();
            }

            @Override
            public void onException(Throwable throwable) {
                showInfo("接听语音通话错误");
                finish();
            }
        });
    }

    @Override
    public void calling() {
        super.calling();
        handlerBilling();
        // Starts the one-second tick; each message reschedules the next, so the timer runs until
        // messages are removed.
        mHandler.sendEmptyMessage(1);
        isAnswerPhone(1);
        tvHungup.setText("挂断");
        tvVaCallStatus.setVisibility(View.GONE);
        viewWaiting.setVisibility(View.GONE);
        tvVaCallTime.setVisibility(View.VISIBLE);
        // Registered here and unregistered in onDestroy.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(newChangeMessageObserver, true);
    }

    /**
     * 主叫方每分钟扣费一次；20001 余额不足提示充值，20012 直接挂断
     */
    private void handlerBilling() {
        // Only the caller is charged, and nothing is charged once the call has been cancelled.
        if (isCancalCall || !getUserInfoBean().getUserId().equals(callUserId)) return;
        HttpParams params = new HttpParams();
        params.put("callUserId", callUserId);
        params.put("answerUserId", answerUserId);
        params.put("recordType", RECORD_TYPE_VOICE);
        params.put("roomId", avChatData.getChatId());
        OkgoRequest.postOkGo(OkgoRequest.CHATSPEND, params, new ResultCallback() {
            @Override
            public void onResult(String json) {
                updateUserWallet();
            }

            @Override
            public void onFail(Response<String> response) {
                ErrorMessage error = GsonUtil.GsonToBean(response.body(), ErrorMessage.class);
                // An unparsable body or any other error code is ignored, and the call continues.
                if (error == null) return;
                if ("20001".equals(error.getError())) {
                    new BuyGoldDialog(VAChatActivity.this).builder().setCanceledOnTouchOutside(false).show();
                } else if ("20012".equals(error.getError())) {
                    showInfo("余额不足，已挂断");
                    cancelCallPhone();
                }
            }
        });
    }

    @Override
    public void updateUserWallet() {
        OkgoRequest.getUserWallet(getUserInfoBean().getUserId(), new ResultCallback() {
            @Override
            public void onResult(String result) {
                UserWalletBean wallet = GsonUtil.GsonToBean(result, UserWalletBean.class);
                if (wallet == null) return;
                tvVaGold.setText(String.valueOf(wallet.getDeposit()));
                tvVaDiamond.setText(String.valueOf(wallet.getDiamond()));
                // 主叫方余额不足一分钟时，到整分钟挂断
                if (!TextUtils.isEmpty(callUserId) && userEntity != null && callUserId.equals(getUserInfoBean().getUserId())) {
                    // A price of 0 (missing or unparsable) never arms the hang-up. Example: price
                    // 10 and deposit 8 set isHungUp, so the call ends at the next whole minute.
                    int price = getPrice(0);
                    isHungUp = price != 0 && wallet.getDeposit() < price;
                }
            }
        });
    }

    @Override
    public void cancelCallPhone() {
        super.cancelCallPhone();
        // Stops the tick so no further billing or hang-up check runs after cancelling.
        mHandler.removeMessages(1);
    }

    /**
     * 主叫方结算后去评价，接听方看本次收益
     */
    @Override
    public void sendChatEnd() {
        // Calls of one second or less, or missing call data or peer info, close without
        // settlement.
        if (timeusedinsec <= 1 || avChatData == null || userEntity == null) {
            closeLoading();
            finish();
            return;
        }
        final long chatId = avChatData.getChatId();
        // The duration passed on is the text currently shown on the timer label.
        final String time = tvVaCallTime.getText().toString();
        if (getUserInfoBean().getUserId().equals(callUserId)) {
            OkgoRequest.sendChatEnd(callUserId, answerUserId, RECORD_TYPE_VOICE, timeusedinsec, String.valueOf(chatId), new ResultCodeCallback() {
                @Override
                public void resultCode(boolean success, int code) {
                    closeLoading();
                    CommentImpressionActivity.start(VAChatActivity.this, userEntity.getUserId(), userEntity.getNickName(),
                            userEntity.getIcon(), userEntity.getSex(), chatId, time, getPrice(1) * deductTime);
                    finish();
                }
            });
        } else {
            // Answerer earnings use the answerer's own chatPrice and the charge count, then are
            // multiplied by the server conversion rate.
            final int money = getMyMoney(deductTime, getUserInfoBean().getChatPrice());
            OkgoRequest.getConvertRate(new ResultGsonCallback<RateBean>(RateBean.class) {
                @Override
                public void onResultObject(RateBean result) {
                    closeLoading();
                    HangupActivity.start(VAChatActivity.this, userEntity.getNickName(), userEntity.getIcon(), chatId, time,
                            money * Double.valueOf(result.getRate()));
                    finish();
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            timeusedinsec++;
            tvVaCallTime.setText(TimeUtil.secToTime(timeusedinsec));
            // At seconds 60, 120, … with isHungUp set, the call ends; returning skips the
            // reschedule, so the timer stops.
            if (timeusedinsec >= 2 && timeusedinsec % 60 == 0 && isHungUp) {
                cancelCallPhone();
                showInfo("余额不足，已挂断");
                return;
            }
            // At seconds 61, 121, … the next minute is charged. Example: tick 61 charges the
            // second minute and raises deductTime to 2.
            if (timeusedinsec >= 2 && (timeusedinsec - 1) % 60 == 0) {
                handlerBilling();
                deductTime++;
            }
            sendEmptyMessageDelayed(1, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the handler cannot touch views or bill after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(newChangeMessageObserver, false);
    }
}
