/*
 * Runs a touch-driven state machine: NORMAL, RECORDING and WANT_CANCEL, where the last two both
 * mean the recorder is running. ACTION_DOWN calls start, which makes a new file and MediaRecorder;
 * moves switch between the two running states; ACTION_UP or ACTION_CANCEL calls finish, which
 * stops and releases the recorder, returns to NORMAL and then reports the file or deletes it.
 * Subclasses hook in through canRecord and changeState.
 */
package com.gartatix.ml.util.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;

/**
 * Hold to talk: pressing starts recording through MediaRecorder, releasing stops it and reports
 * the file and its length in milliseconds. Sliding the finger up off the button (when cancel is
 * on) and releasing there throws the recording away; so does a recording shorter than a second
 * or one that fails. complete() ends a running recording as if released.
 */
public class ChatAudioRecorderButton extends AppCompatButton {

    protected static final int STATE_NORMAL = 1;
    protected static final int STATE_RECORDING = 2;
    protected static final int STATE_WANT_CANCEL = 3;
    /**
     * Milliseconds; shorter recordings are deleted and reported as failures.
     */
    private static final long MIN_LENGTH = 1000;

    /**
     * 50dp in pixels, measured upward from the button's top edge.
     */
    private final int cancelDistance;
    private int state = STATE_NORMAL;
    /**
     * On by default; when off, a move never enters WANT_CANCEL.
     */
    private boolean cancel = true;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private AudioFinishRecorderListener audioFinishRecorderListener;

    public ChatAudioRecorderButton(Context context) {
        this(context, null);
    }

    public ChatAudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        cancelDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener audioFinishRecorderListener) {
        this.audioFinishRecorderListener = audioFinishRecorderListener;
    }

    /**
     * Whether sliding up off the button cancels the recording.
     */
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void complete() {
        if (state != STATE_NORMAL) {
            // finish(false): even from WANT_CANCEL the file is kept if it reached a second and
            // stopped cleanly.
            finish(false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press while already recording is ignored, and canRecord may refuse the press.
                if (state == STATE_NORMAL && canRecord()) {
                    start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_NORMAL && cancel) {
                    // getY is relative to the button's top and goes negative above it, e.g. at
                    // density 3 the finger must be more than 150 px above to cancel; moving back
                    // down returns to RECORDING.
                    changeState(event.getY() < -cancelDistance ? STATE_WANT_CANCEL : STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != STATE_NORMAL) {
                    // ACTION_CANCEL, as when a parent takes over the gesture, always discards.
                    finish(state == STATE_WANT_CANCEL || event.getAction() == MotionEvent.ACTION_CANCEL);
                }
                break;
            default:
                break;
        }
        // Consumes every event so the button keeps receiving the moves and release of the gesture.
        return true;
    }

    /**
     * Whether a press may start recording.
     */
    protected boolean canRecord() {
        return true;
    }

    protected void changeState(int state) {
        this.state = state;
        if (state == STATE_RECORDING) {
            setText("松开 结束");
        } else if (state == STATE_WANT_CANCEL) {
            setText("松开手指，取消发送");
        } else {
            setText("按住 说话");
        }
    }

    private void start() {
        // Files go in a voice folder under the app cache, named by the start time in milliseconds.
        File dir = new File(getContext().getCacheDir(), "voice");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            // MediaRecorder needs source, format, encoder and output file set before prepare, and
            // prepare before start; a failure at any step lands in the catch.
            recorder.start();
        } catch (Exception e) {
            // 没有录音权限或麦克风被占用
            recorder.release();
            recorder = null;
            // The partial file is removed and the state stays NORMAL, so the next press tries
            // afresh.
            file.delete();
            if (audioFinishRecorderListener != null) {
                audioFinishRecorderListener.onRecordFail();
            }
            return;
        }
        // Timed only after start succeeds, so setup time is not counted.
        startTime = System.currentTimeMillis();
        changeState(STATE_RECORDING);
        if (audioFinishRecorderListener != null) {
            audioFinishRecorderListener.onStart();
        }
    }

    private void finish(boolean cancelled) {
        // Taken before stop, so the time stop itself takes is not counted.
        long length = System.currentTimeMillis() - startTime;
        boolean failed = false;
        try {
            // MediaRecorder.stop throws when no valid data was captured, e.g. right after start;
            // that counts as failed.
            recorder.stop();
        } catch (RuntimeException e) {
            failed = true;
        }
        recorder.release();
        recorder = null;
        // Back to NORMAL before any listener call.
        changeState(STATE_NORMAL);
        // E.g. 800 ms uncancelled gives false and the file is deleted; 1500 ms keeps it.
        boolean keep = !cancelled && !failed && length >= MIN_LENGTH;
        if (!keep) {
            file.delete();
        }
        // Without a listener a kept file stays on disk and nothing is reported.
        if (audioFinishRecorderListener == null) {
            return;
        }
        if (keep) {
            audioFinishRecorderListener.onFinish(length, file.getAbsolutePath());
        } else {
            audioFinishRecorderListener.onRecordFail();
        }
    }

    /**
     * onStart and onRecordFail have empty bodies, so only onFinish must be written.
     */
    public abstract static class AudioFinishRecorderListener {

        public void onStart() {
        }

        /**
         * @param seconds the length in milliseconds
         */
        public abstract void onFinish(long seconds, String filePath);

        public void onRecordFail() {
        }
    }
}
