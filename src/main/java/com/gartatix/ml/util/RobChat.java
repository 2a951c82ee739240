/*
 * Runs one grab-chat session: it shows a RobChatPopWindow, loads free icons, and polls the server
 * for a user while a one-second Timer counts toward a timeout. A successful match shows that user
 * in the window and stops the timer; button presses come back through onClick, where the window's
 * current state decides between closing, searching again, starting a call, opening the purse
 * screen or showing a profile. Setting robChatPopWindow to null ends the session, and the timer
 * thread and callbacks check it before touching the window.
 */
package com.gartatix.ml.util;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.RobChatUserInfoBean;
import com.gartatix.ml.common.CallPhoneUtils;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity2;
import com.gartatix.ml.ui.fragment.TopUpHintFragment;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.popupwindow.RobChatPopWindow;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 抢聊类
 */

public class RobChat implements RobChatPopWindow.RobChatListener {
    /*抢聊窗*/
    private RobChatPopWindow robChatPopWindow;
    private String userId;
    FragmentActivity fragmentActivity;

    /**
     * The Handler field is created during construction, so it is bound to the constructing
     * thread's looper and timer updates are posted there.
     */
    public RobChat(String userId,FragmentActivity fragmentActivity) {
        this.userId = userId;
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * 开始抢聊
     *
     * @param layout
     */
    public void startRobChat(View layout) {
        robChatPopWindow = new RobChatPopWindow();
        robChatPopWindow.setRobChatListener(this);
        robChatPopWindow.show(layout);
        requestFreeUserLogo();
        // Users with sex 1 get an immediate request; others wait for the timer's first even tick,
        // two seconds in.
        if(UserUtils.getUserInfo().getSex() ==1) {
            Log.e("startRobChat");
            requestUser();
        }
        startTimer();
        robChatPopWindow.startAnimation();
    }

    private int error_count;
    /**
     * error_count is never reset, so at most three failed requests are retried over the life of
     * this object.
     */
    private static int MAX_ERROR_COUNT = 3;
    /**
     * 请求可抢聊用户信息
     */
    private void requestUser() {
        ApiManager.getRobChatUser(userId, new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                // Replies that arrive after the window was closed are dropped.
                if (robChatPopWindow == null)
                    return;
                RobChatUserInfoBean infoBean = GsonUtil.GsonToBean(data, RobChatUserInfoBean.class);
                if (infoBean != null) {
                    // A parsed user ends polling: the timer is cancelled and cleared, so the
                    // timeout tick never comes.
                    robChatPopWindow.selectSuccessView(infoBean);
                    if(timer != null){
                        timer.cancel();
                        timer = null;
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if(error_count < MAX_ERROR_COUNT){
                    error_count++;
                    requestUser();
                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onBefore() {

            }
        });
    }

    private static int MAX_COUNT = 15;
    private int current_count;

    @Override
    public void onClick(int state, View layout) {
        int cur_view = robChatPopWindow.getmState();
        switch (state) {
            case 1:
                // In state 1 the first button ends the session; in any other state it starts a new
                // search and restarts the count from zero.
                if (cur_view == 1) {
                    robChatPopWindow.close();
                    if(timer != null){
                        timer.cancel();
                    }
                    robChatPopWindow = null;
                } else {
                    robChatPopWindow.selectRobChat();
                    if(timer != null){
                        timer.cancel();
                    }
                    timer = new Timer();
                    startTimer();
                }
                break;
            case 2: //选择用户抢聊
                if (cur_view == 1) {
                    MyPurseActivity2.start(1, (Activity) layout.getContext());
                    //充值
                } else if (cur_view == 2) {
                    // In state 2 a match is shown; a non-VIP user gets a top-up hint, and the
                    // early return leaves the window open.
                    if (UserUtils.getUserInfo().getIsVip() != 1) {
                        //去开通VIP
                        TopUpHintFragment.start(fragmentActivity.getSupportFragmentManager(),true, "您当前为非VIP用户，暂时无法接通");
                        return;
                    }
                    RobChatUserInfoBean infoBean = robChatPopWindow.getUserInfoBean();
                    // Call type 2 starts the call with setCallVoice(false); every other type uses
                    // true.
                    if(infoBean.getCallType() == 2){
                        CallPhoneUtils callPhoneUtils = CallPhoneUtils.Instance();
                        callPhoneUtils.setCallVoice(false);
                        callPhoneUtils.getUserInfo(infoBean.getUserId(), fragmentActivity);
                    }else {
                        CallPhoneUtils callPhoneUtils = CallPhoneUtils.Instance();
                        callPhoneUtils.setCallVoice(true);
                        callPhoneUtils.getUserInfo(infoBean.getUserId(), fragmentActivity);
                    }
                    //聊天
                } else {
                    MyPurseActivity2.start(1, (Activity) layout.getContext());
                    //充值
                }
                // Once a purse screen or a call has been started, the window closes and the
                // session ends.
                robChatPopWindow.close();
                robChatPopWindow = null;
                break;
            case 4:
                // The fourth button opens the profile of the user the window currently shows.
                RobChatUserInfoBean userInfoBean = robChatPopWindow.getUserInfoBean();
                MyInfoActivity.start(userInfoBean.getUserId(), (Activity) layout.getContext());
                //查看用户信息
                break;
        }
    }

    /**
     * 请求免费头像列表
     */
    private void requestFreeUserLogo() {
        ApiManager.getRobChatFreeIcon(userId, new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                // Null data, a closed window or an empty list leave the window as it is.
                if (data == null)
                    return;
                if (robChatPopWindow == null)
                    return;
                List<String> iconList = GsonUtil.GsonToList(data, String.class);
                if (iconList.size() == 0)
                    return;
                robChatPopWindow.setzIcon(iconList);
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    Handler mMain = new Handler();
    Timer timer;

    /**
     * Ticks start after one second and repeat each second. Counts 1 to 15 update the time view on
     * the handler's thread, and even counts (2, 4, ... 14) request a user; count 16 cancels the
     * timer and posts the timeout to the window.
     */
    private void startTimer() {
        current_count = 0;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                current_count++;
                if (current_count > MAX_COUNT) {
                    timer.cancel();
                    if (robChatPopWindow != null) {
                        mMain.post(new Runnable() {
                            @Override
                            public void run() {
                                // The window is checked again inside the posted runnable, since it
                                // may close between posting and running.
                                if (robChatPopWindow != null)
                                    robChatPopWindow.timerTimeOut();
                            }
                        });
                    }
                } else {
                    // A session closed between ticks stops the timer on the next tick.
                    if (robChatPopWindow == null) {
                        timer.cancel();
                        return;
                    }
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            if (robChatPopWindow != null)
                                robChatPopWindow.updateTimeView(current_count);
                        }
                    });
                    if(current_count % 2 == 0){
                        requestUser();
                    }
                }
            }
        }, 1000, 1000);
    }
}
