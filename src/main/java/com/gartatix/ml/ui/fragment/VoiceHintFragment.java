/*
 * Shows a confirmation dialog for paying to unlock one locked voice message. start stores a
 * callback and passes the message UUID and a user id as arguments. initData reads them, wires the
 * close handlers and fetches the price; only when the price arrives does setContent give the
 * confirm button a handler. Confirming checks the wallet balance against the price, then either
 * buys and unlocks the message or dismisses and opens TopUpHintFragment. Unlocking rewrites the
 * message's voicetype extension from "2" to "1", saves it through the NIM message service and
 * notifies the callback.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.bean.ConvertInfo;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.util.UserUtils;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoiceHintFragment extends WCShowFragment {
    @Override
    public int getlayout() {
        return R.layout.fragmemt_top_up_hint;
    }

    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_commint)
    Button btCommint;
    @BindView(R.id.ll_open_locked)
    FrameLayout llOpenLocked;

    @BindView(R.id.tv_hint_content)
    TextView tvHintContent;
    /**
     * Held only in this field, not in the arguments, so a fragment recreated by the system has no
     * listener and the null check in openLockedVoice skips it.
     */
    private View.OnClickListener listener;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        return dialog;
    }

    public static void start(FragmentManager supportFragmentManager, String messageUUid, String userId, View.OnClickListener listener) {
        // Returns without showing anything when no manager is given.
        if (supportFragmentManager == null) return;
        VoiceHintFragment fragment = new VoiceHintFragment();
        fragment.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putString(UUID, messageUUid);
        bundle.putString(INUSERID, userId);
        fragment.setArguments(bundle);
        FragmentUtils.showStart(fragment, supportFragmentManager);

    }


    public static final String UUID = "Uuid";
    public static final String INUSERID = "inUserId";
    private String Uuid;
    private String inUserId;
    private String price;

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Uuid = arguments.getString(UUID);
            inUserId = arguments.getString(INUSERID);
        }
        getVoicePrice();
        // Tapping the outer frame or cancel closes the dialog without any purchase.
        llOpenLocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The confirm button gets its click handler only in setContent, so taps before the price
        // loads do nothing.
        btCommint.setText("偷听");
    }

    private void getVoicePrice() {
        int type = 6;
        OkgoRequest.getConvert(type, new ResultGsonCallback<ConvertInfo>(ConvertInfo.class) {
            @Override
            public void onResultObject(ConvertInfo convertInfo) {
                price = convertInfo.getValue();
                setContent(price);
            }
        });
    }

    private void setContent(String price) {
        // An empty or null price leaves the default text and leaves the confirm button without a
        // handler.
        if (TextUtils.isEmpty(price)) return;
        StringBuilder stringBuilder = new StringBuilder(50);
        stringBuilder.append("悄悄话");
        stringBuilder.append(price);
        stringBuilder.append("金币/条，是否偷听？");
        tvHintContent.setText(stringBuilder.toString());
        btCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserWallet();
            }
        });
    }

    private void getUserWallet() {
        if (TextUtils.isEmpty(price)) return;
        // The balance is fetched again on every confirm tap rather than kept from an earlier
        // request.
        OkgoRequest.getUserWallet(UserUtils.getUserInfo().getUserId(), new ResultGsonCallback<UserWalletBean>(UserWalletBean.class) {
            @Override
            public void onResultObject(UserWalletBean userInfo) {
                // If price is not an integer, the parse fails and mPrice stays 0.
                int mPrice = 0;
                try {
                    mPrice = Integer.valueOf(price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: price "10" with deposit 15 buys. Deposit 5, or deposit 0 even at price
                // 0, dismisses and opens the top-up hint.
                if (userInfo.getDeposit() != 0 && userInfo.getDeposit() >= mPrice) {
                    bugVoice();
                } else {
                    VoiceHintFragment.this.dismiss();
                    TopUpHintFragment.start(getActivity());
                }
            }
        });
    }

    private void bugVoice() {
        OkgoRequest.buyVocie(UserUtils.getUserInfo().getUserId(), inUserId, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean isSuccess, int code) {
                // A false result here shows nothing; only onFail reports a failure to the user.
                if (isSuccess) {
                    showInfo("购买成功");
                    openLockedVoice();
                }
            }


            @Override
            public void onFail(Response<String> response) {
                super.onFail(response);
                showInfo("购买失败");
            }
        });
    }


    private void openLockedVoice() {
        List<String> uuids = new ArrayList<>();
        uuids.add(Uuid);
        // Synchronous lookup of stored messages with this UUID. An empty result skips the loop and
        // goes straight to dismiss.
        List<IMMessage> imMessages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        Map<String, Object> remoteExtension;
        for (int i = 0; i < imMessages.size(); i++) {
            IMMessage imMessage = imMessages.get(i);
            // The local extension is preferred, and the remote one is read only when no local
            // extension is set. The chosen map is later written back to both.
            remoteExtension = imMessage.getLocalExtension();
            if (remoteExtension == null) {
                remoteExtension = imMessage.getRemoteExtension();
            }
            // The empty default means a message with no extension never matches "2", so the put
            // below never runs on a null map.
            String voicetype = "";
            if (remoteExtension != null) {
                voicetype = (String) remoteExtension.get("voicetype");
            }
            Logger.i("voicetype :" + voicetype);
            // a locked voice message carries voicetype "2"; mark it as unlocked
            if (imMessage.getMsgType().equals(MsgTypeEnum.audio) && "2".equals(voicetype)) {
                remoteExtension.put("voicetype", "1");
                imMessage.setLocalExtension(remoteExtension);
                imMessage.setRemoteExtension(remoteExtension);
                // Saves the changed extensions through the message service, so the unlocked state
                // is stored with the message.
                NIMClient.getService(MsgService.class).updateIMMessage(imMessage);
                if (listener != null) {
                    // The callback receives the confirm button as its view argument.
                    listener.onClick(btCommint);
                }
            }
        }
        // Dismisses whether or not any message was unlocked.
        dismiss();
    }
}
