/*
 * Dialog that asks the user to confirm paying to open a paid photo or short video in a chat
 * message. start packs the other user's id, the message Uuid and the photo/video flag into the
 * arguments; initData reads them, sets the title, wires the buttons and fetches the price.
 * Confirming calls buyImg, and on success the messages with that Uuid are loaded from the NIM
 * store and their extension flag is rewritten (imagetype to 1, or shortVideoType from "2" to "1")
 * before the dialog closes. A 400 reply with error "20001" opens the top-up hint instead.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.gartatix.ml.base.WCDialogFragment;
import com.gartatix.ml.base.WConFragmentDismiss;
import com.gartatix.ml.bean.ErrorMessage;
import com.gartatix.ml.bean.GoodsPrice;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 确定开锁
 */
public class OpenLockImageFragmemt extends WCDialogFragment {

    /**
     * Argument keys shared by start and parseIntent.
     */
    public static final String INUSERID = "INUSERID";
    public static final String UUID = "Uuid";
    public static final String ISIMG = "isImg";

    @BindView(R.id.tv_open_locked_money)
    TextView tvOpenLockedMoney;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_commint)
    Button btCommint;
    @BindView(R.id.ll_open_locked)
    FrameLayout llOpenLocked;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String inUserId;
    private String Uuid;
    /**
     * Called after each message whose extension was rewritten; it may be null and is checked
     * before use.
     */
    private WConFragmentDismiss fragmentDismiss;
    public void setFragmentDismiss(WConFragmentDismiss fragmentDismiss){
        this.fragmentDismiss = fragmentDismiss;
    }

    /**
     * The listener is set on the instance, not in the arguments, so only the ids and flag go
     * through the bundle.
     */
    public static void start(boolean isImg,FragmentManager fragmentManager, String inUserId, String Uuid,WConFragmentDismiss fragmentDismiss) {
        OpenLockImageFragmemt dialogFragment = new OpenLockImageFragmemt();
        dialogFragment.setFragmentDismiss(fragmentDismiss);
        Bundle args = new Bundle();
        args.putString(INUSERID, inUserId);
        args.putString(UUID, Uuid);
        args.putBoolean(ISIMG, isImg);
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, "");
    }

    @Override
    public int getlayout() {
        return R.layout.fragmemt_openlockimage;
    }

    private boolean isImg;

    /**
     * Missing keys fall back to "" (false for the flag); with no arguments at all it returns
     * before the title is set. It needs tvTitle bound, so it runs from initData.
     */
    private void parseIntent() {
        Bundle args = getArguments();
        if (null == args) return;
        inUserId = args.getString(INUSERID, "");
        Uuid = args.getString(UUID, "");
        isImg = args.getBoolean(ISIMG);
        tvTitle.setText(isImg?"你确定要看收费蜜照吗？":"你确定要看收费短视频吗？");
    }

    @Override
    public void initData() {
        parseIntent();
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

        btCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLockedImg();
            }
        });

        // Photos and videos use different getPrice overloads; both feed the same setPrice.
        if (isImg) {
            OkgoRequest.getPrice(2, new ResultGsonCallback<GoodsPrice>(GoodsPrice.class) {
                @Override
                public void onResultObject(GoodsPrice goodsPrice) {
                    setPrice(goodsPrice.getValue());
                }
            });
        } else {
            OkgoRequest.getPrice(false, new ResultGsonCallback<GoodsPrice>(GoodsPrice.class) {
                @Override
                public void onResultObject(GoodsPrice goodsPrice) {
                    setPrice(goodsPrice.getValue());
                }
            });
        }
    }

    private void setPrice(String price) {
        // An empty price or unbound text view leaves the layout's own text unchanged.
        if (tvOpenLockedMoney != null && !TextUtils.isEmpty(price)) {
            tvOpenLockedMoney.setText(price);
        }
    }


    /**
     * 开锁图片
     */
    private void openLockedImg() {
        // The buyer id comes from SPUtils under "user_id", "" if absent; the type code sent is 1
        // for a photo and 3 for a video.
        String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.buyImg(userId, inUserId, isImg ? 1 : 3, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean isSuccess, int resultCode) {
                // When isSuccess is false nothing happens and the dialog stays open.
                if (isSuccess) {
                    updataIM();
                }
            }

            @Override
            public void onFail(Response<String> response) {
                // Only 400 bodies are parsed; error "20001" opens the top-up hint and closes this
                // dialog, and any other failure leaves it open.
                if (response.code() == 400) {
                    ErrorMessage errorMessage = GsonUtil.GsonToBean(response.body(), ErrorMessage.class);
                    if (errorMessage != null) {
                        if("20001".equals(errorMessage.getError())){
                            //余额不足充值
                            TopUpHintFragment.start(getActivity());
                            dismiss();
                        }
                    }

                }
            }
        });
    }

    /**
     * 更新IM
     */
    private void updataIM() {
        List<String> list = new ArrayList<>();
        list.add(Uuid);
        // Blocking query for the messages with the stored Uuid; each is updated per the flag, and
        // the dialog closes even if none matched.
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(list);
        for (int i = 0; i < messages.size(); i++) {
            IMMessage message = messages.get(i);
            if (isImg) {
                updateImg(message);
            } else {
                updateVideo(message);
            }
        }
        dismiss();
    }


    private void updateImg(IMMessage message) {
        Map<String, Object> localExtension = message.getLocalExtension();
        // With no local extension, the remote one is used as the starting map.
        if (localExtension == null)  localExtension = message.getRemoteExtension();
        int imageType = -1;
        // A map without an imagetype entry leaves imageType at -1.
        if (localExtension != null && localExtension.get("imagetype") != null) imageType = (int) localExtension.get("imagetype");
        // With no extension map at all imageType stays -1, so an image message gets a new map
        // here.
        if (message.getMsgType().equals(MsgTypeEnum.image) && imageType != 1) {
            if (localExtension == null) localExtension = new HashMap<>();
            localExtension.put("imagetype", 1);
            message.setLocalExtension(localExtension);
            // The same map is written as both local and remote extension and then saved through
            // updateIMMessage, after which the listener fires once for this message.
            message.setRemoteExtension(localExtension);
            NIMClient.getService(MsgService.class).updateIMMessage(message);
            if(fragmentDismiss!=null){
                fragmentDismiss.onDismissListener();
            }
        }

    }

    private void updateVideo(IMMessage message) {
        Map<String, Object> localExtension = message.getLocalExtension();
        if (localExtension == null)  localExtension = message.getRemoteExtension();
        String shortVideoType = "2";
        // A map without the key yields null, which fails the "2" check below, so such a message is
        // left unchanged.
        if (localExtension != null) shortVideoType = (String) localExtension.get("shortVideoType");
        // Only a video still in state "2" is switched to "1"; with no extension map the default
        // "2" passes and a new map is used.
        if (message.getMsgType().equals(MsgTypeEnum.video) && "2".equals(shortVideoType)) {
            if (localExtension == null) localExtension = new HashMap<>();
            // Stored as the string "1", while the photo path stores imagetype as an int.
            localExtension.put("shortVideoType", "1");
            message.setLocalExtension(localExtension);
            message.setRemoteExtension(localExtension);
            NIMClient.getService(MsgService.class).updateIMMessage(message);
            if(fragmentDismiss!=null){
                fragmentDismiss.onDismissListener();
            }
        }
    }
}
