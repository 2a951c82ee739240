/*
 * Lets the user send a red packet to one chat partner. The typed amount is validated and sent to
 * the server, then converted with a fetched rate and posted as a chat message through the IM
 * helper and EventBus, after which the abstract sendRedPacket(int) hook runs. Some 400 responses
 * open the top-up screen instead. chang is called with 0.7f when the dialog is built and with 1.0f
 * on each dismiss.
 */
package com.gartatix.ml.view.dialog;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCGravityDiaLog;
import com.gartatix.ml.bean.ChatInfo;
import com.gartatix.ml.bean.ErrorMessage;
import com.gartatix.ml.bean.RateBean;
import com.gartatix.ml.common.ObjectUtils;
import com.gartatix.ml.event.UpdateChatMessage;
import com.gartatix.ml.im.IMsendUtil;
import com.gartatix.ml.ui.fragment.TopUpHintFragment;
import com.gartatix.ml.util.SPUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

public abstract class RedPacketDialog extends WCGravityDiaLog {


    private EditText etInputMoney;
    private FragmentActivity activity;
    private String userId;
    private String userName;

    public RedPacketDialog(@NonNull FragmentActivity context, String userId, String userName) {
        super(context);
        this.activity = context;
        this.userId = userId;
        this.userName = userName;
        chang(context, 0.7f);
    }

    @Override
    public void init(View view, final Dialog dialog) {
        etInputMoney = (EditText) findViewById(R.id.et_input_money);


        view.findViewById(R.id.bt_commint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String moneyNumber = etInputMoney.getText().toString().trim();
                // Stays 0 when parsing fails, for example on non-numeric text or a value beyond
                // int range, so such input ends at the minimum check below instead of throwing.
                int money = 0;

                // Only empty text or exactly "0" is caught here; "00" passes and is then rejected
                // by the minimum check.
                if (TextUtils.isEmpty(moneyNumber) || moneyNumber.equals("0")) {
                    Toast.makeText(MyApplication.getContext(), "请输入金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    money = Integer.valueOf(moneyNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Minimum is 88: "50" is rejected and "88" goes on. The amount is resent as its
                // decimal string, so "088" becomes "88".
                if (money < 88) {
                    Toast.makeText(MyApplication.getContext(), "至少需要88个寻币开启", Toast.LENGTH_SHORT).show();
                    return;
                }

                sendRedPacket(money + "", money);

            }
        });


        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    @Override
    public View setLayout() {
        return View.inflate(MyApplication.getContext(), R.layout.dialog_red_packet, null);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Every close path in this class goes through this override, including the ones in request
        // callbacks.
        chang(activity, 1.0f);
    }

    public void sendRedPacket(final String moneyNumber, final int money) {

        hideSoftInputView(activity, etInputMoney);

        // The sender id falls back to "" from SPUtils. Only the recipient id is checked, and an
        // empty one ends the send with no message.
        String my_id = (String) SPUtils.getParam("user_id", "");

        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Only status 200 and 400 are handled; any other code leaves the dialog open with no
        // feedback.
        OkgoRequest.sendRedPacket2(this, userId, my_id, moneyNumber, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                int code = response.code();
                if (code == 200) {
                    getRedPacketConvert(moneyNumber, money);
                } else if (code == 400) {

                    String responseStr = response.body();
                    ErrorMessage errorMessage = null;
                    try {
                        // A body that does not parse leaves errorMessage null, and the dialog then
                        // stays open.
                        errorMessage = new Gson().fromJson(responseStr, ErrorMessage.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (errorMessage != null) {
                        // 余额不足时引导充值
                        if ("20001".equals(errorMessage.getError())) {
                            TopUpHintFragment.start(activity);
                        }

                        dismiss();
                    }
                }


            }
        });
    }

    public void getRedPacketConvert(final String moneyNumber, final int money) {

        OkgoRequest.getConvertRate(new ResultGsonCallback<RateBean>(RateBean.class) {
            @Override
            public void onResultObject(RateBean result) {

                String doubleNumber = ObjectUtils.Instace().getDoubleNumber(moneyNumber, result.getRate());

                // The IM helper returns a ChatInfo that is posted on EventBus right away; its
                // send-result callback fires later with the IMMessage.
                ChatInfo chatInfo = IMsendUtil.Instance().getRedPacket(
                        userId, userName, "红包", String.valueOf(doubleNumber), moneyNumber, new IMsendUtil.IMMessageCase() {
                            @Override
                            public void onSendResult(IMMessage message, Boolean successful) {

                                // Runs whether or not the IM send succeeded; the flag only travels
                                // in the UpdateChatMessage event.
                                sendRedPacket(money);

                                UpdateChatMessage updateChatMessage = new UpdateChatMessage();
                                updateChatMessage.setImMessage(message);
                                updateChatMessage.setSuccessful(successful);
                                EventBus.getDefault().post(updateChatMessage);

                                dismiss();
                            }
                        }
                );


                EventBus.getDefault().post(chatInfo);


            }
        });
        // Closes the dialog right after the rate request starts, not when it returns; the
        // callbacks still run and dismiss again.
        dismiss();

    }

    /**
     * Subclass hook, given the int amount once the IM send reports a result.
     */
    public abstract void sendRedPacket(int money);


}
