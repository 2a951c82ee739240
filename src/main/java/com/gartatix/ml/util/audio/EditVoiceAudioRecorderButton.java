/*
 * Wraps the caller's listener in a base listener that forwards onStart and converts onFinish's
 * milliseconds to whole seconds.
 */
package com.gartatix.ml.util.audio;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The voice-signature recorder: a ChatAudioRecorderButton that reports the length in whole
 * seconds.
 */
public class EditVoiceAudioRecorderButton extends ChatAudioRecorderButton {

    public EditVoiceAudioRecorderButton(Context context) {
        super(context);
    }

    public EditVoiceAudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        super.setAudioFinishRecorderListener(new ChatAudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onFinish(long millis, String filePath) {
                // Integer division truncates, e.g. 2999 ms gives 2 seconds; the base's one-second
                // minimum means the result is at least 1.
                listener.onFinish(millis / 1000, filePath);
            }
        });
    }

    public interface AudioFinishRecorderListener {
        void onStart();

        void onFinish(long seconds, String filePath);
    }
}
