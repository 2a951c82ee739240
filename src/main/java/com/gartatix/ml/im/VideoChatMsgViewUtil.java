/*
 * Runs the chat and control overlay of an audio or video call screen. init binds the views, builds
 * the chat list and the canned-reply lists, and wires the input bar, emoji panel, reply panel,
 * camera switch and hang-up. initData loads the canned replies and registers the message
 * observers, and onDestroy removes them. onCalling shows the overlay, sets the collapsed bar width
 * and attaches the mute and speaker toggles to a new AVChatController. Incoming text from
 * receiverId and successful sends both go through addChatMsg into the shared messages list. init
 * must run before initData, onCalling and onOtherInputDialog, because they use the views it binds.
 */
package com.gartatix.ml.im;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.base.WCBaseAVActivity;
import com.gartatix.ml.bean.ChatInfo;
import com.gartatix.ml.bean.SimpleMsgBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.KeyboardChangeUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.FullTextView;
import com.gartatix.ml.view.IOSLinearLayout;
import com.gartatix.ml.view.ItemLayoutView;
import com.gartatix.ml.view.MyEditText;
import com.gartatix.ml.view.VideoChatMsgRecyclerView;
import com.lqr.emoji.EmotionLayout;
import com.netease.nim.avchatkit.controll.AVChatController;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import java.util.ArrayList;
import java.util.List;

public class VideoChatMsgViewUtil {

    private TextView tv_mian_ti;
    private View ll_jingyin;
    private View ll_mian_ti;
    private TextView tv_jing_yin;
    AVChatData chatData;
    WCBaseAVActivity activity;
    AVChatController avChatController;
    /**
     * Tracks the state shown on ll_jingyin. It flips on each tap, before toggleMute is called.
     */
    private boolean isMute = false;
    private boolean oldState;

    /**
     * Supplies the nickname, badges and level icon for peer rows (fromOrTo 0) in ChatMsgAdapter.
     */
    public void setChatUser(UserInfoBean chatUser) {
        this.chatUser = chatUser;
    }

    /**
     * Serves as both the sender filter for incoming messages and the destination of sent text. It
     * must be set before any message arrives, since the observer calls equals on it.
     */
    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    private UserInfoBean chatUser;

    /**
     * While this is null, the camera switch button returns without doing anything.
     */
    public void setmVideoCapturer(AVChatCameraCapturer mVideoCapturer) {
        this.mVideoCapturer = mVideoCapturer;
    }

    AVChatCameraCapturer mVideoCapturer;
    private String receiverId;

    /**
     * While another input dialog is shown, the bottom bar stops reacting to keyboard changes.
     */
    public void onOtherInputDialog(boolean shown) {
        // ll_bottom is bound in init, so this must not be called before init.
        ll_bottom.setKeyboardAdjustPaused(shown);
    }

    /**
     * Backing list of chatAdapter. addChatMsg appends to it and notifies the adapter by the new
     * last index.
     */
    List<ChatInfo> messages = new ArrayList<>();

    /**
     * Binds one chat row. fromOrTo 1 uses the logged-in user's profile from UserUtils and 0 uses
     * chatUser. Any other value leaves userInfoBean null, so the row's views are not set.
     */
    class ChatMsgAdapter extends BaseQuickAdapter<ChatInfo, BaseViewHolder> {
        @Override
        protected void convert(BaseViewHolder baseViewHolder, ChatInfo item) {

            UserInfoBean userInfoBean = null;
            switch (item.fromOrTo) {
                case 1:
                    userInfoBean = UserUtils.getUserInfo();
                    break;
                case 0:
                    userInfoBean = chatUser;
                    break;
            }
            if (userInfoBean != null) {
                ImageView ivVip = baseViewHolder.getView(R.id.iv_vip);
                ImageView ivSvip = baseViewHolder.getView(R.id.iv_svip);
                ImageView iv_user_level = baseViewHolder.getView(R.id.iv_user_level);

                // Hosts never show the vip or svip badge. For other users each badge is visible
                // only when its flag equals 1.
                if(userInfoBean.getIsHost()!=1){
                    ivVip.setVisibility(userInfoBean.getIsVip() == 1 ? View.VISIBLE : View.GONE);
                    ivSvip.setVisibility(userInfoBean.getIsSvip() == 1 ? View.VISIBLE : View.GONE);
                    ivVip.setBackgroundResource(userInfoBean.getIsVip() == 1 ? R.mipmap.vip : R.mipmap.vip_gray);
                    ivSvip.setBackgroundResource(userInfoBean.getIsSvip() == 1 ? R.mipmap.svip : R.mipmap.svip_gray);
                }else{
                    ivVip.setVisibility(View.GONE);
                    ivSvip.setVisibility(View.GONE);
                }


                // A host's level icon comes from the host grade picture, and any other user's from
                // the energy level picture. The profile must carry the matching object, because
                // its getter result is used directly.
                if(userInfoBean.getIsHost()==1){
                    GlideUtil.loadImageFitCenter(userInfoBean.getHostUserLevelVo().getHostUserGradePic(), ivVip.getContext(),iv_user_level );
                }else{
                    GlideUtil.loadImageFitCenter(userInfoBean.getEnergyLevel().getLevelPic(), ivVip.getContext(),iv_user_level );
                }
                iv_user_level.setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_user_name, userInfoBean.getNickName() + ":");
                FullTextView fullTextView = baseViewHolder.getView(R.id.tv_content);
                fullTextView.setText(item.content);
            }
        }

        public ChatMsgAdapter(int layoutResId, @Nullable List<ChatInfo> data) {
            super(layoutResId, data);
        }
    }

    Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceiptList) {

        }
    };
    /**
     * 当有聊天信息的时候
     */
    Observer<List<IMMessage>> newChangeMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // The first message of the batch decides the sender and type check. The read receipt
            // is sent for the whole list, and the peer-to-peer unread count for receiverId is
            // cleared so these messages are not left counted as unread.
            IMMessage message = imMessages.get(0);
            String fromAccount = message.getFromAccount();

            if (receiverId.equals(fromAccount)) {
                // 用户与对方的聊天
                if (message.getMsgType() == MsgTypeEnum.text) {
                    addChatMsg(imMessages.get(0), 0);
                    IMsendUtil.Instance().sendReceipt(imMessages, fromAccount);
                    NIMClient.getService(MsgService.class).clearUnreadCount(receiverId, SessionTypeEnum.P2P);
                }
            }
        }
    };
    /**
     * Canned replies filled by initData. Both DefaultMsgAd in system_msg_recycler and the
     * item_msg_layout adapter read from this same list.
     */
    List<SimpleMsgBean> msgList = new ArrayList<>(0);

    RecyclerView system_msg_recycler;
    ViewGroup rl_parent;
    ViewGroup ll_default_msg, ll_more_set;
    IOSLinearLayout ll_bottom;
    MyEditText ed_msg;
    View iv_more_v;
    TextView btn_more, tv_submit;
    ImageView iv_chat_emo;
    EmotionLayout elEmotion;
    VideoChatMsgRecyclerView msg_recycler;
    ItemLayoutView item_msg_layout;
    View rv_default_msg;
    View ivConvertCamera;
    TextView tv_convert_camera;
    View iv_close;

    public void setChatData(AVChatData chatData) {
        this.chatData = chatData;
    }

    /**
     * type 1 reveals the camera switch controls and the call timer. Any other value leaves them as
     * the layout defines them.
     */
    public void init(WCBaseAVActivity activity, int type) {//0for talk 1for video
        this.activity = activity;
        rl_parent = activity.findViewById(R.id.rl_parent);
        ll_bottom = rl_parent.findViewById(R.id.ll_bottom);
        ll_default_msg = rl_parent.findViewById(R.id.ll_default_msg);
        ll_more_set = rl_parent.findViewById(R.id.ll_more_set);
        system_msg_recycler = rl_parent.findViewById(R.id.system_msg_recycler);
        // These three views are looked up in the whole activity, not inside rl_parent.
        msg_recycler = activity.findViewById(R.id.msg_recycler);
        ed_msg = activity.findViewById(R.id.ed_msg);
        iv_more_v = activity.findViewById(R.id.iv_more_v);
        iv_chat_emo = rl_parent.findViewById(R.id.iv_chat_emo);
        elEmotion = rl_parent.findViewById(R.id.elEmotion);
        tv_submit = rl_parent.findViewById(R.id.tv_submit);
        btn_more = rl_parent.findViewById(R.id.btn_more);
        item_msg_layout = rl_parent.findViewById(R.id.item_msg_layout);
        rv_default_msg = rl_parent.findViewById(R.id.rv_default_msg);
        ivConvertCamera = rl_parent.findViewById(R.id.ivConvertCamera);
        tv_convert_camera = rl_parent.findViewById(R.id.tv_convert_camera);
        ll_jingyin = rl_parent.findViewById(R.id.ll_jingyin);
        tv_jing_yin = ll_jingyin.findViewById(R.id.tv_jing_yin);
        ll_mian_ti = rl_parent.findViewById(R.id.ll_mian_ti);
        tv_mian_ti = ll_mian_ti.findViewById(R.id.tv_mian_ti);
        iv_close = rl_parent.findViewById(R.id.iv_close);
        View iv_switch_camera = rl_parent.findViewById(R.id.iv_switch_camera);

        msg_recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        chatAdapter = new ChatMsgAdapter(R.layout.item_chat_video_layout, messages);
        msg_recycler.setAdapter(chatAdapter);
        msg_recycler.setMyOnClickListenr(new VideoChatMsgRecyclerView.onClickListenr() {
            @Override
            public void onClickListenr(View v) {
                VideoChatMsgViewUtil.this.onTherClick();
            }
        });
        isInit = true;
        if (type == 1) {
            iv_switch_camera.setVisibility(View.VISIBLE);
            ivConvertCamera.setVisibility(View.VISIBLE);
            rl_parent.findViewById(R.id.tv_va_call_time).setVisibility(View.VISIBLE);
        }
        // Tapping the field closes both panels. If a panel had been requested, hideInputView then
        // collapses the bar, and the keyboard-open callback expands it again. The flags are
        // cleared so a later keyboard close does not reopen a panel.
        ed_msg.setMyOnClickListener(new MyEditText.MyOnClickListener() {
            @Override
            public void onClick(View view) {
                if (elEmotion.getVisibility() == View.VISIBLE) {
                    elEmotion.setVisibility(View.GONE);
                }
                if (rv_default_msg.getVisibility() == View.VISIBLE) {
                    rv_default_msg.setVisibility(View.GONE);
                }
                if (isShowChat_emo || isShowMoreMsg || isHideInput) {
                    hideInputView();
                }
                isHideInput = false;
                isShowChat_emo = false;
                isShowMoreMsg = false;
            }
        });
        ed_msg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Send and Done both submit and consume the event. Other actions return false so
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    submitContent();
                    return true;
                }

                return false;
            }
        });
        iv_more_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_more_set.setVisibility(View.VISIBLE);
            }
        });
        // Opening the keyboard expands the bar. Closing it collapses the bar only when no panel is
        // visible, then showMoreView opens whichever panel a button tap requested.
        ll_bottom.setOnKeyboardChangeListener(new KeyboardChangeUtil.onKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean isOpen) {
                if (isOpen) {
                    showInPutView();
                } else {
                    hideInputView();
                    showMoreView(activity);
                }
            }
        });

        iv_chat_emo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is not shown here. The request is recorded in the flags, the keyboard
                // is closed, and the keyboard-closed callback opens the panel. When the reply
                // panel is already visible the keyboard is already closed, so no callback would
                // come, and showMoreView is called directly to swap panels.
                if (elEmotion.getVisibility() == View.GONE) {
                    isHideInput = true;
                    isShowChat_emo = true;
                    isShowMoreMsg = false;
                    if (rv_default_msg.getVisibility() == View.VISIBLE) {
                        showMoreView(activity);
                    }
                    hideSoftInputView(v);
                } else {
                    // With the emoji panel closed, hideInputView collapses the bar only if the
                    // reply panel is also gone.
                    isShowChat_emo = false;
                    elEmotion.setVisibility(View.GONE);
                    hideInputView();
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitContent();
            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This mirrors the emoji button for the reply panel. If the emoji panel is open,
                // showMoreView swaps it for the reply panel at once.
                if (rv_default_msg.getVisibility() == View.GONE) {
                    isHideInput = true;
                    isShowChat_emo = false;
                    isShowMoreMsg = true;
                    if (elEmotion.getVisibility() == View.VISIBLE) {
                        showMoreView(activity);
                    }
                    hideSoftInputView(v);
                } else {
                    isShowMoreMsg = false;
                    rv_default_msg.setVisibility(View.GONE);
                    hideInputView();
                }

            }
        });
        // Horizontal strip of canned replies. Tapping one copies its text into ed_msg without
        // sending it.
        system_msg_recycler.setAdapter(new DefaultMsgAd(R.layout.item_video_chat_default_msg, msgList));
        system_msg_recycler.setLayoutManager(new LinearLayoutManager(system_msg_recycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        elEmotion.attachEditText(ed_msg);
        // Renders the same msgList with a second item layout. getSize reads the list live, so the
        // notfiDataChanged call in initData picks up entries added later.
        item_msg_layout.setViewListAdapter(new ItemLayoutView.ViewListAdapter(R.layout.item_video_chat_default_msg2, item_msg_layout.getContext()) {
            @Override
            public int getSize() {
                return msgList.size();
            }

            @Override
            public void convert(ViewGroup parent, View viewItem, int position) {
                TextView tv_content = viewItem.findViewById(R.id.tv_content);
                tv_content.setText(msgList.get(position).getMessage());
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView tv = ((TextView) v);
                        ed_msg.setText(tv.getText());
                    }
                });
            }
        });
        ivConvertCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching happens only when a capturer exists and the device reports more than
                // one camera. isQianzhiCamera starts true, the label follows the flag after it
                // flips, and the button is selected whenever the flag is false.
                if (mVideoCapturer == null) {
                    return;
                }
                if (AVChatCameraCapturer.hasMultipleCameras()) {
                    isQianzhiCamera = !isQianzhiCamera;
                    tv_convert_camera.setText(isQianzhiCamera ? "前置摄像头" : "后置摄像头");
                    mVideoCapturer.switchCamera();
                    v.setSelected(!isQianzhiCamera);
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hang-up is handed to the activity's cancelCallPhone.
                if (activity != null)
                    activity.cancelCallPhone();
            }
        });

    }

    /**
     * Fetched replies are appended, not replaced, so each call adds the server list again. On
     * failure the server's message is shown as a toast.
     */
    public void initData(final Context context) {
        ApiManager.simpleMsgList(new SimpleCallback() {
            @Override
            public void onSuccess(String t) {
                List<SimpleMsgBean> beans = GsonUtil.GsonToList(t, SimpleMsgBean.class);
                msgList.addAll(beans);
                item_msg_layout.getViewListAdapter().notfiDataChanged();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtils.showToast(context, "" + errorMsg);
            }
        });
        // Registration here is paired with the unregistration in onDestroy.
        registerObserves(true);
    }

    /**
     * 聊天消息接收观察者
     */
    private void registerObserves(boolean register) {
        // The same observer instances are passed with true to add and false to remove, so
        // unregistering matches what was registered.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(newChangeMessageObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(receiptObserver, register);
    }

    /**
     * Expands the bar to full width, shows the reply row and the emoji and send buttons, and marks
     * the field's parent selected for its expanded look.
     */
    private void showInPutView() {
        ll_bottom.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        ll_bottom.setLayoutParams(ll_bottom.getLayoutParams());
        ll_default_msg.setVisibility(View.VISIBLE);
        iv_chat_emo.setVisibility(View.VISIBLE);
        tv_submit.setVisibility(View.VISIBLE);
        ((ViewGroup) ed_msg.getParent()).setSelected(true);
    }

    /**
     * Collapses only when neither panel is visible, so closing the keyboard to open a panel keeps
     * the bar expanded. The width falls back to ll_bottomOldWidth, which stays 0 until onCalling
     * computes it.
     */
    private void hideInputView() {
        if (elEmotion.getVisibility() == View.GONE && rv_default_msg.getVisibility() == View.GONE) {
            ll_default_msg.setVisibility(View.GONE);
            ((ViewGroup) ed_msg.getParent()).setSelected(false);
            ll_bottom.getLayoutParams().width = ll_bottomOldWidth;
            ll_bottom.setLayoutParams(ll_bottom.getLayoutParams());
            iv_chat_emo.setVisibility(View.GONE);
            rv_default_msg.setVisibility(View.GONE);
            tv_submit.setVisibility(View.GONE);
        }
    }

    /**
     * Blank input, as judged by TextUtil.isNull, shows a toast and sends nothing. On success the
     * message is shown as outgoing (1) and the field is cleared. On failure the typed text stays
     * in the field.
     */
    private void submitContent() {
        final Context application = ed_msg.getContext().getApplicationContext();
        String s = ed_msg.getText().toString();
        if (TextUtil.isNull(s)) {
            ToastUtils.showToast(ed_msg.getContext(), "请输入！");
            return;
        }
        IMsendUtil.Instance().getChatText(s, receiverId, new IMsendUtil.IMMessageCase() {
            @Override
            public void onSendResult(IMMessage message, Boolean result) {
                if (result) {
                    addChatMsg(message, 1);
                    ed_msg.setText("");
                } else {
                    ToastUtils.showToast(application, "发送失败！");
                }
            }
        });
    }

    /**
     * i becomes fromOrTo: 1 for the user's own message, 0 for the peer's. After appending to a
     * list of 4 items, the size is 5, so index 4 is notified and scrolled to.
     */
    private void addChatMsg(IMMessage message, int i) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.fromAccount = message.getFromAccount();
        chatInfo.content = message.getContent();
        chatInfo.fromOrTo = i;
        messages.add(chatInfo);
        chatAdapter.notifyItemInserted(messages.size() - 1);
        msg_recycler.scrollToPosition(messages.size() - 1);
    }

    ChatMsgAdapter chatAdapter;

    /**
     * Requests passed from the emoji and reply buttons to showMoreView. isHideInput means a panel
     * is pending, and the other two say which one.
     */
    boolean isHideInput;
    boolean isShowChat_emo;
    boolean isShowMoreMsg;

    /**
     * Consumes a pending request once by clearing isHideInput. The field stays disabled while the
     * panels are swapped, then the bar is expanded and the field is enabled again. runOnUiThread
     * runs the block at once when called on the UI thread.
     */
    private void showMoreView(Activity activity) {
        if (isHideInput) {
            isHideInput = false;
            ed_msg.setEnabled(false);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShowChat_emo) {
                        rv_default_msg.setVisibility(View.GONE);
                        elEmotion.setVisibility(View.VISIBLE);

                    }
                    if (isShowMoreMsg) {
                        elEmotion.setVisibility(View.GONE);
                        rv_default_msg.setVisibility(View.VISIBLE);
                    }
                    showInPutView();
                    ed_msg.setEnabled(true);
                }
            });
        }
    }

    /**
     * Collapsed width of ll_bottom in pixels, set once in onCalling and restored by hideInputView.
     */
    int ll_bottomOldWidth = 0;
    Handler handler = new Handler();

    /**
     * v's context must be an Activity, or the cast fails. The keyboard is dismissed through
     * ed_msg's window token, and then through the focused view's token unless the window's soft
     * input mode equals SOFT_INPUT_STATE_HIDDEN.
     */
    public void hideSoftInputView(View v) {
        Activity context = (Activity) v.getContext();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(ed_msg, InputMethodManager.SHOW_FORCED);
        manager.hideSoftInputFromWindow(ed_msg.getWindowToken(), 0);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (context.getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (context.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(context.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }


    }

    /**
     * Binds one canned reply. Tapping it replaces ed_msg's text with the reply.
     */
    class DefaultMsgAd extends BaseQuickAdapter<SimpleMsgBean, BaseViewHolder> {
        public DefaultMsgAd(int layoutResId, @Nullable List<SimpleMsgBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleMsgBean item) {
            helper.setText(R.id.tv_content, item.getMessage());
            helper.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    ed_msg.setText(tv.getText());
                }
            });
        }
    }

    boolean isInit;

    /**
     * Uses the chatData argument, not the field. The collapsed width is computed only while it is
     * still 0: 107 times the density, so a density of 2.75 gives 294 px. Each call builds a new
     * controller and replaces both click listeners.
     */
    public void onCalling(AVChatData chatData) {
        rl_parent.setVisibility(View.VISIBLE);
        if (ll_bottomOldWidth == 0) {
            Resources resources = ll_bottom.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            float xdpi = dm.density;
            ll_bottomOldWidth = (int) (107 * xdpi);
        }
        avChatController = new AVChatController(ll_bottom.getContext(), chatData);
        ll_jingyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and the selected state both mirror isMute after it flips.
                isMute = !isMute;
                tv_jing_yin.setText(isMute ? "话筒关" : "话筒开");
                avChatController.toggleMute();
                v.setSelected(isMute);
            }
        });
        ll_mian_ti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) v.getParent()).setEnabled(false);
                // Pre-toggle state, which updateMianTiView compares against to detect when the
                // toggle has taken effect.
                boolean speakerWasOn = AVChatManager.getInstance().speakerEnabled();
//主动去修改扬声器状态
                avChatController.toggleSpeaker();
                updateMianTiView(v, speakerWasOn);

            }
        });
        // Speaker output is forced on at call start, and the label and selection are set to match.
        if (!AVChatManager.getInstance().speakerEnabled())
            avChatController.toggleSpeaker();
        ll_mian_ti.setSelected(false);
        tv_mian_ti.setText("免提开");

    }

    /**
     * If the speaker state already differs from state, the label is updated, the view is marked
     * selected when the speaker is off, and the parent is enabled again. Otherwise the check
     * repeats every 2000 ms until it differs. For example, if the change lands after 3 s, the
     * checks at 0 s and 2 s see no change and the one at 4 s updates the view.
     */
    private void updateMianTiView(final View view, final boolean state) {

        if (!(state == AVChatManager.getInstance().speakerEnabled())) {
            tv_mian_ti.setText(AVChatManager.getInstance().speakerEnabled() ? "免提开" : "免提关");
            view.setSelected(!AVChatManager.getInstance().speakerEnabled());
            ((ViewGroup) view.getParent()).setEnabled(true);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!(state == AVChatManager.getInstance().speakerEnabled())) {
                        tv_mian_ti.setText(AVChatManager.getInstance().speakerEnabled() ? "免提开" : "免提关");
                        view.setSelected(!AVChatManager.getInstance().speakerEnabled());
                        ((ViewGroup) view.getParent()).setEnabled(true);
                    } else {
                        updateMianTiView(view, state);
                    }
                }
            }, 2000l);
        }
    }

    /**
     * Returns null until onCalling has run.
     */
    public AVChatController getAvChatController() {
        return avChatController;
    }

    boolean isQianzhiCamera = true;

    /**
     * Called by msg_recycler's click listener. It hides the settings panel that iv_more_v opens.
     */
    public void onTherClick() {
        ll_more_set.setVisibility(View.GONE);
    }

    /**
     * Removes both message observers registered by initData.
     */
    public void onDestroy() {
        registerObserves(false);
    }
}
