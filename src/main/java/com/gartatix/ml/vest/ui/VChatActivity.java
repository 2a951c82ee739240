/*
 * Runs a one-to-one chat screen with the peer whose account arrives as the "userId" extra, showing
 * history from the NIM message service and sending text, voice, image and red-packet messages
 * through IMsendUtil. initData wires the views, asks the server for the block relation and then
 * loads the peer's profile; the adapter is built only when that profile arrives, and after that
 * the robot flag and the first history page are fetched. Older history is pulled in growing pages
 * tracked by page, preSize and posittion, while NIM observers append incoming messages and apply
 * read receipts as they arrive. The shared flags notBlocked, isRobot, isVideo and
 * isImagetypeNormal steer what the send, permission and activity-result callbacks do. Observers
 * are registered in initData and released in onDestroy, and the chatting account is set on resume
 * and switched to "all" on pause.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.base.WConFragmentDismiss;
import com.gartatix.ml.bean.ChatInfo;
import com.gartatix.ml.bean.Recorder;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.CallPhoneUtils;
import com.gartatix.ml.event.TipMessageEvent;
import com.gartatix.ml.event.UpdateChat;
import com.gartatix.ml.event.UpdateUserInfoEvent;
import com.gartatix.ml.im.IMsendUtil;
import com.gartatix.ml.im.PlayVoiceUtils;
import com.gartatix.ml.ui.activity.ImageActivity;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.fragment.BuyGoldFragment;
import com.gartatix.ml.ui.fragment.OpenLockImageFragmemt;
import com.gartatix.ml.ui.fragment.RedPacketFragment;
import com.gartatix.ml.ui.fragment.VipCenterFragment;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.audio.ChatAudioRecorderButton;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.ui.adapter.VChatAdapter;
import com.gartatix.ml.vest.ui.adapter.VestChatSelecteAdapter;
import com.lqr.emoji.EmotionLayout;
import com.netease.nim.avchatkit.common.util.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天
 */
public class VChatActivity extends WCBaseActivity {

    @BindView(R.id.tv_chat_back)
    TextView tvChatBack;
    @BindView(R.id.tv_chat_title)
    TextView tvChatTitle;
    @BindView(R.id.rcy_chat)
    RecyclerView rcyChat;
    @BindView(R.id.et_chat_input)
    EditText etChatInput;
    @BindView(R.id.rcy_chat_selecte)
    RecyclerView rcyChatSelecte;
    @BindView(R.id.srl_chat)
    SwipeRefreshLayout srlChat;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;
    @BindView(R.id.iv_chat_emo)
    ImageView ivChatEmo;
    @BindView(R.id.iv_chat_add)
    ImageView ivChatAdd;
    @BindView(R.id.bt_send_message)
    Button btSendMessage;
    @BindView(R.id.ll_input_content)
    LinearLayout llInputContent;
    @BindView(R.id.bt_chat_voice)
    ChatAudioRecorderButton btChatVoice;

    /**
     * History page counter: each query asks for pagecount * page messages going back from now, so
     * pages 1, 2 and 3 request 20, 40 and 60 messages. It rises by one after each query that
     * returns more messages than the one before.
     */
    private int page = 1;
    private int pagecount = 20;
    private boolean isfirst = true;
    boolean isImagetypeNormal = true;
    private final int[] imgs = {com.gartatix.ml.R.mipmap.voice, com.gartatix.ml.R.mipmap.input};
    private boolean isVoice = true;
    /**
     * Starts true, so sending is allowed until getBlackList answers; the text, voice, tool-grid
     * and call paths check it and show a toast instead of sending when it is false.
     */
    private boolean notBlocked = true;

    /**
     * initData turns a missing extra into "", so the equals calls on this field in the observers
     * always have a non-null receiver.
     */
    private String otherUserId = "";//对方id
    /**
     * Chooses the branch in onRequestSucess2, because both videoCall and the tool grid's image
     * item go through the same camera permission request: videoCall sets it true, the image item
     * sets it false.
     */
    private boolean isVideo = false;
    private UserInfoBean ortherUser;
    private LinearLayoutManager manager;
    private VChatAdapter chatAdapter;
    private AudioPlayer audioplayer;
    /**
     * Message count returned by the previous history query; a query that returns the same count
     * means there are no older messages to show.
     */
    private int preSize = 0;
    /**
     * Number of messages the last history query added beyond preSize; a non-bottom load scrolls to
     * this index plus 5 so the view stays near where the user was reading.
     */
    private int posittion = 0;
    private WCShowFragment vipCenterFragment;
    private UserInfoBean userInfoBean;
    ImmersionBar mImmersionBar;
    private ImmersionBar immersionBar;
    /**
     * Set only by getRobotInfo when the peer's NIM extension marks them as a robot; it makes
     * sendMessage ask the server for a robot reply and routes video calls through CallPhoneUtils.
     */
    private boolean isRobot;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a non-Activity context; initData
     * reads the "userId" extra set here.
     */
    public static void start(Context context, String fromAccount) {
        Intent intent = new Intent(context, VChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userId", fromAccount);
        context.startActivity(intent);
    }

    /**
     * Hides the add button and shows the send button for the whole session, since nothing in the
     * shown code switches them back.
     */
    private void setViewHB() {
        ivChatAdd.setVisibility(View.GONE);
        btSendMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public int getlayout() {
        return R.layout.vest_activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        setViewHB();
        Intent intent = getIntent();
        // Without an intent initData returns at once, so no listeners, adapter or observers are
        // set up.
        if (intent == null) return;
        getMyInfo();

        otherUserId = intent.getStringExtra("userId");
        // A null extra becomes "" instead of null.
        otherUserId = otherUserId == null ? "" : otherUserId;
        // Asynchronous; notBlocked keeps its default true until the answer arrives.
        getBlackList();
        tvChatBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputView();
                finish();
            }
        });

        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcyChat.setLayoutManager(manager);

        elEmotion.attachEditText(etChatInput);

        etChatInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch-down the tool grid and emoji panel close and the keyboard opens.
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rcyChatSelecte.setVisibility(View.GONE);
                    showSoftInputView(etChatInput);
                    elEmotion.setVisibility(View.GONE);
                    gotoBottom();
                }
                return false;
            }
        });

        etChatInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only a send action, triggers a send; returning false lets
                // the default action handling run as well.
                sendMessage();
                return false;
            }
        });

        chatTool();

        btChatVoice.setAudioFinishRecorderListener(new ChatAudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(long time, String path) {
                // The recording finishes before these checks run, so a recording made offline or
                // while blocked is dropped rather than queued.
                if (!NetworkUtil.isNetAvailable(getActivity())) {
                    showInfo("网络异常");
                    return;
                }

                if (showToVip()) return;
                if (!notBlocked) {
                    ToastUtils.showToast(getApplicationContext(), "  已拉黑……");
                    return;
                }

                Recorder recorder = new Recorder(time, path);
                // The built voice message is shown at once; the callback later updates that same
                // entry with the send result.
                chatAdapter.addData(IMsendUtil.Instance().getChatVoice(recorder, false, otherUserId, new IMsendUtil.IMMessageCase() {
                    @Override
                    public void onSendResult(IMMessage imMessage, Boolean isSendSuccess) {
                        chatAdapter.updataMessgae(imMessage, isSendSuccess);
                    }
                }));
                hideSoftInputView();
                rcyChatSelecte.setVisibility(View.GONE);
                gotoBottom();
            }
        });

        // Starts the loading chain with firstLoad true: profile first, then adapter, robot flag
        // and the first history page.
        getUserInfo(otherUserId, true);

        srlChat.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srlChat.setRefreshing(true);
                // Loads the next, larger page and keeps the scroll position near the newly
                // revealed messages instead of jumping to the bottom.
                getchatInfo(otherUserId, false);
            }
        });
        // Paired with registerObserves(false) in onDestroy, so the NIM observers stop firing after
        // this screen is destroyed.
        registerObserves(true);
    }

    /**
     * Sends the typed text to the peer. Nothing happens when the input is empty, and nothing
     * happens while chatAdapter is null (before the profile loads); in that case the text stays in
     * the box.
     */
    private void sendMessage() {
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            showInfo("网络异常");
            return;
        }
        if (!notBlocked) {
            ToastUtils.showToast(getApplicationContext(), "  已拉黑……");
            return;
        }
        String s = etChatInput.getText().toString();
        if (!TextUtils.isEmpty(s) && chatAdapter != null) {
            chatAdapter.addData(IMsendUtil.Instance().getChatText(s, otherUserId, new IMsendUtil.IMMessageCase() {
                @Override
                public void onSendResult(IMMessage imMessage, Boolean isSendSuccess) {
                    chatAdapter.updataMessgae(imMessage, isSendSuccess);
                    // For robot peers, 5000 ms after the send result the server is asked to
                    // produce a robot reply for this peer.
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
            // The input is cleared only when a message was actually queued, so a blocked or
            // offline attempt keeps the typed text.
            etChatInput.setText("");
            gotoBottom();
        }
    }

    /**
     * "noRelation" allows sending, while "bePulledBlack" and "blacklistUser" both block it; any
     * other reply leaves notBlocked unchanged.
     */
    private void getBlackList() {
        OkgoRequest.getBlackList(otherUserId, new ResultCallback() {
            @Override
            public void onResult(String data) {
                if (data.equals("noRelation")) {
                    notBlocked = true;
                } else if (data.equals("bePulledBlack")) {
                    notBlocked = false;
                } else if (data.equals("blacklistUser")) {
                    notBlocked = false;
                }
            }
        });
    }

    private void chatTool() {
        // Four columns per row, though the list holds a single item, the image entry at position
        // 0.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        rcyChatSelecte.setLayoutManager(manager);
        String[] strings = {"发送图片"};
        List<String> datas = Arrays.asList(strings);
        VestChatSelecteAdapter adapter = new VestChatSelecteAdapter(datas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtil.isNetAvailable(getActivity())) {
                    showInfo("网络异常");
                    return;
                }
                if (showToVip()) return;
                if (!notBlocked) {
                    ToastUtils.showToast(getApplicationContext(), "  已拉黑……");
                    return;
                }

                // Position 0 is the only item; it sets isVideo false so onRequestSucess2 opens the
                // image picker rather than starting a call.
                if (position == 0) {
                    isImagetypeNormal = true;
                    isVideo = false;
                    PermissionUtils.requestCameraPermission(VChatActivity.this);
                }

                // The keyboard and both panels close after any click, including one stopped by the
                // network or block checks above.
                hideSoftInputView();
                rcyChatSelecte.setVisibility(View.GONE);
                elEmotion.setVisibility(View.GONE);
            }
        });
        rcyChatSelecte.setAdapter(adapter);
    }

    /**
     * Loads the peer's profile into ortherUser. firstLoad shows a loading dialog and, on success,
     * sets the title and builds the adapter; a null id does nothing.
     */
    private void getUserInfo(String othId, boolean firstLoad) {
        if (othId == null) return;
        if (firstLoad) showLoadingDialog("加载中");

        OkgoRequest.getortherUserInfo(othId, new OkgoRequest.RequstCallback() {
            @Override
            public void onResult(String s) {
                dismissLoadingDialog();
                Gson gson = new Gson();

                try {
                    // If parsing throws, ortherUser keeps whatever value it held before, so a
                    // reload that fails to parse leaves the earlier profile in place.
                    ortherUser = gson.fromJson(s, UserInfoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ortherUser == null) {
                    // On the first load this return means no adapter is built, so sending and
                    // history stay inert for this screen.
                    showInfo("获取信息失败");
                    return;
                }

                // firstLoad is true only for the first load from initData. That load builds the
                // adapter and then loads history and robot info, so the adapter exists before they
                // use it. Reloads with firstLoad false only refresh ortherUser.
                if (firstLoad) {
                    dismissLoadingDialog();
                    String nickName = ortherUser.getNickName();
                    tvChatTitle.setText(nickName);
                    List<ChatInfo> chatInfos = new ArrayList<>();
                    initChatAdapter(chatInfos);
                    getRobotInfo(otherUserId);
                    getchatInfo(othId, true);
                }
            }
        });
    }

    /**
     * Reads the "isRobot" entry of the peer's NIM user extension; failures, an empty result, a
     * missing map or a missing entry all leave isRobot false.
     */
    private void getRobotInfo(String otherUserId) {
        List<String> accounts = new ArrayList<>();
        accounts.add(otherUserId);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> data) {
                if (data == null || data.size() == 0) return;

                Map<String, Object> extensionMap = data.get(0).getExtensionMap();
                if (extensionMap == null) return;

                Object isRobotValue;
                if ((isRobotValue = extensionMap.get("isRobot")) == null) return;

                // The unboxing cast expects the entry to hold an Integer; a value of 1 marks the
                // peer as a robot.
                if ((int) isRobotValue == 1) {
                    isRobot = true;
                    chatAdapter.setRobot(isRobot);
                    chatAdapter.notifyDataSetChanged();
                    // Starts the randomized typing indicator only for robot peers.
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
     * Builds the adapter with handlers for avatar, image, locked-image, voice and call taps.
     * ortherUser must be non-null here because its icon is read below; getUserInfo calls this only
     * after its null check.
     */
    private void initChatAdapter(List<ChatInfo> list) {
        chatAdapter = new VChatAdapter(list) {
            @Override
            public void openUserMain(final int position, ChatInfo chatInfo) {
                // Item type 1 opens the current user's own profile, using the id stored under
                // "user_id"; other items open the peer's profile.
                VUserInfoActivity.start(chatInfo.getItemType() == 1 ? (String) SPUtils.getParam("user_id", "") : otherUserId, VChatActivity.this, false, 0, 0);
            }

            @Override
            public void OPenImg(int position, String urls) {
                ImageActivity.start(VChatActivity.this, urls);
            }

            @Override
            public void OPenLockedImg(final int position, final String uuid) {
                OpenLockImageFragmemt.start(true, getSupportFragmentManager(), otherUserId, uuid, new WConFragmentDismiss() {
                    @Override
                    public void onDismissListener() {
                        // When the unlock dialog closes, the tapped entry gets imagetype 1 and
                        // only that row is redrawn.
                        chatAdapter.getData().get(position).imagetype = 1;
                        chatAdapter.notifyItemChanged(position);
                        gotoBottom();
                    }
                });
            }

            @Override
            public void playVoice(int voiceStyle, long time, String url, ImageView view) {
                Log.e(url);
                // Stops any clip that is still playing, so only one voice message plays at a time.
                if (audioplayer != null)
                    audioplayer.stop();
                PlayVoiceUtils.Instance().play(view, voiceStyle);
                // The play animation on the tapped view is stopped when playback completes, is
                // interrupted or fails, so the icon never keeps animating after the sound stops.
                audioplayer = new AudioPlayer(VChatActivity.this, url, new OnPlayListener() {
                    @Override
                    public void onPrepared() {
                    }

                    @Override
                    public void onCompletion() {
                        PlayVoiceUtils.Instance().stop(view, voiceStyle);
                    }

                    @Override
                    public void onInterrupt() {
                        PlayVoiceUtils.Instance().stop(view, voiceStyle);
                    }

                    @Override
                    public void onError(String error) {
                        PlayVoiceUtils.Instance().stop(view, voiceStyle);
                    }

                    @Override
                    public void onPlaying(long curPosition) {
                    }
                });
                // Plays through the music stream.
                audioplayer.start(AudioManager.STREAM_MUSIC);
            }

            @Override
            public void callBack(String str) {
                if (isRobotVIp()) return;
                CallPhoneUtils.Instance().getUserCall(VChatActivity.this);
            }
        };

        // Other users' messages show the peer's icon, which is set once here from the profile.
        chatAdapter.setOtherUserImgUrl(ortherUser.getIcon());
        rcyChat.setAdapter(chatAdapter);
    }

    /**
     * Queries up to pagecount * page messages older than now in the P2P session with othUid.
     * isBottom decides whether the view jumps to the newest message or stays near the newly loaded
     * ones.
     */
    private void getchatInfo(String othUid, boolean isBottom) {
        IMMessage imMessage = MessageBuilder.createEmptyMessage(othUid, //对方帐号、群租Tid
                SessionTypeEnum.P2P, //聊天类型，单聊或群组
                System.currentTimeMillis()); //创建时间，单位ms
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(imMessage, QueryDirectionEnum.QUERY_OLD, pagecount * page, false)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> list) {
                        // The spinner stops only on success; onFailed and onException leave it as
                        // it is.
                        srlChat.setRefreshing(false);
                        // 查询成功，得到查询结果msgs
                        if (list == null || list.size() == 0) {
                            showInfo("没有更多对话信息");
                            return;
                        }

                        int newPre = list.size();
                        // Because each query re-reads the whole range from now, an unchanged size
                        // means the previous page already reached the start of the history.
                        if (preSize == newPre) {
                            showInfo("没有更多对话信息");
                            return;
                        }

                        // Example: the first query returns 20, so posittion is 20, preSize is 20
                        // and page becomes 2; the next returns 35, so posittion is 15 and the view
                        // later scrolls to index 20.
                        posittion = newPre - preSize;
                        preSize = newPre;
                        page++;
                        // The full result replaces the list (clear is true), because each query
                        // returns every message from now back to the page limit.
                        handlerChatData(list, true, isBottom);
                    }

                    @Override
                    public void onFailed(int code) {
                        // 查询失败
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // 查询出现异常
                    }
                });
    }

    /**
     * Converts NIM messages into ChatInfo rows and puts them in the adapter: clear true replaces
     * the list, false appends, as the live observer does. isBottom picks the scroll target.
     */
    private void handlerChatData(List<IMMessage> list, final boolean clear, boolean isBottom) {
        // Clearing before conversion means a batch that yields no rows (all skipped custom
        // messages) leaves the list empty until setData runs.
        if (chatAdapter != null && clear)
            chatAdapter.getData().clear();

        List<ChatInfo> chatInfos = new ArrayList<>();

        int size = list.size();
        final String userId = (String) SPUtils.getParam("user_id", "");
        for (int j = 0; j < list.size(); j++) {
            // Walks the list from its last element to its first, so rows are added in the reverse
            // of the order the SDK returned.
            IMMessage iMMessage = list.get(size - 1 - j);
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setUuid(iMMessage.getUuid());
            chatInfo.time = iMMessage.getTime();
            chatInfo.content = iMMessage.getContent();
            chatInfo.fromAccount = iMMessage.getFromAccount();
            MsgTypeEnum msgType = iMMessage.getMsgType();
            MsgStatusEnum status = iMMessage.getStatus();
            chatInfo.setMsgTypeEnum(msgType);
            chatInfo.setMsgStatusEnum(status);
            chatInfo.setRemoteRead(iMMessage.isRemoteRead());
            Map<String, Object> map = iMMessage.getRemoteExtension();
            Map<String, Object> localmap = iMMessage.getLocalExtension();
            // Only failed messages keep their IMMessage on the row.
            if (status.equals(MsgStatusEnum.fail)) {
                chatInfo.setImMessage(iMMessage);
            }

            // imagetype comes from the local extension when present, otherwise from the remote
            // one, and defaults to 1 when neither exists. Own images prefer a remote "imageurl"
            // over the attachment URL.
            if (msgType.equals(MsgTypeEnum.image)) {
                chatInfo.image = 1;
                ImageAttachment attachment = (ImageAttachment) iMMessage.getAttachment();
                if (localmap != null) {
                    if (iMMessage.getFromAccount().equals(userId)) {
                        if (map.get("imageurl") != null){
                            chatInfo.imageurl = (String) map.get("imageurl");
                        }else {
                            chatInfo.imageurl = attachment.getUrl();
                        }
                    } else {
                        chatInfo.imageurl = attachment.getUrl();
                    }
                    chatInfo.imagetype = (Integer) localmap.get("imagetype");
                } else {
                    chatInfo.imageurl = attachment.getUrl();
                    if (map != null) {
                        chatInfo.imagetype = (Integer) map.get("imagetype");
                    } else {
                        chatInfo.imagetype = 1;
                    }
                }

            } else if (msgType.equals(MsgTypeEnum.audio)) {
                AudioAttachment attachment = (AudioAttachment) iMMessage.getAttachment();
                Recorder recorder = new Recorder(attachment.getDuration(), attachment.getPathForSave());
                chatInfo.recorder = recorder;
                // For audio, the time field holds the clip duration instead of the message time.
                chatInfo.time = attachment.getDuration();
            } else if (msgType.equals(MsgTypeEnum.avchat)) {
                AVChatAttachment attachment = (AVChatAttachment) iMMessage.getAttachment();
                chatInfo.setAvChatAttachment(attachment);
            } else if (msgType.equals(MsgTypeEnum.custom)) {

                // Custom messages without a remote extension, or with a type other than "gift" or
                // "red", are skipped and never shown.
                if (map == null) continue;
                String type = String.valueOf(map.get("type"));
                if (type.equals("gift")) {
                    // A gift row is flagged only when its image URL is non-empty; otherwise it is
                    // added without gift data.
                    if (map.get("imageurl") != null && !map.get("imageurl").equals("")) {
                        chatInfo.giftimageurl = (String) map.get("imageurl");
                        chatInfo.gift = 1;
                        chatInfo.giftimagename = (String) map.get("imagename");
                        chatInfo.giftnumber = (String) map.get("giftnumber");
                    }
                } else if (type.equals("red")) {
                    chatInfo.chattonikename = (String) map.get("rednick");
                    chatInfo.red = 1;
                    chatInfo.redprice = (String) map.get("redprice");
                    chatInfo.coinPrice = (String) map.get("coinPrice");
                } else {
                    continue;
                }
            }

            // fromOrTo is 1 for messages sent by the current user and 0 for the peer's.
            if (iMMessage.getFromAccount().equals(userId)) {
                chatInfo.fromOrTo = 1;
                if (!msgType.equals(MsgTypeEnum.avchat))
                    chatAdapter.setUuid(iMMessage.getUuid());
            } else {
                chatInfo.fromOrTo = 0;
            }
            chatInfos.add(chatInfo);
        }

        // Only the emptiness check matters here; chatInfos is never null at this point.
        if (chatInfos == null || chatInfos.size() == 0) {
            showInfo("没有更多对话信息");
            return;
        }
        setData(clear, chatInfos);
        if (isBottom) gotoBottom();
        else
            rcyChat.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the scroll runs after the new rows are laid out; it targets
                    // posittion + 5 to keep the view near where the user was reading.
                    rcyChat.scrollToPosition(posittion + 5);
                }
            });
    }

    /**
     * b true replaces the data and scrolls to the last row; false appends. Nothing happens before
     * the adapter exists.
     */
    public void setData(boolean b, List<ChatInfo> chatInfos) {
        if (chatAdapter == null) return;
        if (b) {
            chatAdapter.setNewData(chatInfos);
            manager.scrollToPosition(chatInfos.size() - 1);
        } else {
            chatAdapter.addData(chatInfos);
        }
    }

    /**
     * Scrolls to the last row after 300 ms. The count is read when the runnable runs, so rows
     * added during the delay are included.
     */
    private void gotoBottom() {
        if (rcyChat == null || chatAdapter == null) return;
        rcyChat.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcyChat.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }, 300);
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
        manager.showSoftInput(etChatInput, InputMethodManager.SHOW_FORCED);
        manager.hideSoftInputFromWindow(etChatInput.getWindowToken(), 0);
        Activity activity = getActivity();

        // A second hide is sent through the focused view unless the window's soft input mode is
        // SOFT_INPUT_STATE_HIDDEN.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null)
                ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 弹出虚拟键盘
     *
     * @param view
     */
    public void showSoftInputView(EditText view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without forcing it.
        imm.showSoftInput(view, 0);
    }

    /**
     * Starts a voice call through the wallet check.
     */
    private void toCallPhone() {
        if (isRobotVIp()) return;
        getUserWallet(false);
    }

    /**
     * Starts an audio or video call after checking the balance: hosts calling non-hosts call
     * straight away, others need a deposit of at least the peer's price, and the rest are sent to
     * the coin purchase dialog.
     */
    private void getUserWallet(final boolean isVideo) {
        if (!notBlocked) {
            ToastUtils.showToast(getApplicationContext(), "  已拉黑……");
            return;
        }

        OkgoRequest.getUserWallet((String) SPUtils.getParam("user_id", ""), new ResultCallback() {
            @Override
            public void onResult(String data) {
                UserWalletBean userWalletBean = null;
                try {
                    userWalletBean = new Gson().fromJson(data, UserWalletBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (userWalletBean == null) return;

                // Defaults to 1 when the price is missing or not a number, or when ortherUser is
                // null (the exception is caught), so a call still needs at least 1.
                int amount = 1;
                try {
                    amount = Integer.valueOf(isVideo ? ortherUser.getVideoPrice() : ortherUser.getChatPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Any current AV chat is hung up before a new one starts.
                cancelCallPhone();

                int isHost = UserUtils.getUserInfo().getIsHost();   // 判断是否是主播
                int otherIsHost = (ortherUser != null) ? ortherUser.getIsHost() : 0; // 标记对方是否为主播

                // When the current user is a host and the peer is not, the call starts without any
                // balance check.
                if (isHost == 1 && otherIsHost != 1) {  // 如果自己已经是主播了 就直接跳房间
                    if (isVideo) {
                        VideoChatActivity.outgoingCall(VChatActivity.this, otherUserId, AVChatType.VIDEO.getValue(), 1);
                    } else {
                        VAChatActivity.outgoingCall(VChatActivity.this, otherUserId, AVChatType.AUDIO.getValue(), 1);
                    }
                    return;
                }

                // Example: chat price "10" with a deposit of 8 opens BuyGoldFragment, while a
                // deposit of 10 starts the audio call.
                if (!isVideo && userWalletBean.getDeposit() >= amount) {
                    VAChatActivity.outgoingCall(VChatActivity.this, otherUserId, AVChatType.AUDIO.getValue(), 1);
                } else if (isVideo && userWalletBean.getDeposit() >= amount) {
                    VideoChatActivity.outgoingCall(VChatActivity.this, otherUserId, AVChatType.VIDEO.getValue(), 1);
                } else {
                    BuyGoldFragment.start(getSupportFragmentManager());
                }
            }
        });
    }

    private void cancelCallPhone() {
        AVChatManager.getInstance().hangUp2(0, null);
    }

    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        // Back closes the emoji panel first, then the tool grid, and only then finishes; returning
        // true consumes the key every time.
        if (elEmotion.getVisibility() == View.VISIBLE)
            elEmotion.setVisibility(View.GONE);
        else if (rcyChatSelecte.getVisibility() == View.VISIBLE)
            rcyChatSelecte.setVisibility(View.GONE);
        else {
            finish();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen routes the result to the @PermissionSuccess and @PermissionFail methods
        // matching the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.RECORD_AUDIO_PERMISSION)
    public void onRequestSucess() {

    }

    /**
     * The same camera grant serves the image picker and video calls; isVideo, set just before the
     * request, picks which. Robot peers get a call through CallPhoneUtils without the wallet
     * check.
     */
    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess2() {
        if (isVideo) {
            if (isRobot) {
                CallPhoneUtils.Instance().setCallVoice(false).getUserCall(this);
            } else {
                getUserWallet(true);
            }
        } else ShowChangeImgDialogUtils.showChangeIconDialog(this, 9, 1);
    }

    @PermissionFail(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestFail() {
        // On denial a dialog explains that the camera permission is needed.
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CAMERA_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Cancelled or failed pickers send nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 0:
                // Request 0 returns a list of paths under "select_result"; each path is sent as
                // its own image message with isImagetypeNormal.
                ArrayList<String> stringArrayListExtra = imageReturnedIntent.getStringArrayListExtra("select_result");

                if (chatAdapter == null || stringArrayListExtra == null || stringArrayListExtra.size() == 0) {
                    return;
                }

                for (int i = 0; i < stringArrayListExtra.size(); i++) {
                    chatAdapter.addData(IMsendUtil.Instance().getImageChatInfoTo(otherUserId, stringArrayListExtra.get(i), isImagetypeNormal, new IMsendUtil.IMMessageCase() {
                        @Override
                        public void onSendResult(IMMessage imMessage, Boolean isSendSuccess) {
                            chatAdapter.updataMessgae(imMessage, isSendSuccess);
                        }
                    }));
                }
                chatAdapter.notifyDataSetChanged();
                gotoBottom();
                break;
            case 1:
                if (chatAdapter == null) {
                    return;
                }

                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
                // Request 1 reads the last photo path that the photo picker stored in default
                // shared preferences; when it is absent nothing is sent.
                String photoPath = preference.getString("pl.aprilapps.easyphotopicker.last_photo", null);
                if (photoPath != null) {
                    chatAdapter.addData(IMsendUtil.Instance().getImageChatInfoTo(otherUserId, photoPath, isImagetypeNormal, new IMsendUtil.IMMessageCase() {
                        @Override
                        public void onSendResult(IMMessage imMessage, Boolean isSendSuccess) {
                            chatAdapter.updataMessgae(imMessage, isSendSuccess);
                        }
                    }));
                    chatAdapter.notifyDataSetChanged();
                    gotoBottom();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While visible, this peer is set as the current chatting account in NIM; onPause switches
        // it to "all".
        NIMClient.getService(MsgService.class).setChattingAccount(otherUserId, SessionTypeEnum.P2P);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 透明状态栏，不写默认透明色
        immersionBar = ImmersionBar.with(this).statusBarView(R.id.fl_chat).keyboardEnable(true);
        immersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the observers registered in initData, so NIM events stop reaching this
        // destroyed screen.
        registerObserves(false);
        dismissVipCenterFragment();
        if (audioplayer != null)
            audioplayer.stop();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioplayer != null)
            audioplayer.stop();
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }

    @Override
    public String getFromAccount() {
        return otherUserId;
    }

    /**
     * Decides on the whole batch by the sender of its first message: batches from this peer get
     * read receipts and are appended; others are ignored.
     */
    Observer<List<IMMessage>> newChangeMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> list) {
            // Assumes NIM delivers a non-empty list.
            String from = list.get(0).getFromAccount();

            if (otherUserId.equals(from)) {
                IMsendUtil.Instance().sendReceipt(list, from);
                // clear false appends to the current rows, and isBottom true scrolls to the
                // newest.
                handlerChatData(list, false, true);
            }
        }
    };

    Observer<List<MessageReceipt>> messageReceipts = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            if (messageReceipts == null || messageReceipts.size() == 0) return;
            // Only the first receipt is checked; one matching this session marks the adapter's
            // sent messages as read.
            MessageReceipt messageReceipt = messageReceipts.get(0);
            if (!TextUtils.isEmpty(otherUserId) && chatAdapter != null) {
                if (!messageReceipt.getSessionId().equals(otherUserId)) {
                    return;
                }
                chatAdapter.updataMessgaeRead();
            }
        }
    };

    /**
     * true registers and false unregisters both observers, so the same instances must be passed
     * both times.
     */
    private void registerObserves(boolean b) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(newChangeMessageObserver, b);
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(messageReceipts, b);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataData(UpdateChat updateChat) {
        // Reloads history at the current page size and scrolls to the bottom.
        getchatInfo(otherUserId, true);
    }

    /**
     * Starts a video call unless the peer's profile shows video turned off. In that case the
     * profile is reloaded without firstLoad, so a later tap sees the fresh flag.
     */
    private void videoCall() {
        if (ortherUser != null && ortherUser.getIsVideo() != 1) {
            showInfo("对方视频通话开启了勿扰");
            getUserInfo(otherUserId, false);
            return;
        }

        if (isRobotVIp()) return;

        isVideo = true;
        // isVideo must be set before the request, because the permission callback reads it.
        PermissionUtils.requestCameraPermission(this);
    }

    @OnClick({R.id.iv_chat_emo, R.id.iv_chat_add, R.id.bt_send_message})
    public void onViewClicked(View view) {
        // Every button in this handler, including the emoji toggle, does nothing while offline.
        if (!NetworkUtil.isNetAvailable(MyApplication.getContext())) {
            Toast.makeText(MyApplication.getContext(), "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }

        int i = view.getId();
        if (i == R.id.iv_chat_emo) {
            hideSoftInputView();
            rcyChatSelecte.setVisibility(View.GONE);
            elEmotion.setVisibility(View.VISIBLE);
        } else if (i == R.id.iv_chat_add) {
            hideSoftInputView();
            elEmotion.setVisibility(View.GONE);
            // The add button toggles the tool grid, always closing the emoji panel and keyboard
            // first.
            if (rcyChatSelecte.getVisibility() == View.VISIBLE) {
                rcyChatSelecte.setVisibility(View.GONE);
            } else {
                rcyChatSelecte.setVisibility(View.VISIBLE);
            }
        } else if (i == R.id.bt_send_message) {
            sendMessage();
        }
    }

    private boolean showToVip() {
        return false;
    }

    private Boolean isRobotVIp() {
        return false;
    }

    /**
     * Returns this activity, so code in anonymous listeners can reach it without
     * VChatActivity.this.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * Opens the red-packet dialog; on success it shows the red-packet message at once with a total
     * computed from coins and rate.
     */
    private void sendRedPacket() {
        RedPacketFragment.start(getSupportFragmentManager(), otherUserId, ortherUser, new RedPacketFragment.HandlerRedPacket() {
            @Override
            public void sendRedPacketSuccessful(String coins, String rate) {
                // The shown total is the coin amount times the rate, for example "1.5" and "4"
                // give 6.0. If either fails to parse, the total stays 0.
                double redPrice = 0;
                try {
                    redPrice = Double.valueOf(coins) * Double.valueOf(rate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // ortherUser must be loaded, because the peer's nickname goes into the message.
                chatAdapter.addData(IMsendUtil.Instance().getRedChatInfoTo(otherUserId, ortherUser.getNickName(), String.valueOf(redPrice), coins, new IMsendUtil.IMMessageCase() {
                    @Override
                    public void onSendResult(IMMessage imMessage, Boolean isSendSuccess) {
                        chatAdapter.updataMessgae(imMessage, isSendSuccess);
                    }
                }));
                hideSoftInputView();
                chatAdapter.notifyDataSetChanged();
                gotoBottom();
            }
        });
    }

    /**
     * After the server confirms the purchase, the user's own profile is reloaded and a success
     * notice is shown.
     */
    private void commitPayContact(boolean b) {
        OkgoRequest.commitPayContact(otherUserId, b, new ResultCallback() {
            @Override
            public void onResult(String data) {
                getMyInfo();
                showInfo("购买成功，请点击查看");
            }
        });
    }

    /**
     * Refreshes userInfoBean from the server for the id stored under "user_id". If parsing throws,
     * the earlier value is kept, and the loading dialog is closed when the request finishes.
     */
    private void getMyInfo() {
        OkgoRequest.getUserInfo((String) SPUtils.getParam("user_id", ""), new ResultCallback() {
            @Override
            public void onResult(String data) {
                Gson gson = new Gson();
                try {
                    userInfoBean = gson.fromJson(data, UserInfoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * For non-VIP users only, starts the typing indicator with a 1 in 2 chance. It falls back to
     * UserUtils when the server profile has not arrived yet.
     */
    private void mathIsInputing() {
        if (userInfoBean == null)
            userInfoBean = UserUtils.getUserInfo();

        if (userInfoBean.getIsVip() == 1) return;
        Random random = new Random();

        // nextInt(2) returns 0 or 1, and only 1 starts the indicator.
        int number = random.nextInt(2);
        Logger.i("number :" + number);
        if (number == 1) {
            inputing(false);
        }
    }

    /**
     * Number of indicator steps scheduled so far; it is raised in inputing and not reset anywhere
     * in this class.
     */
    int count = 0;
    final String inputHINT = "对方正在输入...";

    /**
     * Alternates the title between the typing hint (after 1000 ms) and the nickname (after 3000
     * ms). Starting from inputing(false) with count 0, six steps run (hint, name, hint, name,
     * hint, name) over 12 s, then count reaches 6 and it stops, with the nickname showing.
     */
    private void inputing(final boolean b) {
        if (count > 5) {
            return;
        }
        count++;
        tvChatTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                String nickName = ortherUser.getNickName();
                // b true shows the nickname, or "" when it is null; b false shows the typing hint.
                tvChatTitle.setText(b ? nickName == null ? "" : nickName : inputHINT);
                inputing(!b);
            }
        }, b ? 3000 : 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateUserInfoEvent event) {
        // Reloads the user's own profile only when the event asks for an update.
        if (event.isUpdate()) {
            getMyInfo();
        }
    }

    public void showVipCenterFragment() {
        hideSoftInputView();
        // The handle is kept so dismissVipCenterFragment can close the dialog later.
        vipCenterFragment = VipCenterFragment.start(getSupportFragmentManager(), otherUserId);
    }

    public void dismissVipCenterFragment() {
        if (vipCenterFragment == null) return;
        // dismissAllowingStateLoss lets this run from onDestroy after state has been saved; the
        // handle is cleared so a second call does nothing.
        vipCenterFragment.dismissAllowingStateLoss();
        vipCenterFragment = null;
    }

    /**
     * Returns the cached profile, falling back to UserUtils when the server copy has not loaded.
     */
    private UserInfoBean getUserInfo() {
        if (userInfoBean == null)
            userInfoBean = UserUtils.getUserInfo();
        return userInfoBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TipMessageEventRefresh(TipMessageEvent event) {
        // Only when the event asks for a refresh and the adapter exists: the spinner shows and the
        // next page loads without jumping to the bottom.
        if (event.isRefresh()) {
            if (chatAdapter != null) {
                srlChat.setRefreshing(true);
                getchatInfo(otherUserId, false);
            }
        }
    }
}
