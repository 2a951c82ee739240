/*
 * Places a voice or video call after checking runtime permissions, the callee's do-not-disturb
 * settings and, for most callers, the wallet. requestCallphone checks permissions and hands off to
 * callPhone. callPhone stores the mode and listener in the singleton and starts getOtherUserInfo,
 * whose callback either calls at once or chains to getUserWallet and then compareDara. The mode
 * and listener are instance fields read by those later callbacks, so a new call started before the
 * previous chain ends replaces them.
 */
package com.gartatix.ml.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.lzy.okgo.model.Response;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class CallPhoneUtils2 {
    /**
     * Lazily created by Instance.
     */
    private static CallPhoneUtils2 callPhoneUtils;
    /**
     * Set by callPhone for each attempt and read by the asynchronous callbacks.
     */
    private boolean isCallVoice = false;
    private CallReuslt callReuslt;


    public interface  CallReuslt{
        void  onSuccessful();

        void  onFail();
    }

    private CallPhoneUtils2() {
    }


    public static CallPhoneUtils2 Instance() {
        if (callPhoneUtils == null) {
            callPhoneUtils = new CallPhoneUtils2();
        }
        return callPhoneUtils;
    }

    /**
     * Returns at once on a null activity or an empty callee id. Voice needs RECORD_AUDIO and
     * WRITE_EXTERNAL_STORAGE; video needs WRITE_EXTERNAL_STORAGE and CAMERA.
     */
    public void requestCallphone(AppCompatActivity activity, String otherUserId,
                                 boolean isCallVoice, CallReuslt callReuslt)
    {
        if (activity == null ||TextUtils.isEmpty(otherUserId)) {
            return;
        }
        String[] permissions = null;
        if (isCallVoice) {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        }

        Context context=  MyApplication.getContext();
        // At the first denied permission the whole set is requested with request code 10 and the
        // method returns without placing the call; nothing here resumes it after the grant. Only
        // when every permission is granted does control reach callPhone.
        for(int  i=0;i<permissions.length;i++)
        {
            int result = ContextCompat.checkSelfPermission(context, permissions[i]);
            if(result==PackageManager.PERMISSION_GRANTED)
            {

            }else if(result==PackageManager.PERMISSION_DENIED)
            {
                ActivityCompat.requestPermissions(activity,
                        permissions,
                        10);
                return;
            }
        }
        callPhone( activity,  otherUserId, isCallVoice,  callReuslt);

    }

    public void callPhone(FragmentActivity fragmentActivity,String otherUserId,
                          boolean isCallVoice,CallReuslt callReuslt) {
        if (TextUtils.isEmpty(otherUserId)) {
            return;
        }
        // Stored before any check so that onFail below and the later callbacks see this attempt's
        // listener and mode.
        this.isCallVoice = isCallVoice;
        this.callReuslt = callReuslt;
        // Calling one's own id shows a toast and reports failure.
        if (otherUserId.equals(UserUtils.getUserInfo().getUserId())) {
            Toast.makeText(MyApplication.getContext(), "不能自己呼叫自己", Toast.LENGTH_SHORT).show();
            onFail();
            return;
        }

        getOtherUserInfo(otherUserId, fragmentActivity);
    }



    /**
     * Checks the callee's settings before any charge check: voice needs isCall equal to 1 and
     * video needs isVideo equal to 1. Otherwise a do-not-disturb toast ends the attempt.
     */
    private void getOtherUserInfo(String otherUserId, FragmentActivity fragmentActivity) {
        OkgoRequest.getUserInfo(otherUserId, new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean userInfoBean) {
                if(isCallVoice&&userInfoBean.getIsCall()!=1)
                {
                    Toast.makeText(MyApplication.getContext(),"对方音频通话开启了勿扰",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!isCallVoice&&userInfoBean.getIsVideo()!=1)
                {
                    Toast.makeText(MyApplication.getContext(),"对方视频通话开启了勿扰",Toast.LENGTH_SHORT).show();
                    return;
                }

                // A host (isHost 1) calling a non-host goes straight to the call screen with no
                // wallet check; every other pairing must pass compareDara.
                if(UserUtils.getUserInfo().getIsHost()==1&&userInfoBean.getIsHost()!=1)
                {
                    if (isCallVoice) {
                        VAChatActivity.outgoingCall(MyApplication.getContext(), otherUserId, AVChatType.AUDIO.getValue(), 1);
                    } else {
                        VideoChatActivity.outgoingCall(MyApplication.getContext(), otherUserId, AVChatType.VIDEO.getValue(), 1);
                    }
                }else {
                    getUserWallet(userInfoBean, fragmentActivity);
                }
            }

            @Override
            public void onFail(Response<String> response) {
                // Keeps the base callback's failure handling, then passes the failure on to the
                // listener.
                super.onFail(response);
                CallPhoneUtils2.this.onFail();
            }
        });
    }


    /**
     * Fetches the logged-in user's wallet, using the id saved under user_id.
     */
    private void getUserWallet(UserInfoBean userInfoBean, FragmentActivity fragmentActivity) {
        String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserWallet(userId, new ResultGsonCallback<UserWalletBean>(UserWalletBean.class) {
            @Override
            public void onResultObject(UserWalletBean userWalletBean) {
                compareDara(userInfoBean, userWalletBean,fragmentActivity);
            }

            @Override
            public void onFail(Response<String> response) {
                super.onFail(response);
                CallPhoneUtils2.this.onFail();
            }
        });
    }



    /**
     * Places the call only when the deposit covers the callee's price for the mode, chatPrice for
     * voice or videoPrice for video. Example: price "50" with deposit 49 gives onFail and
     * BuyGoldDialog; deposit 50 succeeds because only deposit < price fails. A price that isn't an
     * integer leaves the required amount at 0.
     */
    private void compareDara(UserInfoBean userInfoBean, UserWalletBean userWalletBean, FragmentActivity fragmentActivity) {
        int chatPrice = 0;
        try {
            chatPrice = Integer.valueOf(isCallVoice ? userInfoBean.getChatPrice() : userInfoBean.getVideoPrice());
        } catch (Exception e) {
            e.printStackTrace();
            onFail();
        }
        if (userWalletBean == null || userWalletBean.getDeposit() < chatPrice) {
            onFail();
            // Without an activity the dialog can't be shown, so only the failure is reported.
            if (fragmentActivity != null)
                new BuyGoldDialog(fragmentActivity).builder().setCanceledOnTouchOutside(false).show();
        } else {
            onsuccessful();
            String accid = userInfoBean.getUserId();
            if (isCallVoice) {
                VAChatActivity.outgoingCall(MyApplication.getContext(), accid, AVChatType.AUDIO.getValue(), 1);
            } else {
                VideoChatActivity.outgoingCall(MyApplication.getContext(), accid, AVChatType.VIDEO.getValue(), 1);
            }
        }

    }



    /**
     * Both notifiers do nothing when callPhone was given a null listener.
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

}
