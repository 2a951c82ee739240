/*
 * Adapts ChatAudioRecorderButton through its two hooks: canRecord gates each press on the flag
 * from setHasPermission, and changeState passes every state to the BtnStateListener after the base
 * has updated the text. setAudioFinishRecorderListener wraps the caller's listener so millisecond
 * lengths arrive as float seconds.
 */
package com.gartatix.ml.util.audio;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vest voice-signature recorder: a ChatAudioRecorderButton that records only once the
 * microphone permission is known to be granted (else reports noPermission), tells its
 * BtnStateListener each state and reports the length in seconds.
 */
public class AudioRecorderButton extends ChatAudioRecorderButton {

    /**
     * False until set, so every press reports noPermission and records nothing until
     * setHasPermission(true).
     */
    private boolean hasPermission;
    private BtnStateListener btnStateListener;

    public AudioRecorderButton(Context context) {
        super(context);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public void setOnBtnStateListener(BtnStateListener btnStateListener) {
        this.btnStateListener = btnStateListener;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        super.setAudioFinishRecorderListener(new ChatAudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(long millis, String filePath) {
                // Float division keeps fractions, e.g. 2350 ms gives 2.35 seconds.
                listener.onFinish(millis / 1000f, filePath);
            }
        });
    }

    @Override
    protected boolean canRecord() {
        if (!hasPermission && btnStateListener != null) {
            btnStateListener.noPermission();
        }
        return hasPermission;
    }

    @Override
    protected void changeState(int state) {
        // Base first, so the button text is already updated when the listener hears the state.
        super.changeState(state);
        if (btnStateListener == null) {
            return;
        }
        if (state == STATE_RECORDING) {
            btnStateListener.onRecording();
        } else if (state == STATE_WANT_CANCEL) {
            btnStateListener.onCancel();
        } else {
            // STATE_NORMAL and any other value map to onNormal.
            btnStateListener.onNormal();
        }
    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public interface BtnStateListener {
        void onNormal();

        void onRecording();

        void onCancel();

        void noPermission();
    }
}
