/*
 * Lets the user record, play back, delete and save a short voice introduction for their profile.
 * It starts from the voice URL and duration stored in the current user's info. Recording, playback
 * and deletion only change the local filepath, time and isRecord fields and the visibility of the
 * play, duration and delete views; nothing reaches the server until Save is tapped. save then
 * either clears the voice on the server, or uploads the recording to object storage and passes the
 * returned URL to submitUserVoice. On success the local user info is updated and the activity
 * finishes with RESULT_OK and the duration in the voicetime extra.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.audio.EditVoiceAudioRecorderButton;
import com.gartatix.ml.util.audio.MediaManager;
import com.gartatix.ml.util.log.Log;

import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SaveVoiceActivity extends BaseActivity {
	@BindView(R.id.layout_topbar_iv_left)
	ImageView layoutTopbarIvLeft;
	@BindView(R.id.layout_topbar_tv_title)
	TextView layoutTopbarTvTitle;
	@BindView(R.id.layout_topbar_tv_right)
	TextView layoutTopbarTvRight;
	@BindView(R.id.iv_voiceplay)
	ImageView ivVoiceplay;
	@BindView(R.id.tv_voicetime)
	TextView tvVoicetime;
	@BindView(R.id.tv_delete)
	TextView tvDelete;
	@BindView(R.id.topbar)
	View topbar;
	@BindView(R.id.layout_topbar_tv_left)
	TextView layoutTopbarTvLeft;
	@BindView(R.id.btn_longpress)
	EditVoiceAudioRecorderButton audioRecorderButton;
	/**
	 * True while the play button has started playback; it is reset by the next tap or by playback
	 * completion.
	 */
	private boolean isPlay = false;
	/**
	 * Holds the new recording's local path or the stored voice URL; an empty value means no voice,
	 * which save treats as a request to clear it.
	 */
	private String filepath;
	private int time;
	/**
	 * Set by a new recording or a delete. While it is false, save sends nothing and only closes
	 * the screen.
	 */
	private boolean isRecord = false;

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		mImmersionBar.transparentStatusBar()
				.statusBarView(R.id.topbar)
				.statusBarDarkFont(true)
				.init();
	}

	@Override
	public int setLayoutId() {
		return R.layout.activity_save_voice;
	}

	/**
	 * After a successful save the caller receives the voicetime extra in onActivityResult under
	 * this requestCode.
	 */
	public static void start(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, SaveVoiceActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		// The top bar shows a voice-introduction title and a visible Save action on the right.
		layoutTopbarTvTitle.setText("语音介绍");
		layoutTopbarTvRight.setText("保存");
		layoutTopbarTvRight.setVisibility(View.VISIBLE);

		String voiceSignature = UserUtils.getUserInfo().getVoiceSignature();
		int voiceSignatureTime = UserUtils.getUserInfo().getVoiceSignatureTime();
		// Without a stored voice, the play, duration and delete views are hidden and the state
		// starts empty. Otherwise the stored URL and seconds become the starting state, so a
		// stored 12 shows as "12 s".
		if(TextUtil.isNull(voiceSignature)){
			ivVoiceplay.setVisibility(View.GONE);
			tvVoicetime.setVisibility(View.GONE);
			tvDelete.setVisibility(View.GONE);
			filepath = "";
			time = 0;
		}else {
			ivVoiceplay.setVisibility(View.VISIBLE);
			tvVoicetime.setVisibility(View.VISIBLE);
			tvDelete.setVisibility(View.VISIBLE);
			filepath = voiceSignature;
			time = voiceSignatureTime;
			tvVoicetime.setText(voiceSignatureTime + " s");
		}

		audioRecorderButton.setAudioFinishRecorderListener(new EditVoiceAudioRecorderButton.AudioFinishRecorderListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onFinish(long seconds, String filePath) {
				Log.e("seconds:" + seconds);
				// A finished recording counts as a change and replaces any stored voice. The long
				// seconds value is cast to int, so 7 is shown as "7s".
				isRecord = true;
				filepath = filePath;
				time = (int) seconds;
				tvVoicetime.setText(time + "s");
				ivVoiceplay.setVisibility(View.VISIBLE);
				tvVoicetime.setVisibility(View.VISIBLE);
				tvDelete.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Nothing needs doing when the record-audio permission is granted; a refusal is handled in
	 * onRequestFail.
	 */
	@PermissionSuccess(requestCode = PermissionUtils.RECORD_AUDIO_PERMISSION)
	public void onRequestSucess() {
	}

	@OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left, R.id.layout_topbar_tv_right, R.id.iv_voiceplay, R.id.tv_voicetime, R.id.tv_delete})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.layout_topbar_iv_left:
				finish();
				break;
			case R.id.layout_topbar_tv_left:
				finish();
				break;
			case R.id.layout_topbar_tv_right:
				save();
				break;
			case R.id.iv_voiceplay:
				// Each tap flips the flag and the icon. The completion listener in playVioce
				// resets both to the paused state when the sound ends.
				if (isPlay) {
					isPlay = false;
					ivVoiceplay.setImageResource(R.mipmap.voice_pause);
					playerPause();
				} else {
					isPlay = true;
					ivVoiceplay.setImageResource(R.mipmap.voice_play);
					playVioce();
				}
				break;
			// Delete only clears the local state, but it counts as a change, so the next save
			// calls cleanVoice to remove the voice on the server.
			case R.id.tv_delete:
				ivVoiceplay.setVisibility(View.GONE);
				tvVoicetime.setVisibility(View.GONE);
				tvDelete.setVisibility(View.GONE);
				filepath = "";
				time = 0;
				isRecord = true;
				break;
		}
	}

	private void save() {
		// Nothing changed since the screen opened, so the activity reports success and finishes
		// without setting a result.
		if(!isRecord){
			showToast("保存成功");
			finish();
			return;
		}

		// An empty path after a change means the user deleted the voice.
		if(TextUtil.isNull(filepath)){
			showLoadingDialog("保存中");
			ApiManager.cleanVoice(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
				@Override
				public void onSuccess(String result) {
					UserInfoBean userInfo = UserUtils.getUserInfo();
					userInfo.setVoiceSignature("");
					userInfo.setVoiceSignatureTime(0);
					userInfo.save();
					showToast("保存成功");
					Intent intent = new Intent();
					intent.putExtra("voicetime",time);
					// -1 is Activity.RESULT_OK. time is 0 here because the delete reset it.
					setResult(-1,intent);
					finish();
				}

				@Override
				public void onFailed(int code, String message) {
					showToast(message);
				}

				@Override
				public void onAfter() {
					dismissLoadingDialog();
				}

				@Override
				public void onBefore() {

				}
			});
		}else{
			showLoadingDialog("保存中");
			// The recording is uploaded under the "miliao/audio/" prefix. The loading dialog stays
			// up through the upload and is dismissed either by onFailed here or by onAfter of the
			// profile update.
			OssManager.getInstance().upload(SaveVoiceActivity.this, "miliao/audio/", filepath, new OssManager.UploadListener() {
				@Override
				public void onFinish(String url) {

				}

				@Override
				public void onSuccess(String url) {
					submitUserVoice(url);
				}

				@Override
				public void onFailed() {
					dismissLoadingDialog();
					showToast("保存失败，请重试");
				}
			});
		}
	}

	/**
	 * Sends the uploaded URL and the duration, both as strings, in a profile update. The local
	 * user info is rewritten only after the server accepts it, so a failure leaves the stored
	 * profile and the screen as they were for a retry.
	 */
	public void submitUserVoice(final String voiceUrl){
		Map<String, String> map = new HashMap<>();
		map.put("voiceSignature",voiceUrl);
		map.put("voiceSignatureTime",String.valueOf(time));
		Log.e(voiceUrl);
		Log.e(String.valueOf(time));
		ApiManager.updateUserInfo(String.valueOf(UserUtils.getUserInfo().getUserId()), map, new SimpleCallback() {
			@Override
			public void onSuccess(String result) {
				UserInfoBean userInfo = UserUtils.getUserInfo();
				userInfo.setVoiceSignature(voiceUrl);
				userInfo.setVoiceSignatureTime(time);
				userInfo.save();
				showToast("保存成功");
				Intent intent = new Intent();
				intent.putExtra("voicetime",time);
				setResult(-1,intent);
				finish();
			}

			@Override
			public void onFailed(int code, String message) {
				showToast(message);
			}

			@Override
			public void onAfter() {
				dismissLoadingDialog();
			}

			@Override
			public void onBefore() {

			}
		});
	}

	@Override
	public void showToast(String s) {
		super.showToast(s);
	}

	//播放当前语音文件
	private void playVioce() {
		// filepath may be the new local recording or the stored voice URL, depending on whether
		// the user recorded on this screen.
		MediaManager.playSound(filepath, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				isPlay = false;
				ivVoiceplay.setImageResource(R.mipmap.voice_pause);
			}
		});
	}

	private void playerPause() {
		MediaManager.pause();
	}

	//释放播放器资源
	private void playerRelease() {
		MediaManager.release();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		playerRelease();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Forwards permission results to PermissionGen, which calls the method annotated for the
		// matching request code, success or failure.
		PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@PermissionFail(requestCode = PermissionUtils.RECORD_AUDIO_PERMISSION)
	public void onRequestFail() {
		// When the record-audio permission is refused, a dialog explains that the permission is
		// needed.
		PermissionUtils.needPermissonDialog(this, PermissionUtils.RECORD_AUDIO_PERMISSION);
	}
}
