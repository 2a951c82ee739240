/*
 * Shows reject and answer buttons, plus mute and speaker toggles that keep their on/off state in
 * the view's selected flag and apply it through the system AudioManager. openSpeaker and
 * closeSpeaker share currVolume, so the voice-call volume saved on opening is restored on closing.
 * A task posted during construction clicks both toggles once, so both start selected.
 */
package com.gartatix.ml.view.CallPhone;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.R;

/***
 * 呼叫中界面、接听中界面
 */

public class WaitingCallPhoneView extends LinearLayout {

    private LinearLayout mLlVaReject;
    private LinearLayout mLlVaAnswer;
    private TextView muteTv;
    private TextView hanlefreeTv;
    /**
     * Voice-call volume saved by openSpeaker; it stays 0 until openSpeaker first runs.
     */
    private int currVolume;
    private Context mContext;

    public WaitingCallPhoneView(Context context) {
        this(context, null);
    }

    public WaitingCallPhoneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.view_waiting_callphone, this);

        assignViews();
    }

    private void assignViews() {
        mLlVaReject = findViewById(R.id.ll_va_reject);
        mLlVaAnswer = findViewById(R.id.ll_va_answer);
        muteTv = findViewById(R.id.chat_mute_tv);
        hanlefreeTv = findViewById(R.id.chat_handlefree_tv);


        hanlefreeTv.setOnClickListener(v -> {
            if (v.isSelected()) {
                v.setSelected(false);
                closeSpeaker();
            } else {
                v.setSelected(true);
                openSpeaker();
            }
        });
        muteTv.setOnClickListener(v -> {

            if (v.isSelected()) {
                v.setSelected(false);
            } else {
                v.setSelected(true);
            }
            //打开或关闭静音
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // isStreamMute exists only from API 23, so on older devices the stream is taken as
            // unmuted.
            boolean muteSate = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                muteSate = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
            // There is nothing to change when the selection already matches the stream, e.g.
            // selected while the stream is already muted.
            if (v.isSelected() == muteSate)
                return;
            // In AudioManager, 100 is ADJUST_UNMUTE and -100 is ADJUST_MUTE; flags 0 shows no
            // volume UI.
            if (muteSate)
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
            else
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, 0);
        });

        // Posted, so it runs after the constructor returns with both listeners set; speaker is
        // clicked before mute.
        post(() -> {
            //默认打开免提
            hanlefreeTv.performClick();
            //默认打开静音
            muteTv.performClick();
        });
    }

    public void openSpeaker() {
        try {
            AudioManager localAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            localAudioManager.setMode(AudioManager.MODE_IN_CALL);
            // The current volume is saved on every call, even when the speaker is already on.
            currVolume = localAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            // Only when the speaker was off is it turned on and the voice-call stream raised to
            // its maximum.
            if (!localAudioManager.isSpeakerphoneOn()) {
                localAudioManager.setSpeakerphoneOn(true);
                localAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        localAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeSpeaker() {
        try {
            AudioManager localAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (localAudioManager != null) {
                if (!localAudioManager.isSpeakerphoneOn()) {
                    return;
                } else {
                    localAudioManager.setSpeakerphoneOn(false);
                    // Restores the level captured by the last openSpeaker; the audio mode set
                    // there is left as is.
                    localAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     *
     * @param isAnswer 是否是接听
     * @param rejectOnClick 拒绝或挂断
     * @param answerOnClick 接听
     */
    public void setOnClick(boolean isAnswer, OnClickListener rejectOnClick, OnClickListener answerOnClick) {
        ((TextView) findViewById(R.id.tv_hungup)).setText(isAnswer ? "拒绝" : "挂断");
        // Set whatever isAnswer is, so a null rejectOnClick removes the listener.
        mLlVaReject.setOnClickListener(rejectOnClick);
        // The answer button is shown and wired only when isAnswer is true; otherwise it is hidden
        // and its listener left untouched.
        if (isAnswer) {
            mLlVaAnswer.setVisibility(VISIBLE);
            mLlVaAnswer.setOnClickListener(answerOnClick);
        } else
            mLlVaAnswer.setVisibility(GONE);
    }

    public void setCalling(boolean b) {
        // true hides the answer button and shows both toggles; false does the reverse without
        // touching any listener.
        if (b) {
            mLlVaAnswer.setVisibility(GONE);
            muteTv.setVisibility(VISIBLE);
            hanlefreeTv.setVisibility(VISIBLE);
        } else {
            mLlVaAnswer.setVisibility(VISIBLE);
            muteTv.setVisibility(GONE);
            hanlefreeTv.setVisibility(GONE);
        }
    }
}
