/*
 * Records a voice clip of 10 to 60 seconds with a press-and-hold ChatAudioRecorderButton, shows
 * the elapsed time in a Chronometer, uploads an accepted clip through OssManager and plays it
 * back. The recorder's onStart calls startRecord. Its onFinish calls endRecord, then either resets
 * through restartRecord when the clip is too short or stores the path and calls saveVoice. At 60
 * seconds the tick listener stops the chronometer and completes the recorder. restartRecord clears
 * voicefilePath and voiceUrl, which playerVoice and the getters read, and setOnListene must supply
 * the Activity before saveVoice will upload.
 */
package com.gartatix.ml.view.certification;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.common.VoicePlayUtils;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.audio.ChatAudioRecorderButton;
import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;

public class CertificationRecordView extends LinearLayout {
    private ChatAudioRecorderButton audio_record;
    private Chronometer chronometer;
    private TextView tv_status_record;
    private View tv_record_end;
    private View tv_record_restart;
    private Button bt_certification_next;
    private ImageView iv_player_voice;
    /**
     * Local path of the last accepted clip; an empty value is what playerVoice treats as no
     * recording.
     */
    private String voicefilePath;
    private Activity activity;
    /**
     * Remote URL, set only when the upload succeeds; while it is empty, playback falls back to the
     * local file.
     */
    private String voiceUrl;
    /**
     * Length of the accepted clip in whole seconds, as text; it is set together with voiceUrl, and
     * restartRecord does not clear it.
     */
    private String audioUrlTime;

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getAudioUrlTime() {
        return audioUrlTime;
    }

    public String getVoicefilePath() {
        return voicefilePath;
    }

    public CertificationRecordView(Context context) {
        this(context,null);
    }

    public CertificationRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_certification_record_view,this);
        initView();
    }

    private void initView() {
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        tv_status_record = (TextView) findViewById(R.id.tv_status_record);
        tv_record_end = findViewById(R.id.tv_record_end);
        bt_certification_next = (Button) findViewById(R.id.bt_certification_next);
        tv_record_restart = findViewById(R.id.tv_record_restart);
        audio_record = (ChatAudioRecorderButton) findViewById(R.id.audio_record);

        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Elapsed milliseconds since the base that startRecord sets; at 60000 the
                // recording is forced to complete, which caps clips at 60 seconds.
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                if (time >= 60000) {
                    chronometer.stop();
                    audio_record.complete();
                }
            }
        });
        audio_record.setAudioFinishRecorderListener(new ChatAudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onStart() {
                startRecord();
            }

            @Override
            public void onFinish(long seconds, String filePath) {
                endRecord();
                // The value is divided by 1000 before the 10-second check, so 9500 gives 9 under
                // integer division and is rejected, while 10000 gives 10 and is kept.
                if (seconds/1000 < 10) {
                    Toast.makeText(audio_record.getContext(), "录音应在10-60s时长", Toast.LENGTH_SHORT).show();
                    // Resets the controls so the user can hold the button and record again.
                    restartRecord();
                    return;
                }
                voicefilePath = filePath;
                saveVoice(filePath, seconds/1000);
            }

            @Override
            public void onRecordFail() {
                // The chronometer is stopped as well, so it does not keep ticking after a failed
                // recording.
                restartRecord();
                chronometer.stop();
            }
        });
        tv_record_restart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                restartRecord();
            }
        });

        iv_player_voice = (ImageView) findViewById(R.id.iv_player_voice);
        iv_player_voice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                playerVoice();
            }
        });

        // Starts the view in the idle state, with an empty path and URL.
        restartRecord();
    }

    public void startRecord(){
        chronometer.start();
        int textRed = ContextCompat.getColor(chronometer.getContext(), R.color.red2);
        chronometer.setTextColor(textRed);
        tv_status_record.setTextColor(textRed);
        tv_status_record.setText("正在录制");
        bt_certification_next.setBackgroundResource(R.drawable.shape_corner30_solid_gray);
        // The base is reset after start, so the display and the 60-second tick check both count
        // from this press.
        chronometer.setBase(SystemClock.elapsedRealtime());
    }

    public void endRecord(){
        // Swaps the recorder button for the end and restart controls and turns the next button red
        // again.
        chronometer.stop();
        tv_record_end.setVisibility(VISIBLE);
        tv_record_restart.setVisibility(VISIBLE);
        bt_certification_next.setBackgroundResource(R.drawable.shape_corner30_solid_red4);
        tv_status_record.setVisibility(GONE);
        audio_record.setVisibility(GONE);
    }

    public void restartRecord(){
        // Stops any playback first, so a clip being discarded is not still heard.
        VoicePlayUtils.getInstance().stopVoice();
        tv_record_restart.setVisibility(GONE);
        tv_record_end.setVisibility(GONE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        int textRed = ContextCompat.getColor(chronometer.getContext(), R.color.gray_4a);
        chronometer.setTextColor(textRed);
        tv_status_record.setTextColor(textRed);
        tv_status_record.setText("长按录制");
        bt_certification_next.setBackgroundResource(R.drawable.shape_corner30_solid_red4);
        audio_record.setVisibility(VISIBLE);
        // Clearing both values makes playerVoice and the getters report no recording until a new
        // clip is accepted.
        voicefilePath = "";
        voiceUrl = "";
    }

    public void setOnListene(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        if (bt_certification_next != null) {
            bt_certification_next.setOnClickListener(listener);
        }
    }

    private void saveVoice(String filePath, final long answerTime) {
        // Without an Activity from setOnListene the clip stays local and voiceUrl remains empty.
        if (activity == null) return;
        OssManager.getInstance().upload(getContext(),"miliao/audio/",filePath, new OssManager.UploadListener() {
            @Override
            public void onSuccess(String audioUrl) {
                // The URL and the duration captured at acceptance are stored together only here.
                voiceUrl = audioUrl;
                audioUrlTime = String.valueOf(answerTime);
                Toast.makeText(MyApplication.getContext(), "保存成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailed() {
                Toast.makeText(MyApplication.getContext(), "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(String url) {

            }
        });
    }

    public void playerVoice() {
        // Tapping while MusicManager reports playback stops it instead of starting a new one, so
        // the same icon toggles.
        if (MusicManager.isPlaying()) {
            VoicePlayUtils.getInstance().stopVoice();
            return;
        }
       if (TextUtils.isEmpty(voicefilePath)){
           Toast.makeText(getContext(), "请录制语音", Toast.LENGTH_SHORT).show();
           return;
       }
        String voiceUrl = this.voiceUrl;
        // Prefers the uploaded URL and falls back to the local file while no upload has succeeded.
        if (TextUtils.isEmpty(voiceUrl)) voiceUrl = this.voicefilePath;

        VoicePlayUtils.getInstance().playVipVoice(voiceUrl, new OnPlayerEventListener() {

            @Override
            public void onMusicSwitch(SongInfo music) {

            }

            @Override
            public void onPlayerStart() {

                // bofang2 shows while playing; stop, completion and error all restore bofang.
                if (iv_player_voice != null) iv_player_voice.setImageResource(R.mipmap.bofang2);
            }

            @Override
            public void onPlayerPause() {

            }

            @Override
            public void onPlayerStop() {
                if (iv_player_voice != null) iv_player_voice.setImageResource(R.mipmap.bofang);
            }

            @Override
            public void onPlayCompletion(SongInfo songInfo) {
                if (iv_player_voice != null) iv_player_voice.setImageResource(R.mipmap.bofang);
            }

            @Override
            public void onAsyncLoading(boolean isPlayOrPause) {

            }

            @Override
            public void onError(String errorMsg) {
                if (iv_player_voice != null) iv_player_voice.setImageResource(R.mipmap.bofang);
            }
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reads the changed view's own visibility, so playback stops when either this view or an
        // ancestor is hidden.
        if (changedView.getVisibility() == GONE || changedView.getVisibility() == INVISIBLE) {
            VoicePlayUtils.getInstance().stopVoice();
        }
    }
}
