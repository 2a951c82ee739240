/*
 * Runs a one-to-one chat screen on the NIM instant messaging SDK. It combines message history,
 * text, voice, image, video, gift and red-packet sending, entry to audio and video calls,
 * blacklisting, and a grid of the partner's community posts. initData wires the views and calls
 * getUserInfo, whose result creates the ChatAdapter and then loads robot status and paged history,
 * so many methods first check chatAdapter for null. Tool-grid clicks set flags such as isVideo,
 * isSendVideo, isImagetypeNormal and isOfficial before a permission request, and the PermissionGen
 * success callbacks and onActivityResult read those flags to choose the action. Incoming messages
 * and read receipts arrive through NIM observers that are registered in initData and released in
 * onDestroy; other updates arrive as EventBus events.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.andy.qpopuwindow.QPopuWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd.ShadowLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.base.WCGravityDiaLog;
import com.gartatix.ml.base.WConFragmentDismiss;
import com.gartatix.ml.bean.ChatFreeNumberBean;
import com.gartatix.ml.bean.ChatHostCommunityBean;
import com.gartatix.ml.bean.ChatInfo;
import com.gartatix.ml.bean.CollectMessage;
import com.gartatix.ml.bean.EnergyLevelBean;
import com.gartatix.ml.bean.Follow;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.bean.HostProfileBean;
import com.gartatix.ml.bean.HostUserLevelVoBean;
import com.gartatix.ml.bean.Recorder;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.CallPhoneUtils;
import com.gartatix.ml.common.CallPhoneUtils2;
import com.gartatix.ml.common.CatchDataUtils;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.common.PageManagerUtils;
import com.gartatix.ml.common.ServiceUtils;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.event.PayResultEvent;
import com.gartatix.ml.event.SendMessageEvent;
import com.gartatix.ml.event.UpdateChat;
import com.gartatix.ml.event.UpdateChatMessage;
import com.gartatix.ml.event.UpdateMessage;
import com.gartatix.ml.event.UpdateUserInfoEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.helper.PopManager;
import com.gartatix.ml.im.IMDataParseUtils;
import com.gartatix.ml.im.IMGiftMessageUtils;
import com.gartatix.ml.im.IMsendUtil;
import com.gartatix.ml.im.PlayVoiceUtils;
import com.gartatix.ml.im.helper.OfficialInfoutils;
import com.gartatix.ml.ui.adapter.ChatAdapter;
import com.gartatix.ml.ui.adapter.ChatMessageAdapter;
import com.gartatix.ml.ui.adapter.ChatSelecteAdapter;
import com.gartatix.ml.ui.adapter.CollectMessageAdapter;
import com.gartatix.ml.ui.fragment.ChatMoneyHintFragment;
import com.gartatix.ml.ui.fragment.OpenLockImageFragmemt;
import com.gartatix.ml.ui.fragment.PillowTalkHintFragment;
import com.gartatix.ml.ui.fragment.SendGiftFragment;
import com.gartatix.ml.ui.fragment.ToVipHintFragment;
import com.gartatix.ml.ui.fragment.VoiceHintFragment;
import com.gartatix.ml.util.BitmapCompressUtils;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.JinChangAnimUtil;
import com.gartatix.ml.util.LocationUtils;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.TimeUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.audio.ChatAudioRecorderButton;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.EmptyView;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.dialog.ActionItemDialog;
import com.gartatix.ml.view.dialog.AttestationDialog;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.gartatix.ml.view.dialog.RedPacketDialog;
import com.lqr.emoji.EmotionLayout;
import com.netease.nim.avchatkit.common.util.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import jp.wasabeef.blurry.Blurry;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * getlayout, initData, onKeyBACK and getFromAccount override hooks of WCBaseActivity. showInfo,
 * showLoading, showLoadingDialog, dismissLoadingDialog, showGift and showRedPacket are used below
 * but not declared here, so they are inherited from the superclass chain. The screen expects a
 * "userId" extra, which the static start method supplies.
 */
public class ChatActivity extends WCBaseActivity {

    @BindView(R.id.chat_shadow_container)
    ShadowLayout mShadow;
    @BindView(R.id.srl_chat)
    SwipeRefreshLayout srlChat;
    @BindView(R.id.rcy_chat)
    RecyclerView rcyChat;
    @BindView(R.id.bt_chat_record)
    ChatAudioRecorderButton btChatRecord;
    @BindView(R.id.bt_chat_voice)
    ChatAudioRecorderButton btChatVoice;
    @BindView(R.id.bt_send_message)
    Button btSendMessage;
    @BindView(R.id.iv_chat_voice)
    ImageView ivChatVoice;
    @BindView(R.id.et_chat_input)
    EditText etChatInput;
    @BindView(R.id.iv_chat_emo)
    ImageView ivChatEmo;
    @BindView(R.id.iv_chat_add)
    ImageView ivChatAdd;
    @BindView(R.id.ll_input_pool)
    LinearLayout llInputPool;
    @BindView(R.id.ll_input_content)
    LinearLayout llInputContent;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.rcy_message)
    RecyclerView rcyMessage;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_chat_title)
    TextView tvChatTitle;
    /**
     * Shows elapsed time for btChatRecord only. Its tick listener in initData completes the
     * recording once 60 000 ms have passed since the base was set in onStart of the recorder
     * listener.
     */
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.iv_gift)
    SVGAImageView ivGift;
    /**
     * Used only as a timer for the floating repeat-gift button. showFloatGift resets its base and
     * starts it, and the tick listener in initFloatGift hides llGift and stops the timer once more
     * than ten seconds have passed.
     */
    @BindView(R.id.cm_gift)
    Chronometer cmGift;
    @BindView(R.id.gift_contend_img)
    ImageView giftContentIV;
    @BindView(R.id.ll_gift)
    FrameLayout llGift;
    @BindView(R.id.tv_gift_number)
    TextView tvGiftNumber;
    /**
     * Four-column tool grid filled by chatTool. The input touch listener, the emoji button, the
     * back key and every completed tool action hide it, so at most one of the tool grid, the emoji
     * panel and the pillow-talk panel is usually open.
     */
    @BindView(R.id.rcy_chat_selecte)
    RecyclerView rcyChatSelecte;
    @BindView(R.id.tv_line)
    TextView tvLine;
    /**
     * Clicking it expands or collapses loading_tr, the partner's community grid. tv_down_or_up's
     * selected state records whether the grid is currently expanded, and tv_down_or_up_str shows
     * the matching action label.
     */
    @BindView(R.id.ll_up_or_down)
    View ll_up_or_down;
    @BindView(R.id.recy_dt)
    RecyclerView recy_dt;
    @BindView(R.id.loading_tr)
    LoadingEmptyLayout loading_tr;
    @BindView(R.id.tv_line_info)
    TextView tv_line_info;
    @BindView(R.id.tv_down_or_up)
    TextView tv_down_or_up;
    @BindView(R.id.tv_down_or_up_str)
    TextView tv_down_or_up_str;
    @BindView(R.id.chat_distance_tv)
    TextView distanceTv;
    /**
     * Panel for the paid whisper feature, opened from the tool grid entry "收费悄悄话" and closed by
     * the back key, the emoji button or a touch on the input field.
     */
    @BindView(R.id.fl_pillow_talk)
    FrameLayout flPillowTalk;
    @BindView(R.id.iv_host_level)
    ImageView iv_host_level;

    /**
     * Stays null until getUserInfo returns the partner's profile and calls initChatAdapter. Every
     * path that can run earlier, such as the EventBus subscribers, the receipt observer and
     * setData, checks it before use.
     */
    private ChatAdapter chatAdapter;
    ChatMessageAdapter chatMessageAdapter;

    @BindView(R.id.fl_revert)
    FrameLayout flRevert;
    @BindView(R.id.rcy_revert)
    RecyclerView rcyRevert;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;
    /**
     * Title text that inputing swaps in while it alternates the title with the partner's nickname.
     */
    final String inputHINT = "对方正在输入...";
    /**
     * Multiplier for history queries. getchatInfo asks for pagecount * page messages and
     * increments page only after a load that grew the list, so successive loads ask for 20, 40, 60
     * messages and so on, each replacing the whole list.
     */
    private int page = 1;
    private int pagecount = 20;
    /**
     * Number of title changes that inputing has scheduled. Once it exceeds 5, inputing stops,
     * which caps the simulated typing at six steps per screen.
     */
    int count = 0;
    private LinearLayoutManager manager;
    private boolean isfirst = true;
    private CollectMessageAdapter collectMessageAdapter;
    private GiftListInfo giftListInfoPro;
    /**
     * False when the picked image is to be sent as a paid private photo. sendImg and sendImgList
     * pass it to IMsendUtil, and onActivityResult deducts a free chat through postUserChat only
     * while it is true.
     */
    boolean isImagetypeNormal = true;
    /**
     * Index 0 is shown while the text input row is active (isVoice true), and index 1 while the
     * hold-to-talk button replaces it.
     */
    private final int[] imgs = {R.mipmap.voice, R.mipmap.input};
    private boolean isVoice = true;
    /**
     * Account id of the chat partner, taken from the "userId" extra. It is forced to a non-null
     * value so that the equals calls in the observers and the free-number key never see null.
     */
    private String otherUserId = "";
    private String myUserId;
    /**
     * Set only by getRobotInfo when the partner's NIM extension map has isRobot equal to 1. It
     * sends calls through CallPhoneUtils instead of the wallet check, makes showToVip block
     * non-VIP users, and makes sendMessage ask for a robot reply.
     */
    public boolean isRobot;
    ChatFreeNumberBean chatFreeNumberBean;
    /**
     * notBlocked false stops text sending, tool-grid actions, start() and wallet-checked calls. It
     * is false whenever either side has blacklisted the other. isLaHei is true only when this user
     * has blacklisted the partner, and it chooses the block or unblock action in the menu.
     */
    private boolean notBlocked = true;
    private boolean isLaHei = false;
    /**
     * Set by videoCall before the camera permission is requested, so that onRequestSucess2 starts
     * a video call instead of opening the image picker.
     */
    private boolean isVideo = false;
    /**
     * When true, onRequestSucess2 opens the short video page. chatTool clicks and start() reset it
     * to false before doing anything else.
     */
    private boolean isSendVideo = false;
    /**
     * Chooses what the audio-permission callback does: true toggles the voice input mode (set by
     * the voice button), and false starts a voice call (set by the tool grid).
     */
    private boolean isSendVicoe = true;
    private boolean isHost;
    /**
     * Partner profile from getUserInfo. It is null until the first answer arrives, so gift, red
     * packet, call and getUserChat paths check it.
     */
    private UserInfoBean ortherUser;
    /**
     * Current user's profile from getMyInfo. It can still be null early on, which is why
     * mathIsInputing falls back to UserUtils.getUserInfo.
     */
    private UserInfoBean userInfoBean;
    /**
     * Flag passed to the latest getUserChat call. onEvent(PayResultEvent) reads it together with
     * isIcon and robotType to decide whether to report a robot statistic after a payment.
     */
    boolean isBC;
    /**
     * True after the adapter's sendPriceImg callback asks for a paid image. sendImg and
     * sendImgList then send without adding the message to this chat's list, and paid images go to
     * sendMessageUserId instead of otherUserId.
     */
    private boolean isOfficial;
    // 收费图片的接收方账号
    private String sendMessageUserId;
    /**
     * Set by the getUserChat failure dialog: true when the user chose to buy coins, false when
     * they chose VIP. It feeds the robot statistic in onEvent(PayResultEvent).
     */
    private boolean isIcon; // 是否点击了获取寻币
    HostCommunityAdapter hostCommunityAdapter;

    /**
     * Last raw touch position on screen, written in dispatchTouchEvent before the event reaches
     * any view. showSelect uses it to place the long-press popup at the finger.
     */
    int rawX, rawY;
    /**
     * Player for the voice message currently playing. playVoice stops the previous one before
     * creating a new one, and onPause and onDestroy stop it.
     */
    private AudioPlayer audioplayer;

    private ImmersionBar immersionBar;

    /**
     * Latest free or allowed answer from isFree or a gate callback. onActivityResult passes it to
     * postUserChat when a normal image is sent.
     */
    private boolean isChat;
    /**
     * Latest message from the partner seen by handlerChatData. Its remote extension supplies
     * robotType and customMsgId to IMsendUtil.
     */
    IMMessage otherMSG;
    /**
     * preSize holds the message count from the previous history load. posittion holds how many
     * older messages the latest load added and serves as the scroll target after a pull refresh.
     */
    private int preSize = 0;
    private int posittion = 0;
    /**
     * Value from the partner message extension. A non-zero value opens VIP pages with a robot flag
     * and enables ApiManager.robotStatistics reports.
     */
    private int robotType;
    JinChangAnimUtil jinChangAnimUtil;

    /**
     * Prepares the entrance animation only when the energy grade is above 1 and a vehicle video is
     * set. Otherwise jinChangAnimUtil stays null and onResume skips it.
     */
    private void addJinChang() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        EnergyLevelBean userLevelInfo = UserUtils.getUserLevelInfo();
        if (userLevelInfo.getEnergyGrade() > 1) {
            if (TextUtil.notNull(userLevelInfo.getVehicleVideo())) {
                jinChangAnimUtil = new JinChangAnimUtil();
                jinChangAnimUtil.init(this, userInfo, 1);
            }

        }
    }

    @Override
    public int getlayout() {
        return R.layout.fragment_chat;
    }

    boolean isIsfirst ;

    /**
     * Wires all views and listeners, then starts the network chain. getUserInfo(otherUserId, true)
     * is what later creates the adapter and loads history, so nothing here may assume chatAdapter
     * exists. With no launching intent the method returns before any of this.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mShadow.setPadding(0, 0, 0, DensityUtil.dip2px(5,this));

        addJinChang();

        // Loads the current user's profile into userInfoBean asynchronously. The community grid
        // and lookWxQq use that field later.
        getMyInfo();

        CommonUtil.initGiftAct(this, giftContentIV);

        otherUserId = intent.getStringExtra("userId");

        if (otherUserId == null) {
            otherUserId = "";
        }

        // The key joins the current formatted time text with the partner id. getFreeNumber and
        // saveFreeNumber therefore count separately for each partner and start afresh whenever
        // that time text changes. The key must be set before any send can call postUserChat.
        user_free_number_key = "user_free_number" + TimeUtil.getCurrentTimeFormatText() + otherUserId;

        // Marks the partner as the open conversation, clears the NIM unread count and sends a read
        // receipt before any history is shown.
        StatusUtils.Instance().saveOtherUserId(otherUserId);
        NIMClient.getService(MsgService.class).clearUnreadCount(otherUserId, SessionTypeEnum.P2P);
        // 通知已经收到未读消息
        IMsendUtil.Instance().sendReceipt(otherUserId);

        // Asynchronous: until the server answers, notBlocked keeps its default of true and sending
        // is allowed.
        getBlackList();
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcyChat.setLayoutManager(manager);

        elEmotion.attachEditText(etChatInput);

        // On touch-down the tool grid, pillow-talk panel and emoji panel close and the keyboard
        // opens. Returning false lets the EditText still handle the touch, for example to place
        // the cursor.
        etChatInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    rcyChatSelecte.setVisibility(View.GONE);
                    flPillowTalk.setVisibility(View.GONE);
                    showSoftInputView(etChatInput);
                    elEmotion.setVisibility(View.GONE);
                    gotoBottom();
                }
                return false;
            }
        });


        // Swaps the add button for the send button as soon as the input holds at least one
        // character. Clearing the input after a send swaps them back.
        etChatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean isInput = editable.length() >= 1;
                btSendMessage.setVisibility(isInput ? View.VISIBLE : View.GONE);
                ivChatAdd.setVisibility(isInput ? View.GONE : View.VISIBLE);
            }
        });
        // The keyboard's send action goes through the same getUserChat gate as the send button,
        // with the paid check enabled (isBC true).
        etChatInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    getUserChat(new SendMessageEvent() {
                        @Override
                        public void onMessageEvent(boolean isChat) {
                            sendMessage(isChat);
                        }
                    }, true);
                }
                return false;
            }
        });

        chatTool();

        // Hold-to-talk voice messages. After getUserChat allows the send, a free chat is deducted
        // and the clip is sent through sendRecord with isReocrd false.
        btChatVoice.setAudioFinishRecorderListener(new ChatAudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(final long seconds, String filePath) {
                getUserChat(new SendMessageEvent() {
                    @Override
                    public void onMessageEvent(boolean isChat) {

                        postUserChat(isChat);

                        sendRecord(seconds, filePath, false);
                    }
                }, true);
            }
        });
        // Second recorder, driven together with the visible chronometer. Its clips are sent with
        // isReocrd true. A finish value below 5000 is rejected with the 5–60 s hint, and the tick
        // listener below ends the recording at the 60 s cap.
        btChatRecord.setAudioFinishRecorderListener(new ChatAudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onStart() {
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
            }

            @Override
            public void onFinish(final long seconds, String filePath) {
                chronometer.stop();
                if (seconds < 5000) {
                    showInfo("录音应在5-60s时长");
                } else {
                    sendRecord(seconds, filePath, true);
                }
            }

            @Override
            public void onRecordFail() {
                chronometer.stop();
            }
        });

        // Initial load: it shows a loading dialog and, once the partner profile arrives, creates
        // the adapter and fetches history scrolled to the bottom.
        getUserInfo(otherUserId, true);
        // A pull refresh re-queries with the larger page size and keeps the reading position
        // through posittion instead of jumping to the bottom.
        srlChat.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srlChat.setRefreshing(true);
                getchatInfo(otherUserId, false);
            }
        });

        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // 60 * 1000 ms is the recording cap. complete() makes btChatRecord finish, which
                // leads to its onFinish and the send.
                if (SystemClock.elapsedRealtime() - chronometer.getBase() >= 60 * 1000) {
                    chronometer.stop();

                    btChatRecord.complete();
                }
            }
        });

        ll_up_or_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_down_or_up.isSelected()) {
                    // 收起
                    loading_tr.setVisibility(View.GONE);
                } else {
                    // 展开
                    loading_tr.setVisibility(View.VISIBLE);
                }
                tv_down_or_up.setSelected(!tv_down_or_up.isSelected());
                tv_down_or_up_str.setText(tv_down_or_up.isSelected() ? "收起" : "展开");
            }
        });
        // Starts selected, which means expanded and matches loading_tr being visible. The label
        // text is written only on the first click.
        tv_down_or_up.setSelected(true);

        // Observers registered here must be released with the same call and false in onDestroy,
        // otherwise NIM keeps references to this activity.
        registerObserves(true);
        initCollectMessage();
        initFloatGift();
        getCommunityData();
        initDistance();
    }

    // 获取用户距离
    private void initDistance() {
        // The query runs only when LocationUtils has a location, and the coordinates are sent as
        // "lat,lng". With no location the distance label keeps whatever text the layout gives it.
        Location location = LocationUtils.getInstance(this).showLocation();
        if (location != null) {
            double latitude = location.getLatitude();//获取纬度
            double longitude = location.getLongitude();
            AppLog.printDebug("loc lat__" + latitude + ", lng__" + longitude);
            ApiManager.getChatDistance(latitude + "," + longitude, otherUserId, new HttpCallback() {
                @Override
                public void onSuccess(String obj) {

                    try {
                        JSONObject jsonObject = new JSONObject(obj);


                        String distanceString = jsonObject.optString("distanceString");

                        // A blank distanceString from the server falls back to "5km外". Malformed
                        // JSON is only printed and leaves the label unchanged.
                        if (TextUtils.isEmpty(distanceString)) {
                            distanceString = "5km外";
                        }

                        distanceTv.setText(distanceString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds a Recorder from the clip and appends the pending voice message returned by IMsendUtil
     * to the list at once. The send callback later updates that row's status and counts a
     * successful message through getTalkingSkill. showToVip can stop the send for robot partners.
     */
    private void sendRecord(long seconds, String filePath, boolean isReocrd) {
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            showInfo("网络异常");
        }

        if (showToVip()) {
            return;
        }

        Recorder recorder = new Recorder(seconds, filePath);
        chatAdapter.addData(IMsendUtil.Instance().getChatVoice(recorder, isReocrd, otherUserId, new IMsendUtil.IMMessageCase() {
            @Override
            public void onSendResult(IMMessage message, Boolean isSuccess) {
                getTalkingSkill(isSuccess);
                chatAdapter.updataMessgae(message, isSuccess);
            }
        }));
        hideSoftInputView();
        rcyChatSelecte.setVisibility(View.GONE);
        gotoBottom();
    }


    /**
     * Loads the partner's city and recent community items for the header grid. Failures are
     * ignored and leave the header as laid out.
     */
    private void getCommunityData() {
        ApiManager.getHostCommunityForChat(otherUserId, new SimpleCallback() {
            @Override
            public void onSuccess(String obj) {

                // The response can arrive after the screen has closed, so it is dropped when
                // finishing or destroyed to avoid touching views that are gone.
                if (isFinishing() || isDestroyed()){
                    return;
                }
                if (TextUtil.isNull(obj)) {
                    return;
                }
                ChatHostCommunityBean chatHostCommunityBean = GsonUtil.GsonToBean(obj, ChatHostCommunityBean.class);

                setHostCommunityBean(chatHostCommunityBean);
            }

            @Override
            public void onFailed(int error, String msg) {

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
     * 主播的动态
     */
    private void setHostCommunityBean(ChatHostCommunityBean chatHostCommunityBean) {
        // An empty city is shown as "保密".
        if (TextUtil.notNull(chatHostCommunityBean.getCity())) {
            tv_city.setText(chatHostCommunityBean.getCity());
        } else {
            tv_city.setText("保密");
        }

        // A null or empty list shows the empty state and shrinks the block to the s_100 height,
        // with an s_60 square empty-state image.
        if (chatHostCommunityBean.getList() == null || chatHostCommunityBean.getList().size() == 0) {
            loading_tr.showEmpty();
            loading_tr.getLayoutParams().height = ((int) getResources().getDimension(R.dimen.s_100));
            int dimension = (int) getResources().getDimension(R.dimen.s_60);
            loading_tr.getEmptyStateImageView().getLayoutParams().height = dimension;
            loading_tr.getEmptyStateImageView().getLayoutParams().width = dimension;

            return;
        }
        loading_tr.showContent();
        hostCommunityAdapter = new HostCommunityAdapter(R.layout.item_chat_community, chatHostCommunityBean.getList());

        // The VIP flag must be set before setAdapter so that the first bind already decides
        // between clear and blurred images.
        hostCommunityAdapter.setIsVip(UserUtils.isVipUser(userInfoBean));
        recy_dt.setLayoutManager(new GridLayoutManager(this, 3));
        recy_dt.setAdapter(hostCommunityAdapter);
    }

    /**
     * 当前聊天对象是否可以免费聊天
     * 对方或自己是官方账号时免费
     *
     * @return
     */
    private boolean isFree() {

        if (OfficialInfoutils.getInstance().isOfficialUser(otherUserId)) {
            isChat = true;
        } else if (OfficialInfoutils.getInstance().isOfficialUser(UserUtils.getUserInfo().getUserId())) {
            isChat = true;
        } else {
            isChat = false;
        }
        return isChat;
    }

    /**
     * Checks in a fixed order: network, blacklist, then non-blank trimmed text. Any failed check
     * returns after a toast, without touching the input.
     */
    private void sendMessage(boolean isChat) {

        if (!NetworkUtil.isNetAvailable(getActivity())) {
            showInfo("网络异常");
            return;
        }
        if (!notBlocked) {
            ToastUtils.showToast(getApplicationContext(), "  已拉黑……");
            return;
        }
        String content = etChatInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showInfo("请填写内容");
            return;
        }

        if (chatAdapter != null) {
            // The message object built by IMsendUtil is appended immediately. The send callback
            // then updates its status, deducts a free chat and, on success, runs it through
            // handlerChatData as a non-refresh batch.
            chatAdapter.addData(IMsendUtil.Instance().getChatText(content, otherUserId, new IMsendUtil.IMMessageCase() {
                @Override
                public void onSendResult(IMMessage message, Boolean isSuccess) {
                    getTalkingSkill(isSuccess);
                    postUserChat(isChat);
                    chatAdapter.updataMessgae(message, isSuccess, true);
                    message.setStatus(isSuccess ? MsgStatusEnum.success : MsgStatusEnum.fail);
                    if (isSuccess) {
                        List<IMMessage> ims = new ArrayList<>();
                        ims.add(message);
                        handlerChatData(ims, false, true);
                    }
                    // For robot partners, a robot reply is requested from the server five seconds
                    // after each send result.
                    if (isRobot) {
                        etChatInput.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                OkgoRequest.requestRobot(otherUserId);
                            }
                        }, 5000);
                    }
                }
            }));

            chatAdapter.notifyDataSetChanged();
            // Clearing the input also fires the TextWatcher, which hides the send button again.
            etChatInput.setText("");
            gotoBottom();
        }
    }

    /**
     * Asks the server for the relation with the partner and sets notBlocked and isLaHei from the
     * answer. laHei also calls it again after an unblock or a failure, to refresh both flags.
     */
    private void getBlackList() {
        OkgoRequest.getBlackList(otherUserId, new ResultCallback() {
            @Override
            public void onResult(String result) {

                // Any other result leaves the previous blacklist flags unchanged. notBlocked false
                // blocks sending in either direction.
                if (result.equals("noRelation")) {
                    notBlocked = true;
                    isLaHei = false;
                } else if (result.equals("bePulledBlack")) {
                    notBlocked = false;
                    isLaHei = false;
                } else if (result.equals("blacklistUser")) {
                    notBlocked = false;
                    isLaHei = true;
                }
            }
        });
    }

    private ChatSelecteAdapter chatSelecteAdapter;

    /**
     * Builds the tool grid. Each click runs the shared gates (network, showToVip, blacklist) and
     * then dispatches on the item's label. Most branches only set flags and request a permission,
     * and the permission callbacks finish the action.
     */
    private void chatTool() {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        rcyChatSelecte.setLayoutManager(layoutManager);
        chatSelecteAdapter = new ChatSelecteAdapter(new ArrayList<String>());


        // The adapter supplies its own item list through getList, so the list passed to the
        // constructor is replaced right away.
        chatSelecteAdapter.setNewData(chatSelecteAdapter.getList());

        chatSelecteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSendVideo = false;
                if (!NetworkUtil.isNetAvailable(getActivity())) {
                    showInfo("网络异常");
                    return;
                }

                if (showToVip()) {
                    return;
                }

                if (!notBlocked) {
                    ToastUtils.showToast(getApplicationContext(), "  已拉黑……");
                    return;
                }
                // The labels compared below must match exactly the strings that
                // ChatSelecteAdapter.getList provides. A label with no matching case does nothing
                // except close the panels.
                String type = chatSelecteAdapter.getData().get(position);
                switch (type) {
                    // Photos need the follow rule from getFollow first, then getUserChat with isBC
                    // false. The flags set before the camera request tell onRequestSucess2 to open
                    // the normal image picker.
                    case "照片":
                        getFollow(new SendMessageEvent() {


                            @Override
                            public void onFollowEvent(boolean isFollow) {
                                getUserChat(new SendMessageEvent() {
                                    @Override
                                    public void onMessageEvent(boolean isChat) {
                                        isImagetypeNormal = true;
                                        isOfficial = false;
                                        isVideo = false;
                                        ChatActivity.this.isChat = isChat;
                                        PermissionUtils.requestCameraPermission(ChatActivity.this);
                                    }
                                }, false);
                            }
                        });

                        break;
                    // Paid private photos skip the follow and chat checks. isImagetypeNormal false
                    // makes the later send mark them as paid and skip the free-chat deduction.
                    case "收费私照":
                        isImagetypeNormal = false;
                        isVideo = false;
                        isOfficial = false;
                        PermissionUtils.requestCameraPermission(ChatActivity.this);

                        break;
                    case "语音通话":
                        if (ortherUser != null) {
                            // An isCall value other than 1 means the partner refuses voice calls.
                            // The profile is fetched again so the next attempt sees the current
                            // setting, and the early return leaves the panels open.
                            if (ortherUser.getIsCall() != 1) { // 勿扰
                                showInfo("对方音频通话开启了勿扰");
                                getUserInfo(otherUserId, false);

                                return;
                            }
                        }
                        // isSendVicoe false makes the audio-permission callback start a call
                        // instead of toggling voice input.
                        isSendVicoe = false;
                        PermissionUtils.requestAudioPermission(ChatActivity.this);
                        break;
                    case "礼物":
                        sendGift();
                        break;
                    case "收费短视频":
                        isSendVideo = true;
                        PermissionUtils.requestCameraPermission(ChatActivity.this);
                        break;
                    case "视频通话":
                        videoCall();
                        break;
                    case "红包":
                        if (ortherUser == null) {
                            break;
                        }
                        // Needs the partner's profile for the nickname. The dialog cannot be
                        // cancelled by the back key, and its send callback plays the red-packet
                        // effect for the chosen amount.
                        RedPacketDialog redPacketDialog = new RedPacketDialog(ChatActivity.this, otherUserId, ortherUser.getNickName()) {
                            @Override
                            public void sendRedPacket(int money) {
                                showRedPacket(money);
                            }
                        };
                        redPacketDialog.getTopDialog().setCancelable(false);
                        redPacketDialog.show();
                        break;
                    case "收费悄悄话":

                        // When the stored first-use flag is already set, the pillow-talk panel
                        // opens at once. Otherwise the flag is saved and a hint fragment is shown,
                        // and the panel opens when that fragment is dismissed.
                        if (CatchDataUtils.Instance().getPillowTalkFirst()) {
                            rcyChatSelecte.setVisibility(View.GONE);
                            elEmotion.setVisibility(View.GONE);
                            flPillowTalk.setVisibility(View.VISIBLE);
                        } else {
                            CatchDataUtils.Instance().savePillowTalktFirst();
                            PillowTalkHintFragment.start(getSupportFragmentManager(), new WConFragmentDismiss() {
                                @Override
                                public void onDismissListener() {
                                    rcyChatSelecte.setVisibility(View.GONE);
                                    elEmotion.setVisibility(View.GONE);
                                    flPillowTalk.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        break;
                }
                // Runs after every branch except the early returns, so the keyboard, tool grid and
                // emoji panel close once an action starts.
                hideSoftInputView();
                rcyChatSelecte.setVisibility(View.GONE);
                elEmotion.setVisibility(View.GONE);

            }
        });
        rcyChatSelecte.setAdapter(chatSelecteAdapter);
    }


    /**
     * Called by PermissionGen when the audio permission is granted. isSendVicoe, set just before
     * the request, decides between toggling voice input and placing a voice call.
     */
    @PermissionSuccess(requestCode = PermissionUtils.RECORD_AUDIO_PERMISSION)
    public void onRequestSucess() {

        if (isSendVicoe) {
            // Each grant flips the mode: the text row and the hold-to-talk button swap visibility,
            // and the icon follows imgs.
            isVoice = !isVoice;
            ivChatVoice.setImageResource(isVoice ? imgs[0] : imgs[1]);
            llInputPool.setVisibility(isVoice ? View.VISIBLE : View.GONE);
            btChatVoice.setVisibility(!isVoice ? View.VISIBLE : View.GONE);
        } else {
            if (isRobot) {
                CallPhoneUtils.Instance().setCallVoice(true).getUserCall(this);
            } else {
                toCallPhone();
            }
        }
    }


    /**
     * With isGetChat true this is the initial load: it shows a loading dialog and, on the answer,
     * sets the title, creates the adapter with an empty list, checks robot status and loads
     * history scrolled to the bottom. With false it only refreshes the cached profile, the online
     * label and the host level badge.
     */
    private void getUserInfo(String account, boolean isGetChat) {
        if (account == null) {
            return;
        }
        if (isGetChat){
            showLoadingDialog("加载中");
        }
        OkgoRequest.getUserInfo(account, new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean userInfoBean) {
                dismissLoadingDialog();
                ortherUser = userInfoBean;

                // isHost decides whether tapping avatars opens a profile and whether the menu
                // offers "ta的信息".
                isHost = userInfoBean.getIsHost() == 1;

                if (chatAdapter != null) {

                    chatAdapter.setHost(isHost);
            }

                if (ortherUser == null) {
                    showInfo("获取信息失败");
                    return;
        }


                AppLog.printDebug("getRobotInfo_13_");
                HostUserLevelVoBean hostUserLevelVo = ortherUser.getHostUserLevelVo();

                if (hostUserLevelVo != null) {
                    GlideUtil.loadImageFitCenter2(hostUserLevelVo.getHostUserGradePic(), getActivity(), iv_host_level);
                }


                // Maps isLine 0 to 4 to offline, online, busy, do-not-disturb and banned. Any
                // other value clears the label.
                String s = "";
                if (userInfoBean.getIsLine() == 0) {
                    s = "离线";
                } else if (userInfoBean.getIsLine() == 1) {
                    s = "在线";
                } else if (userInfoBean.getIsLine() == 2) {
                    s = "繁忙";
                } else if (userInfoBean.getIsLine() == 3) {
                    s = "勿扰";
                } else if (userInfoBean.getIsLine() == 4) {
                    s = "封停";
                }
                tv_line_info.setText(s);

                if (isGetChat) {
                    dismissLoadingDialog();
                    String nickName = ortherUser.getNickName();

                    tvChatTitle.setText(nickName);

                    ArrayList<ChatInfo> chatData = new ArrayList<>();
        initChatAdapter(chatData);
                    AppLog.printDebug("getRobotInfo__");

        getRobotInfo(otherUserId);
                    getchatInfo(account, true);
                }
            }
        });
    }


    /**
     * 查询对方是否为机器人
     */
    private void getRobotInfo(String userId) {

        List<String> account = new ArrayList<>();
        account.add(userId);

        NIMClient.getService(UserService.class).fetchUserInfo(account).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                if (param == null || param.size() == 0) {
                    return;
                }

                NimUserInfo nimUserInfo = param.get(0);
                Map<String, Object> map = nimUserInfo.getExtensionMap();
                AppLog.printDebug("robto map:" + map);

                if (map != null) {
                    Set<Map.Entry<String, Object>> entrys = map.entrySet();
                    for (Map.Entry<String, Object> m : entrys) {
                        AppLog.printDebug("robot item___m:" + "keyL::" + m.getKey() + ", value:" + m.getValue());
                    }

                }

                if (map == null) {
                    return;
                }
                Object isRobot = map.get("isRobot");
                if (isRobot == null) {
                    return;
                }

                if ((Integer) isRobot == 1) {

                    ChatActivity.this.isRobot = true;
                    chatAdapter.setRobot(ChatActivity.this.isRobot);
                    chatAdapter.notifyDataSetChanged();
                    mathIsInputing();
                }
            }

            @Override
            public void onFailed(int code) {
            }


            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Creates the adapter as an anonymous subclass whose callbacks connect row actions (avatar,
     * images, locked content, voice playback, call-back, paid image, long-press) to this activity.
     * ortherUser is always assigned in getUserInfo before this runs, because setOtherUserImgUrl
     * reads it.
     */
    private void initChatAdapter(List<ChatInfo> data) {
        chatAdapter = new ChatAdapter(this, otherUserId, data) {

            /**
             * 点击用户头像
             * @param type
             * @param chatInfo
             */
            @Override
            public void openUserMain(int type, ChatInfo chatInfo) {
                // Profiles open only for host partners that are not official accounts. Item type 1
                // opens the current user's own profile, and any other type opens the partner's.
                if (!isHost()) {
                    return;
                }

                if (OfficialInfoutils.getInstance().isOfficialUser(otherUserId)) {
                    return;
                }

                MyInfoActivity.start(chatInfo.getItemType() == 1 ? (String) SPUtils.getParam("user_id", "") : otherUserId, ChatActivity.this);
            }

            @Override
            public void OPenImg(int position, String url) {
                ArrayList<String> imgList = new ArrayList<String>();
                imgList.add(url);
                ImageViewerActivity.start(ChatActivity.this, imgList, 0, true);
            }

            @Override
            public void OPenLockedImg(boolean isSelfLook,final int position, final String uuid) {

                // After the unlock fragment closes, imagetype 1 marks the row as unlocked and the
                // row is redrawn. The position captured at click time must still point to the same
                // row.
                OpenLockImageFragmemt.start(isSelfLook, getSupportFragmentManager(), otherUserId, uuid, new WConFragmentDismiss() {
                    @Override
                    public void onDismissListener() {
                        ChatInfo chatInfo = getData().get(position);
                        chatInfo.imagetype = 1;
                        chatAdapter.notifyItemChanged(position);
                        gotoBottom();
                    }
                });
            }

            @Override
            public void playVoice(int showType, ChatInfo chatInfo, ImageView ivVoice, int position) {
                String filePathString = chatInfo.recorder.getFilePathString();

                // A locked voice message (voicetype set, showType 1) shows VoiceHintFragment
                // first, and its click clears the lock on that row. Otherwise the clip plays at
                // once.
                if (chatInfo.isVoicetype() && showType == 1) {
                    VoiceHintFragment.start(getSupportFragmentManager(), chatInfo.getUuid(), otherUserId, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatInfo chatInfo = getData().get(position);
                            chatInfo.setVoicetype(false);
                            chatAdapter.notifyItemChanged(position);
                        }
                    });
                } else {
                    if (audioplayer != null)
                        audioplayer.stop();
                    PlayVoiceUtils.Instance().play(ivVoice, showType);
                    // A new player is created on each play; the previous one is stopped first.
                    audioplayer = new AudioPlayer(ChatActivity.this, filePathString, new OnPlayListener() {
                        @Override
                        public void onPrepared() {

                        }

                        @Override
                        public void onCompletion() {
                            PlayVoiceUtils.Instance().stop(ivVoice, showType);
                        }

                        @Override
                        public void onInterrupt() {
                            PlayVoiceUtils.Instance().stop(ivVoice, showType);
                        }

                        @Override
                        public void onError(String error) {
                            PlayVoiceUtils.Instance().stop(ivVoice, showType);
                        }

                        @Override
                        public void onPlaying(long l) {

                        }
                    });
                    audioplayer.start(AudioManager.STREAM_MUSIC);
                }
            }

            @Override
            public void callBack(String fromAccountId, boolean isVideo) {

                if (showToVip()) {
                    return;
                }
                if (isRobot) {
                    CallPhoneUtils.Instance().setCallVoice(true).getUserCall(ChatActivity.this);

                } else {
                    getUserWallet(isVideo);
                }
            }

            @Override
            public void sendPriceImg(String sessionId) {
                sendMessageUserId = sessionId;
                isOfficial = true;
                isImagetypeNormal = false;
                isVideo = false;
                PermissionUtils.requestCameraPermission(ChatActivity.this);
            }

            @Override
            public void callVideo(String userId) {
                CallPhoneUtils2.Instance().requestCallphone(ChatActivity.this, userId, false, null);
            }

            @Override
            public void callPhone(String userId) {
                CallPhoneUtils2.Instance().requestCallphone(ChatActivity.this, userId, false, null);
            }

            @Override
            public void sendGfit() {
                sendGift();
            }


            @Override
            public void onLongClickeItem(View view, IMMessage imMessage, int adapterPosition) {
                showSelect(view, imMessage, adapterPosition);
            }

        };
        chatAdapter.setOtherUserImgUrl(ortherUser.getIcon());
        chatAdapter.setIsVipUser(UserUtils.isVipUser(userInfoBean));
        rcyChat.setAdapter(chatAdapter);
        chatAdapter.setHost(isHost);
    }

    /**
     * Loads the newest pagecount * page messages of the session and replaces the whole list. The
     * query runs on the NIM callback, and only a result larger than the previous one is shown.
     */
    private void getchatInfo(String account, boolean isgotoBottom) {
        // An empty message stamped with the current time serves as the anchor, so the query
        // returns the latest messages going backwards from now.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, System.currentTimeMillis());
        // 以空消息为锚点，向前查询 pagecount * page 条消息
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, pagecount * page, true).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                srlChat.setRefreshing(false);
                if (param == null || param.size() == 0) {
                    return;
                }

                int currentListSize = param.size();
                // Same size as last time means there is no older history, so nothing is redrawn
                // and page is not increased.
                if (ChatActivity.this.preSize == currentListSize) {
                    return;
                }

                // Example: the previous load had 20 messages and this one has 40, so posittion
                // becomes 20. After the refresh the list scrolls to index 20, the oldest message
                // of the earlier view.
                ChatActivity.this.posittion = (currentListSize - ChatActivity.this.preSize);
                ChatActivity.this.preSize = currentListSize;

                page++;
                handlerChatData(param, true, isgotoBottom);

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });


    }

    /**
     *
     * @param isreFresh
     * @param isgotoBottom 是否需要跳转到最底部， 否的话，就跳转到刷新位置
     */
    private void handlerChatData(List<IMMessage> param, boolean isreFresh, boolean isgotoBottom) {
        if (chatAdapter != null && isreFresh) {
            // Clears the rows before parsing because setData with a refresh replaces the data, and
            // parseChatInfo receives the adapter.
            chatAdapter.getData().clear();
        }
        List<ChatInfo> chatData = new ArrayList<>();
        String myUserId = (String) SPUtils.getParam("user_id", "");
        for (int i = 0; i < param.size(); i++) {
            IMMessage imMessage = param.get(i);

            ChatInfo chatInfo = IMDataParseUtils.Instance().parseChatInfo(imMessage, myUserId, chatAdapter);
            chatData.add(chatInfo);

            // Gift effects replay only for messages that CatchDataUtils has flagged by uuid.
            boolean isShowGift = CatchDataUtils.Instance().getGiftMessage(imMessage.getUuid());
            if (isShowGift) {
                IMDataParseUtils.Instance().parseGiftMessage(imMessage, new SendMessageEvent() {
                    @Override
                    public void onGiftMessage(int giftId) {
                        showGift(giftId, imMessage.getUuid());
                    }
                });
            } else {
                // Red packets are parsed only in non-refresh batches (new incoming or just-sent
                // messages), so reloading history does not replay their effect.
                if (!isreFresh) {
                    IMDataParseUtils.Instance().parseRedPacketMessage(imMessage, new SendMessageEvent() {
                        @Override
                        public void onRedPacketMessage(int amount) {
                            showRedPacket(amount);
                        }
                    });
                }
            }

            // 对方发来的消息
            String imMessageFromAccount = imMessage.getFromAccount();
            // The last message from the partner in the batch wins, because later iterations
            // overwrite otherMSG.
            if (!imMessageFromAccount.equals(myUserId)) {
                otherMSG = imMessage;
            }
            AppLog.printDebug("sseion__id__" + imMessage.getSessionId() + ", from id__" + imMessage.getFromAccount());
        }

        // otherMSG can also come from an earlier batch, so a batch with only the current user's
        // own messages still applies the partner's last known robot type.
        if (param.size() > 0 && otherMSG != null) {
            Map<String, Object> remoteExtension = otherMSG.getRemoteExtension();
            AppLog.printDebug("extens_" + remoteExtension);
            if (remoteExtension != null) {
                Object robotTypeO = remoteExtension.get("robotType");
                if (robotTypeO != null) {
                    // Only an Integer robotType is accepted. customMsgId is passed along as null
                    // when the extension lacks it.
                    if (robotTypeO instanceof Integer) {
                        AppLog.printDebug("rootType_" + robotType);

                        robotType = (int) robotTypeO;
                        Object customMsgIdO = remoteExtension.get("customMsgId");
                        String customMsgId = null;
                        if (customMsgIdO != null) {
                            customMsgId = (String) customMsgIdO;
                        }

                        IMsendUtil.Instance().setRobotType(robotType, customMsgId);
                    }
                }
            }


        }

        if (chatData == null || chatData.size() == 0) {
            showInfo("没有更多对话信息");
            return;
        }
        setData(isreFresh, chatData);
        if (isgotoBottom) {
            gotoBottom();
        } else {

            // Posted so that the scroll runs after the adapter has laid out the new rows.
            rcyChat.post(new Runnable() {
                @Override
                public void run() {
                    rcyChat.scrollToPosition(posittion);
                }
            });
        }

    }

    /**
     * A refresh replaces the rows and jumps to the last one. Otherwise the rows are appended. With
     * no adapter yet, the data is dropped.
     */
    public void setData(boolean isRefresh, List<ChatInfo> data) {
        if (chatAdapter == null) {
            return;
        }
        if (isRefresh) {
            chatAdapter.setNewData(data);
            manager.scrollToPosition(data.size() - 1);
        } else {
            chatAdapter.addData(data);
        }
    }

    /**
     * Scrolls after 300 ms and reads getItemCount only when the task runs, so rows added just
     * before the call are included.
     */
    private void gotoBottom() {
        if (rcyChat == null || chatAdapter == null) {
            return;
        }

        rcyChat.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcyChat.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }, 300);

    }

    /**
     * Hides the keyboard for the input field and, when another view holds focus and the window is
     * not already set to hidden, for that view too.
     */
    public void hideSoftInputView() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etChatInput, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(etChatInput.getWindowToken(), 0);
        //强制隐藏键盘

        Activity activity = getActivity();
        // 如果软键盘已经显示，则隐藏
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && activity.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showSoftInputView(EditText etContent) {
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(etContent, 0);
    }

    /**
     * The voice-call button path: it goes straight to the wallet check for an audio call.
     */
    private void toCallPhone() {
        getUserWallet(false);
    }

    /**
     * Checks the balance before an outgoing call. The partner's chat or video price is parsed into
     * fen (1 if parsing fails). Non-noble users see a discount dialog first, and continuing
     * requires fen + 100. Example: price 60 and balance 150 for a non-noble user gives 150 < 160,
     * so the buy-coins dialog opens; a noble user with balance 60 calls, since 60 >= 60.
     */
    private void getUserWallet(final boolean isVideoInfo) {
        if (!notBlocked) {
            ToastUtils.showToast(getApplicationContext(), "  已拉黑……");
            return;
        }
        showLoading();
        String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserWallet(userId, new ResultCallback() {
            @Override
            public void onResult(String result) {
                dismissLoadingDialog();
                try {
                    UserWalletBean userWalletBean = new Gson().fromJson(result, UserWalletBean.class);
                    if (userWalletBean == null) {
                        return;
                    }
                    int deposit = userWalletBean.getDeposit();
                    int fen = 1;

                    try {
                        String chatPrice = isVideoInfo ? ortherUser.getVideoPrice() : ortherUser.getChatPrice();
                        fen = Integer.valueOf(chatPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UserInfoBean userInfo = UserUtils.getUserInfo();

                    boolean isNoble = (userInfo.getIsNobel() == 1);
                    // needDeposit is passed as the price to callVideo, so the balance check there
                    // uses the same fen + 100 threshold.
                    int needDeposit = fen + 100;
                    if (!isNoble) { // 非贵族用户先弹出贵族折扣提示
                        new MyConfirmDialog(ChatActivity.this).builder()
                                .setTitle("贵族用户享受通话折扣！")
                                .setMsg(CommonUtil.getHightLightText("领取贵族还", "免费", "得大量寻币！"))
                                .setNegative("继续通话", view -> {
                                    if (deposit < needDeposit) {
                                        new BuyGoldDialog(ChatActivity.this).builder().setCanceledOnTouchOutside(false).show();
                                    } else {
                                        callVideo(userWalletBean, needDeposit, userInfo);
                                    }
                                }).setPositive("华丽升级", view -> {
                            PopManager.showNoleUpdate(ChatActivity.this);
                        }).show();

                        return;
                    }

                    callVideo(userWalletBean, fen, userInfo);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Places the call once the price is known. Any current AVChat call is hung up first.
            private void callVideo(UserWalletBean userWalletBean, int fen, UserInfoBean userInfo) {
                int deposit = userWalletBean.getDeposit();
                cancelCallPhone();

                // 自己是主播且对方不是主播时直接呼叫
                int isHost1 = userInfo.getIsHost();
                int otherHost = ortherUser != null ? ortherUser.getIsHost() : 0;

                // A host calling a non-host skips the balance check completely.
                if (isHost1 == 1 && otherHost != 1) {
                    if (isVideoInfo) {
                        VideoChatActivity.outgoingCall(ChatActivity.this, otherUserId, AVChatType.VIDEO.getValue(), 1);
                    } else {
                        VAChatActivity.outgoingCall(ChatActivity.this, otherUserId, AVChatType.AUDIO.getValue(), 1);
                    }
                    return;
                }
                // Otherwise the balance must cover fen for the chosen call type, or the buy-coins
                // dialog opens.
                if (!isVideoInfo && deposit >= fen) {
                    AppLog.printDebug("Voice call___");
                    VAChatActivity.outgoingCall(ChatActivity.this, otherUserId, AVChatType.AUDIO.getValue(), 1);

                } else if (isVideoInfo && deposit >= fen) {
                    AppLog.printDebug("VideoGo Call___");
                    VideoChatActivity.outgoingCall(ChatActivity.this, otherUserId, AVChatType.VIDEO.getValue(), 1);
                } else {
                    new BuyGoldDialog(getActivity()).builder().setCanceledOnTouchOutside(false).show();
                }
            }
        });
    }

    /**
     * Balance gate for a message send: a balance of zero or less shows ChatMoneyHintFragment and
     * hides the keyboard, and a positive balance calls onMessageEvent(false).
     */
    private void getUserWallet(SendMessageEvent sendMessageEvent) {
        OkgoRequest.getUserWallet(UserUtils.getUserInfo().getUserId(), new ResultGsonCallback<UserWalletBean>(UserWalletBean.class) {
            @Override
            public void onResultObject(UserWalletBean userWalletBean) {
                int deposit = userWalletBean.getDeposit();
                if (deposit <= 0) {
                    ChatMoneyHintFragment.start(getSupportFragmentManager());
                    hideSoftInputView();
                    return;
                }

                if (deposit > 0) {
                    sendMessageEvent.onMessageEvent(false);
                }
            }
        });

    }

    private void cancelCallPhone() {
        AVChatManager.getInstance().hangUp2(0, null);
    }

    /**
     * The back key closes the emoji panel, then the tool grid, then the pillow-talk panel, one per
     * press, and finishes the screen only when none is open. Returning true always consumes the
     * key.
     */
    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        if (elEmotion.getVisibility() == View.VISIBLE) {
            elEmotion.setVisibility(View.GONE);
        } else if (rcyChatSelecte.getVisibility() == View.VISIBLE) {
            rcyChatSelecte.setVisibility(View.GONE);
        } else if (flPillowTalk.getVisibility() == View.VISIBLE) {
            flPillowTalk.setVisibility(View.GONE);
        } else {
            finish();
        }
        return true;
    }

    /**
     * 获取免费次数
     *
     * @param runnable
     */
    private void getChatFreeNumber(Runnable runnable) {


        ApiManager.getChatFreeNumber("numberOfChats", new SimpleCallback() {
            @Override
            public void onSuccess(String obj) {

                if (TextUtil.isNull(obj)) {
                    return;
                }
                if (isFinishing() || isDestroyed()){
                    return;
                }
                chatFreeNumberBean = GsonUtil.GsonToBean(obj, ChatFreeNumberBean.class);
                Log.v("chatFreeNumberBean", chatFreeNumberBean.toString());

                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onFailed(int error, String msg) {
                if (runnable != null) {
                    runnable.run();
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
     * 本地扣减免费聊天次数
     */
    public void postUserChat(boolean isChat) {
        // 非VIP、非SVIP用户扣减免费次数
        if (UserUtils.getUserInfo().getIsVip() != 1 && UserUtils.getUserInfo().getIsSvip() != 1) {
            saveFreeNumber(getFreeNumber() - 1);
            Log.v("chatFreeNumberBean", getFreeNumber() + "");
        }
    }

    private String user_free_number_key;

    /**
     * Reads the per-partner counter from MMKV under user_free_number_key, or -1 when it has never
     * been saved.
     */
    public int getFreeNumber() {


        MMKV kv = MMKV.defaultMMKV();

        return kv.getInt(user_free_number_key, -1);
    }


    public void saveFreeNumber(int number) {
        MMKV kv = MMKV.defaultMMKV();
        kv.putInt(user_free_number_key, number).commit();
    }

    /**
     * Records the touch position before normal dispatch so that showSelect can anchor its popup
     * where the long press happened.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        rawX = (int) ev.getRawX();
        rawY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    public void copy(String content) {
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("复制链接", content);
        mClipboardManager.setPrimaryClip(clipData);
        showInfo("复制成功");
    }

    /**
     * Long-press menu on a message. Row 0 copies, row 1 saves to the collection, and row 2
     * deletes. The text is read from the clicked view as an EditText.
     */
    public void showSelect(final View view, final IMMessage imMessage, final int position) {
        QPopuWindow.getInstance(this)
                .builder
                .bindView(view, 0)
                .setPopupItemList(new String[]{"复制", "收藏", "删除"})
                .setPointers(rawX, rawY) // 修改显示位置
                .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                    @Override
                    public void onPopuListItemClick(View v, int row, int item) {
                        EditText textView = (EditText) v;
                        switch (item) {
                            case 0:
                                copy(textView.getText().toString());
                                break;
                            case 1:
                                String content = textView.getText().toString();
                                CollectMessage collectMessage = new CollectMessage(content);
                                // The entry is saved to the LitePal database first and then shown
                                // in the collection panel, so it survives until deleted from
                                // storage.
                                collectMessage.save();

                                collectMessageAdapter.addData(collectMessage);
                                break;
                            case 2:
                                deleteMessage(imMessage, 2);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Deletes the message from local NIM history, then calls itself again after 500 ms with number
     * one less, reloading history at each step. With number 0 it only reloads. Example: number 2
     * gives two deletions 500 ms apart and three reloads.
     */
    private void deleteMessage(final IMMessage imMessage, int number) {

        if (number == 0) {
            getchatInfo(otherUserId, true);
            return;
        }

        NIMClient.getService(MsgService.class).deleteChattingHistory(imMessage);

        rcyChat.postDelayed(new Runnable() {
            @Override
            public void run() {
                deleteMessage(imMessage, number - 1);
            }
        }, 500);
        getchatInfo(otherUserId, true);
    }

    /**
     * Loads every saved CollectMessage into the quick-reply panel. Tapping an entry appends its
     * text to the input and closes the panel.
     */
    public void initCollectMessage() {
        // 初始化收藏 消息
        rcyRevert.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<CollectMessage> collectMessages = LitePal.findAll(CollectMessage.class);
        if (collectMessages == null) {
            collectMessages = new ArrayList<>();
        }
        collectMessageAdapter = new CollectMessageAdapter(collectMessages);
        collectMessageAdapter.setEmptyView(EmptyView.getInstance().getView(this));

        collectMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                etChatInput.append(collectMessageAdapter.getData().get(position).getContent());
                flRevert.setVisibility(View.GONE);
            }
        });
        rcyRevert.setAdapter(collectMessageAdapter);


    }

    /**
     * After a successful payment the current user's profile is reloaded. The robot statistic is
     * sent only for robot-type chats when the payment followed the buy-coins choice in the
     * paid-send dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent payResultEvent) {
        if (payResultEvent.isSuccess()) {
            getMyInfo();
            if (robotType != 0 && isBC && isIcon) {
                ApiManager.robotStatistics(5, myUserId);
            }
        }
    }

    /**
     * Reports the next message number to the server after a successful send, and increments the
     * local counter only when the server accepts it. A failed send reports nothing.
     */
    public void getTalkingSkill(boolean isSuccess) {
        if (!isSuccess) {
            return;
        }


        OkgoRequest.getTalkingSkill(otherUserId, CatchDataUtils.Instance().getMessageNumer(otherUserId) + 1, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean isSuccess, int code) {
                if (isSuccess) {
                    CatchDataUtils.Instance().addMessageNumer(otherUserId);
                }
            }
        });
    }

    /**
     * Applies the photo rule. A user with sex 1 needs the partner to follow them, and anyone else
     * must be a host or is offered certification. onFollowEvent(true) is called only when the rule
     * passes.
     */
    public void getFollow(SendMessageEvent sendMessageEvent) {
        if (sendMessageEvent == null) {
            return;
        }
        final UserInfoBean userInfoBean = UserUtils.getUserInfo();

        OkgoRequest.getFollowPassive(otherUserId, new ResultGsonCallback<Follow>(Follow.class) {
            @Override
            public void onResultObject(Follow follow) {

                if (userInfoBean.getSex() == 1) {
                    // The server returns the follow state as the string "false" or another value.
                    // Only the exact "false" blocks the send.
                    if ("false".equals(follow.getIsPassiveFollow())) {
                        Toast.makeText(ChatActivity.this, "为尊重她人，请先获得对方关注，才能发送", Toast.LENGTH_LONG).show();
                    } else {
                        sendMessageEvent.onFollowEvent(true);
                    }
                } else {
                    if (userInfoBean.getIsHost() == 1) {
                        sendMessageEvent.onFollowEvent(true);
                    } else {
                        new AttestationDialog(ChatActivity.this) {
                            @Override
                            public void onClickCommit() {
                                CertificationActivity.start(ChatActivity.this);
                            }

                            @Override
                            public View setLayout() {
                                View view = super.setLayout();
                                TextView tv_info = view.findViewById(R.id.tv_info);
                                tv_info.setText("申请认证通过后，才能发送成功哦！");
                                return view;
                            }
                        }.getCenterDialog().show();
                    }
                }

            }
        });

    }

    /**
     * Re-sends a gift through IMGiftMessageUtils, used by the floating repeat button. On success
     * the gift is added to the list like any other gift send.
     */
    public void sendGiftInfo(GiftListInfo giftListInfo, int num) {
        IMGiftMessageUtils.getInstance().sendGift(this, otherUserId, giftListInfo, num, new SendMessageEvent() {
            @Override
            public void sendGiftSuccessful(GiftListInfo giftListInfo, int number) {
                handleGiftInfo(giftListInfo, number);
            }

            @Override
            public void onFinishEvent() {

            }
        });
    }

    /**
     * Adds the outgoing gift message and plays its effect once sending finishes. It then stores
     * the gift with its count in giftListInfoPro so the floating button can repeat the same gift
     * for ten seconds.
     */
    private void handleGiftInfo(GiftListInfo giftListInfo, int number) {
        int giftId = giftListInfo.getGiftId();

        chatAdapter.addData(IMsendUtil.Instance().getgiftChatInfoTo(otherUserId, giftListInfo.getEffect(), giftListInfo.getIcon(),
                giftListInfo.getGiftName(), String.valueOf(number), String.valueOf(giftId), giftListInfo.getAppearanceStyle(), new IMsendUtil.IMMessageCase() {
                    @Override
                    public void onSendResult(IMMessage message, Boolean isSuccess) {
                        getTalkingSkill(isSuccess);

                        chatAdapter.updataMessgae(message, isSuccess);

                        showGift(giftId, message.getUuid());
                    }
                }));

        hideSoftInputView();
        chatAdapter.notifyDataSetChanged();
        gotoBottom();
        giftListInfo.setNumber(number);
        this.giftListInfoPro = giftListInfo;
        showFloatGift();
    }

    /**
     * Hides the floating gift button and sets up its ten-second auto-hide. A click repeats the
     * last gift with the same count.
     */
    public void initFloatGift() {
        llGift.setVisibility(View.GONE);
        cmGift.setBase(SystemClock.elapsedRealtime());

        cmGift.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (SystemClock.elapsedRealtime() - chronometer.getBase() > 1000 * 10) {
                    cmGift.setBase(SystemClock.elapsedRealtime());
                    cmGift.stop();
                    llGift.setVisibility(View.GONE);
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
     * Shows the button with the last gift's icon and count and restarts the ten-second timer.
     * Without a stored gift it does nothing.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen reads the result and calls the methods annotated with @PermissionSuccess
        // or @PermissionFail for the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 权限获取成功
     */
    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess2() {
        // Camera permission granted. isSendVideo, then isVideo, decide the action, and the image
        // picker is the default. The flags must be set before the request, as chatTool, videoCall
        // and sendPriceImg do.
        if (isSendVideo) {
            PageManagerUtils.getInStance().toVideo(this);
        } else if (isVideo) {
            if (isRobot) {
                CallPhoneUtils.Instance().setCallVoice(false).getUserCall(this);
            } else {
                getUserWallet(true);
            }
        } else {
            ShowChangeImgDialogUtils.showChangeIconDialog(this, 9, 1);
        }
    }

    @PermissionFail(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestFail() {
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CAMERA_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                Uri uri = data.getData();
                // The path is resolved from the returned Uri. An empty path skips the send. The
                // message is added with success status once IMsendUtil reports back, whatever the
                // reported result.
                final String chooseBeforePathName = GlideUtils.getInstance().getImageAbsolutePath(uri, this);
                if (!TextUtils.isEmpty(chooseBeforePathName)) {
                    showLoading();
                    IMsendUtil.Instance().sendVideoMessage(true, otherUserId, chooseBeforePathName, new IMsendUtil.IMMessageCase() {
                        @Override
                        public void onSendResult(IMMessage message, Boolean isSuccess) {
                            dismissLoadingDialog();
                            ChatInfo chatInfo = IMDataParseUtils.Instance().parseChatInfo(message, UserUtils.getUserInfo().getUserId(), chatAdapter);
                            chatInfo.setMsgStatusEnum(MsgStatusEnum.success);
                            chatAdapter.addData(chatInfo);
                            gotoBottom();
                        }
                    });
                }
                break;
            case 1: // 相机回调
                if (chatAdapter == null) {
                    return;
                }
                // The camera library stores the last photo's path in the default SharedPreferences
                // under this key, which is read here instead of the intent data.
                String photos = PreferenceManager.getDefaultSharedPreferences(this).getString("pl.aprilapps.easyphotopicker.last_photo", null);
                if (!TextUtils.isEmpty(photos)) {
                    LubanUtils.Instance().LoadPath(photos, new LubanUtils.OnFileCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            // Paid photos (isImagetypeNormal false) do not consume a free chat.
                            if (isImagetypeNormal) {
                                postUserChat(isChat);
                            }

                            sendImg(file);
                        }
                    });
                }
                break;
            case 0:
                ArrayList<String> image_select = data.getStringArrayListExtra("select_result");

                if (chatAdapter == null || image_select == null) {
                    return;
                }
                LubanUtils.Instance().LoadListPath(image_select, new LubanUtils.OnListCompressListener() {
                    @Override
                    public void onSuccess(List<String> urls) {
                        if (isImagetypeNormal) {
                            postUserChat(isChat);
                        }
                        sendImgList(urls);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

                break;
        }

        this.getTalkingSkill(true);

    }

    /**
     * 图片发送
     */
    private void sendImg(File fingerprint) {

        // With isOfficial set, the image is sent without adding a row to this chat. A paid image
        // then goes to sendMessageUserId. Otherwise the row is added at once and updated when
        // sending finishes.
        if (isOfficial) {
            IMsendUtil.Instance().getImageChatInfoTo(isOfficial && !isImagetypeNormal ? sendMessageUserId : otherUserId, fingerprint, isImagetypeNormal, new IMsendUtil.IMMessageCase() {
                @Override
                public void onSendResult(IMMessage message, Boolean isSuccess) {
                }
            });
        } else {
            chatAdapter.addData(IMsendUtil.Instance().getImageChatInfoTo(isOfficial && !isImagetypeNormal ? sendMessageUserId : otherUserId, fingerprint, isImagetypeNormal, new IMsendUtil.IMMessageCase() {
                @Override
                public void onSendResult(IMMessage message, Boolean isSuccess) {
                    chatAdapter.updataMessgae(message, isSuccess);
                }
            }));

            chatAdapter.notifyDataSetChanged();
            gotoBottom();
        }
    }

    /**
     * Same routing as sendImg, applied to each compressed path. The recipient is chosen once for
     * the whole list.
     */
    private void sendImgList(List<String> list) {
        if (list == null) {
            return;
        }

        String userId = isOfficial && !isImagetypeNormal ? sendMessageUserId : otherUserId;
        for (int i = 0; i < list.size(); i++) {

            if (isOfficial) {
                IMsendUtil.Instance().getImageChatInfoTo(userId, list.get(i), isImagetypeNormal, new IMsendUtil.IMMessageCase() {
                    @Override
                    public void onSendResult(IMMessage message, Boolean isSuccess) {
                        chatAdapter.updataMessgae(message, isSuccess);
                    }
                });
            } else {
                chatAdapter.addData(IMsendUtil.Instance().getImageChatInfoTo(userId, list.get(i), isImagetypeNormal, new IMsendUtil.IMMessageCase() {
                    @Override
                    public void onSendResult(IMMessage message, Boolean isSuccess) {
                        chatAdapter.updataMessgae(message, isSuccess);
                    }
                }));
            }
        }

        chatAdapter.notifyDataSetChanged();
        gotoBottom();

    }

    /**
     * Returns true and opens the VIP hint only when the partner is a robot and the user is not
     * VIP. Callers must stop their action on true.
     */
    private boolean showToVip() {

        if (isRobot) {
            if (UserUtils.getUserInfo().getIsVip() == 1) {
                return false;
            }
            hideSoftInputView();
            ToVipHintFragment.start(getSupportFragmentManager());
            return true;
        }

        return false;
    }

    /**
     * 更换 状态栏颜色
     */
    @Override
    protected void onStart() {
        super.onStart();

        immersionBar = ImmersionBar.with(this)
                .statusBarView(R.id.fl_chat)
                .statusBarDarkFont(true)
                .keyboardEnable(true);
        immersionBar.setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
            }
        });
        immersionBar.init();

    }

    @Override
    protected void onDestroy() {
        // Unregisters the NIM observers, stops voice playback and releases the status bar helper.
        super.onDestroy();
        registerObserves(false);
        if (audioplayer != null) {
            audioplayer.stop();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioplayer != null) {
            audioplayer.stop();
        }
        // Resets the NIM chatting account to "all" with no session type once this screen leaves
        // the foreground.
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the unread count again so that messages received while the screen was visible do
        // not stay marked unread.
        if (!TextUtils.isEmpty(otherUserId)){
            NIMClient.getService(MsgService.class).clearUnreadCount(otherUserId, SessionTypeEnum.P2P);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (jinChangAnimUtil != null) {
            jinChangAnimUtil.onResume(this);
        }
    }

    /**
     * Opening a chat with the current user's own id is ignored. FLAG_ACTIVITY_NEW_TASK lets
     * callers start it from a non-activity context.
     */
    public static void start(Context context, String userId) {
        if (UserUtils.getUserInfo().getUserId().equals(userId)) {
            return;
        }

        Intent intent = new Intent(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }


    @Override
    public String getFromAccount() {
        return otherUserId;
    }

    /**
     * Registers or unregisters both NIM observers with the same flag, so the two calls must always
     * be made in pairs.
     */
    private void registerObserves(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(newChangeMessageObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(messageReceipts, register);
    }

    /**
     * 回调 读取消息
     */
    Observer<List<IMMessage>> newChangeMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {

            String fromAccount = imMessages.get(0).getFromAccount();

            if (otherUserId.equals(fromAccount)) {
                IMsendUtil.Instance().sendReceipt(imMessages, fromAccount);
            } else {
                return;
            }

            // 当前聊天对象发来的消息
            handlerChatData(imMessages, false, true);

            // 清空未读数
            NIMClient.getService(MsgService.class).clearUnreadCount(otherUserId, SessionTypeEnum.P2P);
        }

    };

    /**
     * 消息已读回执
     */
    Observer<List<MessageReceipt>> messageReceipts = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {

            AppLog.printDebug("回执消息————");

            if (messageReceipts == null || messageReceipts.size() == 0) {
                return;
            }
            MessageReceipt messageReceipt = messageReceipts.get(0);

            if (TextUtils.isEmpty(otherUserId) || chatAdapter == null) {
                return;
            }

            if (!messageReceipt.getSessionId().equals(otherUserId)) {
                return;
            }
            chatAdapter.updataMessgaeRead();


        }
    };

    /**
     * Any UpdateChat event reloads the history and scrolls to the bottom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataData(UpdateChat updateChat) {
        getchatInfo(otherUserId, true);
    }

    @OnClick({R.id.iv_start_gift, R.id.iv_chat_voice, R.id.bt_send_message,
            R.id.iv_chat_emo, R.id.iv_chat_add, R.id.iv_chat_back, R.id.iv_other_more, R.id.chat_prompt_close,
            R.id.chat_qlook_img, R.id.chat_wlook_img, R.id.chat_voice_img, R.id.tv_revert})
    public void onViewClicked(View view) {
        if (!NetworkUtil.isNetAvailable(MyApplication.getContext())) {
            Toast.makeText(MyApplication.getContext(), "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_revert:
                boolean show = flRevert.getVisibility() != View.GONE;
                flRevert.setVisibility(show ? View.GONE : View.VISIBLE);
                break;
            case R.id.chat_wlook_img:
                lookWxQq(1);
                break;
            case R.id.chat_qlook_img:
                lookWxQq(2);
                break;
            case R.id.chat_voice_img:
                toCallPhone();
                break;
            case R.id.iv_chat_voice:
                if (showToVip()) {
                    return;
                }
                PermissionUtils.requestAudioPermission(this);
                isSendVicoe = true;
                break;
            case R.id.bt_send_message:
                getUserChat(new SendMessageEvent() {
                    @Override
                    public void onMessageEvent(boolean isChat) {
                        sendMessage(isChat);
                    }
                }, true);
                break;
            case R.id.chat_prompt_close:
                // Hides the prompt's grandparent layout, which holds the close button's container.
                ViewGroup parent = (ViewGroup) view.getParent().getParent();
                parent.setVisibility(View.GONE);
                break;

            case R.id.iv_chat_emo:
                hideSoftInputView();
                rcyChatSelecte.setVisibility(View.GONE);
                flPillowTalk.setVisibility(View.GONE);
                if (elEmotion.getVisibility() == View.VISIBLE) {
                    elEmotion.setVisibility(View.GONE);
                } else {
                    elEmotion.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_chat_add:
                hideSoftInputView();
                // The add button starts a video call through start(1) instead of opening the tool
                // grid.
                start(1);

                break;
            case R.id.iv_start_gift:
                hideSoftInputView();
                start(2);
                break;
            case R.id.iv_chat_back:
                hideSoftInputView();
                finish();
                break;
            case R.id.iv_other_more:
                showMoreDialog();
                break;
        }
    }

    /**
     * Asks the server to reveal the partner's WeChat (1) or QQ (2) number and reacts to the
     * returned code. 10004 and 10006 show the number, with 10006 also reporting the remaining
     * views. 10005, or a missing number when no views remain, offers the coin payment. 10001 shows
     * the VIP prompt. Any other code shows the server message.
     */
    private void lookWxQq(int wxOrQQ) {
        ApiManager.viewWxQq(otherUserId, wxOrQQ, new SimpleCallback() {
            @Override
            public void onSuccess(String obj) {

                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    int code = jsonObject.getInt("code");
                    int num = jsonObject.getInt("num");
                    // HTML suffix that adds the remaining view count to the dialogs below,
                    // rendered through Html.fromHtml.
                    String numString = "<br><br><font color='#909090'>当前剩余次数：</font><font color='#FFA200'>" + num + "次</font>";
                    switch (code) {
                        case 10001:
                            new MyConfirmDialog(getActivity()).builder()
                                    .setImg(R.mipmap.icon_info_vip)
                                    .setMsg("该主播只对VIP用户开放自己的联系方式")
                                    .setNegative("取消", null)
                                    .setPositive("立即加入", view -> {
                                        VipListActivity.startActivity(getActivity());
                                    }).show();
                            break;
                        case 10002: // 微信不存在
                            if (num > 0) {
                                new MyConfirmDialog(getActivity()).builder()
                                        .setMsg(Html.fromHtml("该主播没有上传微信，本次查看<br>不消耗次数" + numString))
                                        .setPositive("好的", null).show();
                            } else {
                                CommonUtil.showNoleDialog(ChatActivity.this, userInfoBean, view -> getXunBi(wxOrQQ));
                            }
                            break;
                        case 10003: // QQ不存在
                            if (num > 0) {
                                new MyConfirmDialog(getActivity()).builder()
                                        .setMsg(Html.fromHtml("该主播没有上传QQ，本次查看<br>不消耗次数" + numString))
                                        .setPositive("好的", null).show();
                            } else {
                                CommonUtil.showNoleDialog(ChatActivity.this, userInfoBean, view -> getXunBi(wxOrQQ));
                            }
                            break;
                        case 10004:
                        case 10006:
                            if (code == 10006) {
                                String msg = "查看成功，当前剩余查看次数：" + num + "次";
                                ToastUtils.showToast(ChatActivity.this, msg);
                            }

                            setSuccessResult(wxOrQQ);
                            break;
                        case 10005:
                            CommonUtil.showNoleDialog(ChatActivity.this, userInfoBean, view -> getXunBi(wxOrQQ));
                            break;
                        default:
                            String message = jsonObject.getString("message");
                            ToastUtils.showToast(ChatActivity.this, message);

                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int error, String msg) {
                ToastUtils.showToast(ChatActivity.this, msg);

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
     * 获取 微信 或者 QQ , 并展示
     *
     * @param wxOrQQ QQ WX
     */
    private void setSuccessResult(int wxOrQQ) {
        ApiManager.getHostProfile(otherUserId, new HttpCallback() {
            @Override
            public void onSuccess(String obj) {

                HostProfileBean hostProfileBean = GsonUtil.GsonToBean(obj, HostProfileBean.class);
                if (hostProfileBean == null){
                    return;
                }
                new MyConfirmDialog(ChatActivity.this).builder()
                        .setTitle(wxOrQQ == 1 ? "微信：" + hostProfileBean.getWxNum() : "QQ: " + hostProfileBean.getQqNum())
                        .setPositive("确定", null)
                        .show();
            }
        });
    }

    /**
     * Pays for a contact view with coins. Error 20062 opens the buy-coins dialog, and other errors
     * show the server message.
     */
    private void getXunBi(int wxOrQQ) {
        ApiManager.viewXQDeposist(otherUserId, wxOrQQ, new SimpleCallback() {
            @Override
            public void onSuccess(String obj) {
                ToastUtils.showToast(ChatActivity.this, "联系方式查看成功");
                setSuccessResult(wxOrQQ);
            }

            @Override
            public void onFailed(int error, String msg) {
                if (error == 20062) {
                    new BuyGoldDialog(ChatActivity.this, 3).builder().setCanceledOnTouchOutside(false).show();
                } else {
                    ToastUtils.showToast(ChatActivity.this, msg);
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
     * Shared gate for the add and gift buttons: network, showToVip, then blacklist. Type 1 starts
     * a video call and type 2 opens the gift panel.
     */
    private void start(int type) {
        isSendVideo = false;

        if (!NetworkUtil.isNetAvailable(getActivity())) {
            showInfo("网络异常");
            return;
        }

        if (showToVip()) {
            return;
        }

        if (!notBlocked) {
            ToastUtils.showToast(getApplicationContext(), "  已拉黑……");
            return;
        }
        switch (type) {
            case 1:// 视频通话
                videoCall();
                break;

            case 2:// 礼物
                sendGift();
                break;
        }
    }

    /**
     * An isVideo value other than 1 means the partner refuses video calls, and the profile is
     * fetched again. Otherwise isVideo is set and robots go to CallPhoneUtils while others go
     * through the video wallet check.
     */
    private void videoCall() {

        if (ortherUser != null) {
            if (ortherUser.getIsVideo() != 1) { // 勿扰
                showInfo("对方视频通话开启了勿扰");
                getUserInfo(otherUserId, false);
                return;
            }
        }
        isVideo = true;
        if (isRobot) {
            CallPhoneUtils.Instance().setCallVoice(false).getUserCall(this);
        } else {
            getUserWallet(true);
        }
    }

    /**
     * 礼物发送
     */
    public void sendGift() {
        if (ortherUser == null){
            return;
        }

        SendGiftFragment.start(getSupportFragmentManager(), otherUserId, ortherUser.getNickName(), new SendGiftFragment.SendGifInfo() {
            @Override
            public void sendGift(GiftListInfo giftListInfo, int number) {
                handleGiftInfo(giftListInfo, number);
            }

            @Override
            public void sendRedPacket(String packetId) {
                showGift(packetId);
            }

            @Override
            public void onShowRedPakcet() {

            }

            @Override
            public void onCloseRedPakcet() {

            }


        });
    }


    /**
     * Refreshes the current user's id and profile. The loading dialog closes when the request
     * finishes, whether it succeeded or not.
     */
    private void getMyInfo() {
        myUserId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserInfo(myUserId, new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean userInfoBean) {
                ChatActivity.this.userInfoBean = userInfoBean;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 模拟对方在输入
     */
    private void mathIsInputing() {
        if (userInfoBean == null) {
            userInfoBean = UserUtils.getUserInfo();
        }

        if (userInfoBean.getIsVip() == 1){
            return;
        }


        Random random = new Random();
        int i = random.nextInt(2);
        Logger.i("number :" + i);
        if (i == 1) {
            inputing(false);
        }
    }

    /**
     * 模拟对方 输入
     *
     * @param isName
     */
    private void inputing(boolean isName) {

        if (count > 5) {
            return;
        }
        count++;
        tvChatTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                String nickName = ortherUser.getNickName();
                tvChatTitle.setText(isName ? nickName == null ? "" : nickName : inputHINT);
                inputing(!isName);
            }
        }, isName ? 3000 : 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateUserInfoEvent updateUserInfoEvent) {
        if (updateUserInfoEvent.isUpdate()) {
            getMyInfo();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addSendMessage(ChatInfo chatInfo) {
        if (chatAdapter == null) {
            return;
        }
        chatAdapter.addData(chatInfo);
        hideSoftInputView();

        chatAdapter.notifyDataSetChanged();
        gotoBottom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChatMessage(UpdateChatMessage updateChatMessage) {
        if (chatAdapter == null) {
            return;
        }

        // Applies a send result reported elsewhere to the matching row.
        chatAdapter.updataMessgae(updateChatMessage.getImMessage(), updateChatMessage.getSuccessful());

    }

    /**
     * Builds the horizontal strip of recent conversations. A tap switches to that chat and
     * finishes this one. Dragging an item and dropping it near tvLine deletes the conversation.
     */
    private void getMessage() {
        chatMessageAdapter = new ChatMessageAdapter(ortherUser, new ArrayList<RecentContact>()) {
            @Override
            public void setFirstData(RecentContact recentContact) {
                setMessageFirstData(recentContact);
            }
        };

        /**
         * 设置 会话消息点击逻辑
         */
        chatMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String contactId = chatMessageAdapter.getData().get(position).getContactId();

                if (contactId == null || contactId.equals(otherUserId)) {
                    return;
                }
                ChatActivity.start(ChatActivity.this, contactId);
                finish();
            }
        });


        chatMessageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                /**
                 * 设置拖拽视图监听
                 */
                view.setOnDragListener(new View.OnDragListener() {
                    @Override
                    public boolean onDrag(View v, DragEvent event) {
                        switch (event.getAction()) {
                            case DragEvent.ACTION_DRAG_STARTED:
                                v.setVisibility(View.GONE);
                                break;
                            case DragEvent.ACTION_DRAG_ENDED:
                                int[] location = new int[2];
                                tvLine.getLocationInWindow(location);
                                float dropY = event.getY();
                                float yy = location[1] + 100;
                                Logger.i("DragEvent dropY:" + dropY + "         DragEvent y:" + yy);

                                // The drop counts as a delete when its y is above zero and less
                                // than tvLine's window y plus 100 px. Otherwise the dragged item
                                // is shown again.
                                if (dropY > 0 && dropY < yy) {
                                    deleteRecentContact(position);
                                    EventBus.getDefault().post(new UpdateMessage(true));

                                } else {
                                    v.setVisibility(View.VISIBLE);
                                }
                                break;
                            case DragEvent.ACTION_DROP:

                                break;
                            case DragEvent.ACTION_DRAG_ENTERED:

                                break;
                            case DragEvent.ACTION_DRAG_EXITED:

                                break;
                            case DragEvent.ACTION_DRAG_LOCATION:
                                break;

                        }
                        return true;
                    }
                });
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

                ClipData data = ClipData.newIntent("DragEvent", null);
                // Drag and drop starts only on API 24 and newer. On older versions the long press
                // sets the listener but never starts a drag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, position);
                }
                return true;
            }
        });

        rcyMessage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcyMessage.setAdapter(chatMessageAdapter);
        chatMessageAdapter.getUserMessage();
    }

    /**
     * Removes the recent contact and its whole local history, then the strip item. A position past
     * the end of the list is ignored, since the data may have changed during the drag.
     */
    private void deleteRecentContact(int position) {

        if (!NetworkUtil.isNetAvailable(getActivity())) {
            showInfo("网络异常");
            return;
        }

        if (position >= chatMessageAdapter.getData().size()) {
            return;
        }

        RecentContact item = chatMessageAdapter.getData().get(position);
        NIMClient.getService(MsgService.class).deleteRecentContact(item);
        //清空和某人的聊天记录
        NIMClient.getService(MsgService.class).clearChattingHistory(item.getContactId(), item.getSessionType());
        chatMessageAdapter.remove(position);
    }

    /**
     * Highlights the current conversation at the head of the strip with a yellow border and text.
     * It uses ortherUser when there is no RecentContact, and otherwise the NIM cached user info
     * for the contact.
     */
    private void setMessageFirstData(RecentContact recentContact) {

        CircleImageView iv_user_icon = findViewById(R.id.iv_user_icon);
        TextView tv_user_name = findViewById(R.id.tv_user_name);
        if (recentContact == null) {
            GlideUtils.getInstance().loadImg(ortherUser.getIcon(), iv_user_icon);
            tv_user_name.setText(ortherUser.getNickName());
        } else {
            String account = recentContact.getContactId();
            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
            if (userInfo != null) {
                GlideUtils.getInstance().loadImg(userInfo.getAvatar(), iv_user_icon);
                tv_user_name.setText(userInfo.getName());
            }
        }
        tv_user_name.setText("正在聊...");

        int color = ContextCompat.getColor(tv_user_name.getContext(), R.color.yellow);

        iv_user_icon.setBorderColorResource(R.color.yellow);
        iv_user_icon.setBorderWidth(4);
        tv_user_name.setTextColor(color);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedMessage(List<RecentContact> messages) {
        if (chatMessageAdapter == null) {
            return;
        }
        chatMessageAdapter.onRecentContactChanged(messages);
    }

    /**
     * 判断是否可以发送消息
     */
    public void getUserChat(SendMessageEvent sendMessageEvent, boolean isBC) {
        this.isBC = isBC;
        if (isFree() && sendMessageEvent != null && ortherUser != null) {
            sendMessageEvent.onMessageEvent(true);
            return;
        }
        if (sendMessageEvent == null || ortherUser == null) {
            return;
        }

        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo.getIsVip() == 1 || userInfo.getIsSvip() == 1 || userInfo.getIsPlatinumVip() == 1 || userInfo.getIsHost() == 1) {
            sendMessageEvent.onMessageEvent(true);
            return;
        }


        if (isBC) {
            ApiManager.userChat(ortherUser.getUserId(), new SimpleCallback() {
                @Override
                public void onSuccess(String obj) {
                    sendMessageEvent.onMessageEvent(true);
                }

                @Override
                public void onFailed(int error, String msg) {
                    // Error 20058 shows the VIP upgrade pop. Any other failure offers VIP or
                    // buying coins, and isIcon remembers which was chosen for the payment
                    // statistic.
                    if (error == 20058) {
                        PopManager.showDialogPop(ChatActivity.this, "VIP用户可以和女生<font color='#FDAC3E'>文字畅聊</font>，<font color='#FDAC3E'>解锁<br>附近的人</font>、查看<font color='#FDAC3E'>联系方式</font>等权限", "华丽变身", view -> {
                            isIcon = false;
                            VipListActivity.startActivity(ChatActivity.this, robotType != 0);
                        });
                    } else {
                        new MyConfirmDialog(ChatActivity.this).builder().setTitle("消息发送失败")
                                .setMsg("当前寻币余额不足，成为VIP用户可\n以无限文字免费聊哦")
                                .setNegative("成为VIP", view -> {
                                    isIcon = false;
                                    VipListActivity.startActivity(ChatActivity.this, robotType != 0);
                                }).setPositive("获取寻币", view -> {
                            isIcon = true;
                            new BuyGoldDialog(getActivity()).builder().setCanceledOnTouchOutside(false).show();
                            if (robotType != 0) {
                                ApiManager.robotStatistics(4, myUserId);
                            }
                        }).show();
                    }
                }

                @Override
                public void onBefore() {

                }

                @Override
                public void onAfter() {

                }
            });
        } else {
            sendMessageEvent.onMessageEvent(true);
        }
    }

    /**
     * Builds the "more" menu. Partner info appears only for non-official host partners, block or
     * unblock only for non-official partners, and report is always offered.
     */
    private void createMoreDialog(boolean isBlack) {
        ActionItemDialog actionItemDialog = new ActionItemDialog(getActivity());
        boolean officialUser = OfficialInfoutils.getInstance().isOfficialUser(otherUserId);
        if (isHost && !officialUser) {
            actionItemDialog.addSheetItem("ta的信息", ActionItemDialog.SheetItemColor.Black, new ActionItemDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    MyInfoActivity.start(otherUserId, ChatActivity.this);
                }
            });
        }
        if (!officialUser) {
            actionItemDialog.addSheetItem(isBlack ? "取消拉黑" : "拉黑", ActionItemDialog.SheetItemColor.Black, new ActionItemDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    laHei(otherUserId, isLaHei ? 2 : 1);
                }
            });
        }
        actionItemDialog.addSheetItem("举报", ActionItemDialog.SheetItemColor.Black, new ActionItemDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                new ReportTipsDialog(getActivity()).getCenterDialog().show();
            }
        });
        actionItemDialog.builder().show();
    }

    private void showMoreDialog() {
        createMoreDialog(isLaHei);
    }

    /**
     * 拉黑或取消拉黑，type 1 拉黑，2 取消拉黑
     */
    private void laHei(String blacklistUserId, int type) {
        ApiManager.setLaHei(blacklistUserId, type, new SimpleCallback() {
            @Override
            public void onSuccess(String obj) {
                if (type == 1) {
                    isLaHei = true;
                    notBlocked = false;
                    NIMClient.getService(FriendService.class).addToBlackList(blacklistUserId);
                } else {
                    isLaHei = false;
                    NIMClient.getService(FriendService.class).removeFromBlackList(blacklistUserId);
                    getBlackList();
                }
                ToastUtils.showToast(getActivity(), type == 1 ? "拉黑成功" : "取消拉黑成功");
            }

            @Override
            public void onFailed(int error, String msg) {
                ToastUtils.showToast(getActivity(), msg);
                getBlackList();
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
     * Prompt shown when a non-VIP user opens private photos or videos in the community grid.
     */
    public void setPVVipDialog() {
        new MyConfirmDialog(this).builder()
                .setTitle("查看失败")
                .setMsg("该主播只对VIP用户展示自己的私密\n视频/私密相册")
                .setNegative("取消", null)
                .setPositive("立即加入", view -> VipListActivity.startActivity(this)).show();
    }

    private Activity getActivity() {
        return this;
    }

    /**
     * Grid adapter for the partner's community items. The item type chooses the image URL, the
     * play button and the click action, and non-public items are blurred for non-VIP users.
     */
    class HostCommunityAdapter extends BaseQuickAdapter<ChatHostCommunityBean.HostCommunity, BaseViewHolder> {
        boolean isVip;

        public HostCommunityAdapter(int layoutResId, @Nullable List<ChatHostCommunityBean.HostCommunity> data) {
            super(layoutResId, data);
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatHostCommunityBean.HostCommunity item) {
            ImageView iv_image = helper.getView(R.id.iv_image);
            String imageUrl;
            // 动态内容对非VIP用户也清晰展示
            boolean isPublic;
            switch (item.getType()) {
                // Type 1 is a community post, always shown clearly. Source type 1 uses the image
                // URL, and any other source uses the video cover with the play icon.
                case 1:
                    if (item.getSourceType() == 1) {
                        imageUrl = item.getSource().getFindSourceUrl();
                        helper.getView(R.id.iv_player).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.iv_player).setVisibility(View.VISIBLE);
                        imageUrl = item.getSource().getVideoImgUrl();
                    }
                    iv_image.setOnClickListener(view -> CommunitySpecificActivity.start(ChatActivity.this.getActivity(), "" + item.getFindId()));
                    isPublic = true;
                    break;
                case 2:
                    helper.getView(R.id.iv_player).setVisibility(View.GONE);
                    imageUrl = item.getPhotoUrl();
                    iv_image.setOnClickListener(view -> {
                        if (!isVip) {
                            setPVVipDialog();
                            return;
                        }
                        ArrayList<String> imgList = new ArrayList<>();
                        imgList.add(item.getPhotoUrl());
                        ImageViewerActivity.start(ChatActivity.this.getActivity(), imgList, 0);
                    });
                    isPublic = false;
                    break;
                // Type 3 video: VIP users get a working play button, and others see the cover
                // blurred and get the VIP prompt when they tap it.
                case 3:
                    imageUrl = item.getVideoImageUrl();
                    if (isVip) {
                        helper.getView(R.id.iv_player).setVisibility(View.VISIBLE);
                        helper.getView(R.id.iv_player).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PlayerVideoActivity.start(ChatActivity.this.getActivity(), item.getVideoImageUrl(), item.getVideoUrl());
                            }
                        });
                        isPublic = false;
                        break;
                    }
                    helper.getView(R.id.iv_player).setVisibility(View.GONE);
                    iv_image.setOnClickListener(view -> setPVVipDialog());
                    isPublic = false;
                    break;
                case 4:
                    imageUrl = item.getPhotoUrl();
                    helper.getView(R.id.iv_player).setVisibility(View.GONE);
                    iv_image.setOnClickListener(view -> {
                        if (!isVip) {
                            setPVVipDialog();
                            return;
                        }
                        ArrayList<String> imgList = new ArrayList<>();
                        imgList.add(item.getPhotoUrl());
                        ImageViewerActivity.start(ChatActivity.this.getActivity(), imgList, 0);
                    });
                    isPublic = false;
                    break;
                default:
                    // Unknown types set no image. Only the title is bound.
                    imageUrl = null;
                    isPublic = false;
                    break;
            }
            if (imageUrl != null) {
                if (!isVip && !isPublic) {
                    // 非VIP用户看到模糊图
                    helper.setVisible(R.id.iv_lock, true);
                    // The bitmap is scaled to 20% before Blurry applies radius 25, which keeps the
                    // blur cheap. Loading goes through a ViewTarget so the blurred result, not the
                    // original, ends up in the view.
                    Glide.with(mContext).load(imageUrl).asBitmap().into(new ViewTarget<ImageView, Bitmap>(iv_image) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            Blurry.with(helper.getConvertView().getContext())
                                    .radius(25)
                                    .from(BitmapCompressUtils.compressMatrix(bitmap, 0.2f, 0.2f))
                                    .into(iv_image);
                        }
                    });
                } else {
                    helper.setVisible(R.id.iv_lock, false);
                    GlideUtil.loadImage(imageUrl, iv_image.getContext(), iv_image);
                }
            }
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }

    /**
     * Full-height dialog that reuses the report layout with VIP texts. The right button opens the
     * VIP centre. The activity reference is dropped after either button so the dialog stops
     * holding it.
     */
    public static class FreeNoNumberDialog extends WCGravityDiaLog {
        private Activity activity;

        public FreeNoNumberDialog(@NonNull Activity activity) {
            super(activity);
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }

        @Override
        public void init(View view, Dialog dialog) {
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    activity = null;
                }
            });
            view.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    VipCenterActivity.start(getActivity());
                    activity = null;
                }
            });
            ((ImageView) view.findViewById(R.id.iv_title)).setBackgroundResource(R.mipmap.chat_tips);
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("稍后开通");
            ((TextView) view.findViewById(R.id.tv_report)).setText("立即开通");
            ((TextView) view.findViewById(R.id.tv_content)).setText("您今天的免费消息已用完开通VIP后可以无限畅聊");
        }

        @Override
        public int getBackgroundColor() {
            return ContextCompat.getColor(getContext(), R.color.trans_05_black);
        }

        @Override
        public void initLayoutParams(WindowManager.LayoutParams params) {
            super.initLayoutParams(params);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        public static void showCreate(Activity activity) {
            new FreeNoNumberDialog(activity).getCenterDialog().show();
        }

        @Override
        public View setLayout() {
            return LayoutInflater.from(getContext()).inflate(R.layout.dialog_repot_tips, null);
        }
    }

    /**
     * Full-height report prompt. The report button opens the customer service screen through
     * ServiceUtils, and both buttons dismiss the dialog and drop the activity reference.
     */
    public static class ReportTipsDialog extends WCGravityDiaLog {
        private Activity activity;

        public ReportTipsDialog(@NonNull Activity activity) {
            super(activity);
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }

        @Override
        public void init(View view, Dialog dialog) {
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    activity = null;
                }
            });
            view.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ServiceUtils.getInstance().start(getActivity());
                    activity = null;
                }
            });
        }

        @Override
        public int getBackgroundColor() {
            return ContextCompat.getColor(getContext(), R.color.trans_05_black);
        }

        @Override
        public void initLayoutParams(WindowManager.LayoutParams params) {
            super.initLayoutParams(params);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        @Override
        public View setLayout() {
            return LayoutInflater.from(getContext()).inflate(R.layout.dialog_repot_tips, null);
        }
    }
}
