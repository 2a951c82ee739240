/*
 * Lets the user record, play back, delete and save a short voice introduction for their profile.
 * On start it shows the voice already saved in the cached user info, if there is one. A finished
 * recording replaces filepath and time. save uploads the file and then sends the resulting URL and
 * duration to the user-info API. On success the cached user is updated, the duration is returned
 * to the caller as a result, and the screen closes. Record permission is requested through
 * PermissionGen, whose callbacks tell the recorder button whether it may record.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.audio.AudioRecorderButton;
import com.gartatix.ml.util.audio.MediaManager;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.vest.R;

import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class VSaveVoiceActivity extends BaseActivity {
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.topbar)
    View topbar;

    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_voiceplay)
    ImageView ivVoiceplay;
    @BindView(R.id.tv_voicetime)
    TextView tvVoicetime;
    @BindView(R.id.btn_longpress)
    AudioRecorderButton audioRecorderButton;

    /**
     * Holds either the stored voice URL from the user info or the local path of the latest
     * recording; an empty string means there is no voice.
     */
    private String filepath;
    /**
     * Duration in whole seconds that goes with filepath.
     */
    private int time;
    private boolean isPlay = false;
    /**
     * Set only when a recording finishes in this screen, and delete never clears it.
     */
    private boolean isRecord = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_save_voice;
    }

    @Override
    public void initData() {

    }

    /**
     * Opened for a result; on a successful save the caller receives "voicetime" with RESULT_OK.
     */
    public static void start(Activity activity, int requestcode) {
        Intent intent = new Intent(activity, VSaveVoiceActivity.class);
        activity.startActivityForResult(intent, requestcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("语音介绍");
        layoutTopbarTvRight.setText("保存");
        layoutTopbarTvRight.setVisibility(View.VISIBLE);

        String voiceSignature = UserUtils.getUserInfo().getVoiceSignature();
        int voiceSignatureTime = UserUtils.getUserInfo().getVoiceSignatureTime();
        // With no stored voice, the playback row and delete button are hidden and the state is
        // reset to empty, so save cannot send an old value.
        if (TextUtil.isNull(voiceSignature)) {
            ivVoiceplay.setVisibility(View.GONE);
            tvVoicetime.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            filepath = "";
            time = 0;
        } else {
            ivVoiceplay.setVisibility(View.VISIBLE);
            tvVoicetime.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            filepath = voiceSignature;
            time = voiceSignatureTime;
            tvVoicetime.setText(voiceSignatureTime + " s");
        }
        // Asks for the record-audio permission up front; the result comes back through the
        // annotated success and failure methods below.
        PermissionUtils.requestAudioPermission(this);

        audioRecorderButton.setOnBtnStateListener(new AudioRecorderButton.BtnStateListener() {
            @Override
            public void onNormal() {

            }

            @Override
            public void onRecording() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void noPermission() {
                // The recorder button calls this when it has no permission, which asks again.
                PermissionUtils.requestAudioPermission(VSaveVoiceActivity.this);
            }
        });
        audioRecorderButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float ftime, String fpath) {
                isRecord = true;
                filepath = fpath;
                // The cast truncates, so a recording of 3.8 s is stored and shown as 3.
                time = (int) ftime;
                tvVoicetime.setText(time + "s");
                ivVoiceplay.setVisibility(View.VISIBLE);
                tvVoicetime.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Taps are dispatched by view id in the switch below; a tap whose id has no case does nothing.
     */
    @OnClick({2131755457, 2131755549, 2131755459, 2131755602, 2131755603, 2131755604})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.layout_topbar_tv_right:
                save();
                break;
            case R.id.layout_topbar_tv_left:
                finish();
                break;
            case R.id.tv_delete:
                // Clears only the view and the path and time fields; isRecord keeps its value, so
                // save after a delete stops at the empty-path check.
                ivVoiceplay.setVisibility(View.GONE);
                tvVoicetime.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                filepath = "";
                time = 0;
                break;
            case R.id.iv_voiceplay:
                // isPlay flips on each tap, so taps alternate between pause and play, with the
                // icon changed to match.
                if (isPlay) {
                    isPlay = false;
                    ivVoiceplay.setImageResource(com.gartatix.ml.R.mipmap.voice_pause);
                    playerPause();
                } else {
                    isPlay = true;
                    ivVoiceplay.setImageResource(com.gartatix.ml.R.mipmap.voice_play);
                    playVioce();
                }
                break;
        }
    }


    private void save() {
        // A stored voice loaded at start has isRecord false, so saving needs a new recording made
        // in this screen.
        if (!isRecord) {
            showToast("未录制语音");
            return;
        }
        if (TextUtil.isNull(filepath)) {
            showToast("语音不能为空");
            return;
        }
        showLoadingDialog("保存中");
        // Uploads the file under the given folder prefix; success chains to submitUserVoice, and
        // failure closes the dialog and shows a retry toast.
        OssManager.getInstance().upload(this, "miliao/audio/", filepath, new OssManager.UploadListener() {
            @Override
            public void onFinish(String list_json) {
            }

            @Override
            public void onSuccess(String voiceUrl) {
                // The loading dialog stays open here; it is closed in the onAfter callback of
                // submitUserVoice.
                submitUserVoice(voiceUrl);
            }

            @Override
            public void onFailed() {
                dismissLoadingDialog();
                showToast("保存失败，请重试");
            }
        });
    }

    public void submitUserVoice(final String voiceUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("voiceSignature", voiceUrl);
        // The duration is sent as a decimal string, for example 3 becomes "3".
        map.put("voiceSignatureTime", String.valueOf(time));
        Log.e(voiceUrl);
        Log.e(String.valueOf(time));
        ApiManager.updateUserInfo(String.valueOf(UserUtils.getUserInfo().getUserId()), map, new SimpleCallback() {
            @Override
            public void onSuccess(String json) {
                // Writes the new URL and duration into the cached user and saves it, so the next
                // visit shows the new voice.
                UserInfoBean userInfoBean = UserUtils.getUserInfo();
                userInfoBean.setVoiceSignature(voiceUrl);
                userInfoBean.setVoiceSignatureTime(time);
                userInfoBean.save();
                showToast("保存成功");

                Intent intent = new Intent();
                intent.putExtra("voicetime", time);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed(int code, String message) {
                showToast(message);
            }

            @Override
            public void onAfter() {
                // Closes the "保存中" dialog that save opened.
                dismissLoadingDialog();
            }

            @Override
            public void onBefore() {
            }
        });
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }


    private void playVioce() {
        MediaManager.playSound(filepath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends on its own, the pause icon and the isPlay flag are reset, so
                // the next tap starts playback again.
                isPlay = false;
                ivVoiceplay.setImageResource(com.gartatix.ml.R.mipmap.voice_pause);
            }
        });
    }

    private void playerPause() {
        MediaManager.pause();
    }

    private void playerRelease() {
        MediaManager.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MediaManager player so no playback runs after the screen is gone.
        playerRelease();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated for
        // RECORD_AUDIO_PERMISSION.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.RECORD_AUDIO_PERMISSION)
    public void onRequestSucess() {
        // Lets the recorder button start recording from now on.
        audioRecorderButton.setHasPermission(true);
    }

    @PermissionFail(requestCode = PermissionUtils.RECORD_AUDIO_PERMISSION)
    public void onRequestFail() {
        audioRecorderButton.setHasPermission(false);
        // Marks the button as having no permission and shows the dialog that explains the
        // permission is needed.
        PermissionUtils.needPermissonDialog(this, PermissionUtils.RECORD_AUDIO_PERMISSION);
    }
}
