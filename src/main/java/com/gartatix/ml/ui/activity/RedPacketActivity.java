/*
 * Lets the user send a money transfer to another user. It shows the own wallet balance, takes an
 * amount and an optional message, and sends the transfer to the server. A 200 response leads to a
 * rate lookup that converts the amount, builds a chat message through IMsendUtil and posts it on
 * EventBus, and the send result follows later. A 400 response whose error is "20001" opens the
 * top-up hint instead; other responses show nothing.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.ChatInfo;
import com.gartatix.ml.bean.ErrorMessage;
import com.gartatix.ml.bean.RateBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.ObjectUtils;
import com.gartatix.ml.event.UpdateChatMessage;
import com.gartatix.ml.im.IMsendUtil;
import com.gartatix.ml.ui.fragment.TopUpHintFragment;
import com.gartatix.ml.util.SPUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

public class RedPacketActivity extends WCBaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.iv_top_up)
    TextView ivTopUp;
    @BindView(R.id.et_red_packet_number)
    EditText etRedPacketNumber;
    @BindView(R.id.et_leave_word)
    EditText etLeaveWord;
    @BindView(R.id.bt_send_red_packet)
    Button btSendRedPacket;

    //被转者的用户id
    private String userId;
    private String userName;
    /**
     * Does nothing when there is no activity or no recipient id. Only "userId" is put into the
     * intent here.
     */
    public static void start(Activity activity,String userId){
        if(activity==null|| TextUtils.isEmpty(userId)){
            return;
        }
        Intent intent = new Intent(activity,RedPacketActivity.class);
        intent.putExtra("userId",userId);
        activity.startActivity(intent);
    }

    @Override
    public int getlayout() {
        return R.layout.activity_red_packet;
    }

    @Override
    public void initData() {
        statusBarDarkFont(R.id.fl_bar);
        userId = getStringValue("userId");
        //发送给别人的对方名字
        userName = getStringValue("userName");
        getUserWallet();
    }

    @OnClick({R.id.ll_back, R.id.iv_top_up, R.id.bt_send_red_packet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                //点击关闭发送转账
                finish();
                break;
            case R.id.iv_top_up:
                //点击充值
                MyPurseActivity2.start(1,this);
                break;
            case R.id.bt_send_red_packet:
                //点击发送转账
                String number = etRedPacketNumber.getText().toString().trim();
                // Blank input and the exact text "0" are stopped here; any other text, such as
                // "0.5", is passed on as typed.
                if (TextUtils.isEmpty(number)||number.equals("0")) {
                    Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    sendRedPacket(number);
                    //转账
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送转账
     */
    public void sendRedPacket(final String moneyNumber) {
        // The sender id comes from the stored "user_id" preference and defaults to an empty
        // string. The request is skipped when the recipient id is empty.
        hideSoftInputView(etRedPacketNumber);
        String fromUser = (String) SPUtils.getParam("user_id","");
        if(TextUtils.isEmpty(userId)){
            return;
        }
        OkgoRequest.sendRedPacket2(this, userId
                , fromUser, moneyNumber, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = response.code();
                        // On 200 the rate request is started and the screen is finished at once;
                        // the message text is read later, in the rate callback.
                        if (code == 200) {
                            getRedPacketConvert(moneyNumber);
                            finish();
                        } else

                        if (code == 400) {
                            String content = response.body();
                            // If the body fails to parse, errorMessage stays null and handling
                            // ends silently. A 400 with any other error value also ends without
                            // feedback.
                            ErrorMessage errorMessage = null;
                            try {
                                Gson gson = new Gson();
                                errorMessage = gson.fromJson(content, ErrorMessage.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (errorMessage == null) {
                                return;
                            }
                            if ("20001".equals(errorMessage.getError())) {
                                TopUpHintFragment.start(RedPacketActivity.this);
                            }
                        }
                    }
                });
    }

    /**
     * 获取当前用户转账到金币的转换率
     */
    public void getRedPacketConvert(final String moneyNumber) {
        OkgoRequest.getConvertRate(new ResultGsonCallback<RateBean>(RateBean.class) {
            @Override
            public void onResultObject(RateBean bean) {
               // ObjectUtils combines the typed amount with the server rate; both the result and
               // the typed amount go into the chat message.
               String convertedAmount = ObjectUtils.Instace().getDoubleNumber(moneyNumber,bean.getRate());
                String text = etLeaveWord.getText().toString().trim();
                if(TextUtils.isEmpty(text)){
                    text = "我养你啊~";
                }
                // IMsendUtil returns the ChatInfo here and reports the send later through the
                // callback, which posts an UpdateChatMessage with the message and its success
                // flag.
                ChatInfo chatInfo = IMsendUtil.Instance().getRedPacket(userId, userName,
                        text, String.valueOf(convertedAmount), moneyNumber
                        , new IMsendUtil.IMMessageCase() {
                            @Override
                            public void onSendResult(IMMessage message, Boolean success) {
                                UpdateChatMessage msg = new UpdateChatMessage();
                                msg.setImMessage(message);
                                msg.setSuccessful(success);
                                EventBus.getDefault().post(msg);
                                finish();
                            }
                        });
                // The ChatInfo is posted once getRedPacket returns; the UpdateChatMessage comes
                // separately from the callback.
                EventBus.getDefault().post(chatInfo);
            }
        });
    }
    /**
     * 获取个人钱包信息
     */
    private void getUserWallet() {
        // This local userId is the current user's id from preferences, not the recipient held in
        // the field of the same name.
        String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserWallet(userId, new ResultGsonCallback<UserWalletBean>(UserWalletBean.class) {
            @Override
            public void onResultObject(UserWalletBean bean) {
                // The deposit is shown as is, through String.valueOf.
                tvMyMoney.setText(String.valueOf(bean.getDeposit()));
            }
        });
    }
}
