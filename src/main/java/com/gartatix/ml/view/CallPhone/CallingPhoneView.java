/*
 * Shows the in-call controls: the mute, speaker and hang-up areas are looked up after inflation,
 * and setAVChatData must then be called to attach an AVChatController and wire the buttons. Until
 * that call none of the three areas reacts to taps. The mute and speaker handlers flip a local
 * flag that picks the icon and then ask the controller to toggle. Neither flag is read back from
 * the controller, so each icon follows the count of taps.
 */
package com.gartatix.ml.view.CallPhone;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gartatix.ml.R;
import com.netease.nim.avchatkit.controll.AVChatController;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/***
 * 通话中界面
 */

public class CallingPhoneView extends LinearLayout {

    private LinearLayout mLlVaHf;

    private LinearLayout mLlVaMute;

    private LinearLayout mLlVaHangUp;

    private boolean isMute = false;//是否静音
    private boolean isHF = false;//扬声器是否打开
    private ImageView mIvVaHf;
    private ImageView mIvVaMute;
    private AVChatController avChatController;

    public CallingPhoneView(Context context) {
        this(context, null);
    }

    public CallingPhoneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_callphone, this);

        assignViews();
    }

    private void assignViews() {
        mLlVaHf = findViewById(R.id.ll_va_hf);
        mIvVaHf = findViewById(R.id.iv_va_hf);
        mLlVaHangUp = findViewById(R.id.ll_va_hang_up);
        mLlVaMute = findViewById(R.id.ll_va_mute);
        mIvVaMute = findViewById(R.id.iv_va_mute);
    }

    public void setAVChatData(Activity activity, AVChatData avChatData, OnClickListener hangUpOnClickListener) {
        // A null activity or data returns before any listener is set, the hang-up listener
        // included.
        if (activity == null || avChatData == null)
            return;
        // A new controller is built on each call, and the click handlers read this field, so after
        // a second call they toggle the newest controller.
        avChatController = new AVChatController(activity, avChatData);

        mLlVaMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isMute = !isMute;
                mIvVaMute.setImageResource(isMute ? R.mipmap.mute2 : R.mipmap.mute1);

                avChatController.toggleMute();
            }
        });

        mLlVaHf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isHF = !isHF;
                mIvVaHf.setImageResource(isHF ? R.mipmap.hf2 : R.mipmap.hf1);
                avChatController.toggleSpeaker();
            }
        });

        // A null listener leaves any hang-up listener from an earlier call in place.
        if (hangUpOnClickListener != null)
            mLlVaHangUp.setOnClickListener(hangUpOnClickListener);
    }
}
