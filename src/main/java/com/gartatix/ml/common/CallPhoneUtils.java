/*
 * Starts an outgoing voice or video call from a shared singleton, after checking that the
 * logged-in user can pay for it. The chain runs getUserCall or getUserInfo, then getUserWallet,
 * then compareDara. Each step is a server request whose callback starts the next one, so results
 * arrive asynchronously. The mode chosen with setCallVoice, the last parsed wallet and the
 * CallReuslt listener live in instance fields shared by every caller. Set the mode and listener
 * before starting the chain, since the callbacks read them only when they fire.
 */
package com.gartatix.ml.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.fragment.TopUpHintFragment;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.json.JSONException;
import org.json.JSONObject;

public class CallPhoneUtils {
    /**
     * Lazily created by Instance; the network callbacks also reach the instance through this
     * field.
     */
    private static CallPhoneUtils callPhoneUtils;
    /**
     * Written by the wallet callbacks and read by compareDara to compare the deposit against the
     * price.
     */
    private UserWalletBean userWalletBean;
    /**
     * True picks audio and false picks video, for both the price lookup and the call screen; video
     * is the default.
     */
    private boolean isCallVoice = false;
    private CallReuslt callReuslt;

    public CallReuslt getCallReuslt() {
        return callReuslt;
    }

    public void setCallReuslt(CallReuslt callReuslt) {
        this.callReuslt = callReuslt;
    }

    /**
     * Receives the outcome of compareDara and of the failure points before it.
     */
    public interface  CallReuslt{
        void  onSuccessful();

        void  onFail();
    }


    public boolean isCallVoice() {
        return isCallVoice;
    }

    /**
     * Returns the singleton so calls can be chained, e.g.
     * Instance().setCallVoice(true).getUserCall(activity).
     */
    public CallPhoneUtils setCallVoice(boolean callVoice) {
        isCallVoice = callVoice;
        return callPhoneUtils;
    }

    private CallPhoneUtils() {
    }


    public static CallPhoneUtils Instance() {
        if (callPhoneUtils == null) {
            callPhoneUtils = new CallPhoneUtils();
        }
        return callPhoneUtils;
    }

    /**
     * Opens the call screen directly with no price or wallet check, picking the audio or video
     * activity by isCallVoice.
     */
    public void callPhone(String accid) {
        if (isCallVoice) {
            VAChatActivity.outgoingCall(MyApplication.getContext(), accid, AVChatType.AUDIO.getValue(), 1);
        } else {
            VideoChatActivity.outgoingCall(MyApplication.getContext(), accid, AVChatType.VIDEO.getValue(), 1);
        }
    }

    /**
     * Asks the server for a user to call; the response must be JSON with a userId field.
     */
    public void getUserCall(FragmentActivity fragmentActivity) {
        OkgoRequest.getUserCall(new ResultCallback() {


            @Override
            public void onResult(String result) {
                String userId = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    userId = jsonObject.getString("userId");
                } catch (JSONException e) {
                    callPhoneUtils.onFail();
                    e.printStackTrace();
                }

                String str = (String) SPUtils.getParam("user_id", "");
                // An empty id, or one equal to the logged-in user's stored id, means nobody is
                // free. Non-VIP users (isVip other than 1) get the top-up hint and VIP users get a
                // busy toast.
                if (TextUtils.isEmpty(userId) || str.equals(userId)) {
                    callPhoneUtils.onFail();
                    if (UserUtils.getUserInfo().getIsVip() != 1) {
                        TopUpHintFragment.start(fragmentActivity.getSupportFragmentManager(), true, "您当前为非VIP用户，暂时无法接通");
                    } else {
                        ToastUtils.showToast(MyApplication.getContext(),"当前主播正忙");
                    }
                } else {
                    // Continues the chain with the returned user.
                    getUserInfo(userId, fragmentActivity);
                }
            }
        });
    }

    /**
     * Loads the callee's profile and passes it on to the wallet check. An empty id stops here
     * silently, and the caller's own id only shows a toast; neither case calls the listener.
     */
    public void getUserInfo(String stringExtra, FragmentActivity fragmentActivity) {
        if (TextUtils.isEmpty(stringExtra)) {
            return;
        }
        if (stringExtra.equals(UserUtils.getUserInfo().getUserId())) {
            Toast.makeText(MyApplication.getContext(), "不能自己呼叫自己", Toast.LENGTH_SHORT).show();
        } else {
            OkgoRequest.getUserInfo(stringExtra, new ResultCallback() {
                @Override
                public void onResult(String result) {
                    UserInfoBean userInfoBean=null;
                    Gson gson = new Gson();
                    try {
                        userInfoBean = gson.fromJson(result, UserInfoBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callPhoneUtils.onFail();
                    }
                    // A body Gson can't turn into a UserInfoBean ends the chain after onFail.
                    if (userInfoBean != null) {
                        getUserWallet(userInfoBean, fragmentActivity);
                    }

                }
            });
        }
    }


    /**
     * Fetches the wallet of the logged-in user (the id saved under user_id), not the callee, then
     * runs compareDara with the callee's profile.
     */
    public void getUserWallet(UserInfoBean userInfoBean, FragmentActivity fragmentActivity) {
        String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserWallet(userId, new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    Gson gson = new Gson();
                    userWalletBean = gson.fromJson(result, UserWalletBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    CallPhoneUtils.this.onFail();
                }
                compareDara(userInfoBean,fragmentActivity);
            }
        });
    }

    /**
     * Same as the other overload, but the wallet owner's id is passed in explicitly.
     */
    public void getUserWallet(UserInfoBean userInfoBean, String userId, FragmentActivity fragmentActivity) {
        OkgoRequest.getUserWallet(userId, new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    Gson gson = new Gson();
                    userWalletBean = gson.fromJson(result, UserWalletBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    CallPhoneUtils.this.onFail();
                }
                compareDara(userInfoBean,fragmentActivity);
            }
        });
    }

    /**
     * Reads the price for the mode, chatPrice for voice or videoPrice for video, and places the
     * call only if the deposit covers it. Example: price "30" with deposit 20 fails and opens
     * BuyGoldDialog; deposit 30 passes, since only deposit < price fails. A price that isn't an
     * integer leaves chatPrice at 0.
     */
    public void compareDara(UserInfoBean userInfoBean, FragmentActivity fragmentActivity) {
        int chatPrice = 0;
        try {
            chatPrice = Integer.valueOf(isCallVoice ? userInfoBean.getChatPrice() : userInfoBean.getVideoPrice());
        } catch (Exception e) {
            e.printStackTrace();
            onFail();
        }
        if (userWalletBean == null || userWalletBean.getDeposit() < chatPrice) {
            onFail();
            // The dialog needs an activity, so with a null one only the failure is reported.
            if (fragmentActivity != null)
                new BuyGoldDialog(fragmentActivity).builder().setCanceledOnTouchOutside(false).show();
        } else {
            onsuccessful();
            // The callee's profile id serves as the call account id.
            String accid = userInfoBean.getUserId();
            if (isCallVoice) {
                VAChatActivity.outgoingCall(MyApplication.getContext(), accid, AVChatType.AUDIO.getValue(), 1);
            } else {
                VideoChatActivity.outgoingCall(MyApplication.getContext(), accid, AVChatType.VIDEO.getValue(), 1);
            }
        }

    }

    /**
     * Both notifiers do nothing when no listener is set.
     */
    private void onsuccessful() {
        if(callReuslt==null)
        {
            return;
        }
        callReuslt.onSuccessful();
    }

    private void onFail() {
        if(callReuslt==null)
        {
            return;
        }
        callReuslt.onFail();
    }

    /**
     * Starts an activity from the application context. FLAG_ACTIVITY_NEW_TASK is required because
     * that context is not an activity, and SINGLE_TOP reuses an instance already on top.
     */
    public void startActivity(Class<?> classs) {
        Context context = MyApplication.getContext();
        Intent intent = new Intent(context, classs);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
