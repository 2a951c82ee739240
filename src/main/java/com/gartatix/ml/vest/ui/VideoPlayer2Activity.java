/*
 * Shows one video from a list entry passed in the launching intent. The video plays in a loop
 * behind its cover image, alongside the uploader's avatar, name, description and per-minute video
 * call price. start packs the entry into a bundle that initView reads back; onCreate binds the
 * views with ButterKnife; initView fills them and starts playback; onResume and onPause start and
 * pause the player while toggling the play button. The video-call button first fetches the current
 * user's VIP flag, then either opens the VIP center for this uploader or checks the uploader's
 * state before calling through CallPhoneUtils.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.common.CallPhoneUtils;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.fragment.VipCenterFragment;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.dialog.LoadingDialog;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayer2Activity extends BaseActivity {

    /**
     * Fields marked BindView are filled by ButterKnife.bind in onCreate and are null before that.
     */
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.videoView)
    PLVideoTextureView mVideoView;
    /**
     * The list entry read from the intent in initView; the click handlers and the call flow take
     * the uploader's user id from it.
     */
    private VideoListBean videoListBean;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_startbtn)
    ImageView ivStartbtn;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Stores the entry in a Bundle under the extra key "bbb", which initView reads back with
     * getBundleExtra, so both keys must match on each side.
     */
    public static void start(VideoListBean videoListBean, Activity act) {
        Intent intent = new Intent(act, VideoPlayer2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoListBean", videoListBean);
        intent.putExtra("bbb", bundle);
        act.startActivity(intent);
    }

    @Override
    public void initView() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕不锁屏

        // The dialog stays up until the player reports info code 10002 or the activity is
        // destroyed.
        showLoadingDialog("加载中");
        // Requires launch through start: with no "bbb" extra, extras is null and the next line
        // throws.
        Bundle extras = getIntent().getBundleExtra("bbb");
        videoListBean = extras.getParcelable("videoListBean");
        Glide.with(this).load(videoListBean.getCoverUrl()).centerCrop().dontAnimate().into(ivPic);
        GlideUtil.loadUserHeaderImage(videoListBean.getIcon(), this, civHeader);
        tvName.setText(videoListBean.getNickName());
        tvDesc.setText(videoListBean.getDescribe());
        // Example: a price of 30 gives the label 视频通话（30金币/分钟）.
        tvVideo.setText("视频通话（" + videoListBean.getVideoPrice() + "金币/分钟" + "）");
        initVideoPlayer(mVideoView, videoListBean.getVidUrl());
        mVideoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Only info code 10002 hides the cover image and closes the loading dialog; every
                // other code is ignored.
                if (what == 10002) {
                    ivPic.setVisibility(View.GONE);
                    dismissLoadingDialog();
                }
            }
        });
        // ivStartbtn is hidden only while playing, because onResume hides it and onPause shows it.
        // Its visibility therefore stands for the play state: a tap while it is gone pauses, and
        // otherwise resumes.
        flVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView != null) {
                    if (ivStartbtn.getVisibility() == View.GONE) {
                        onPause();
                    } else {
                        onResume();
                    }
                }
            }
        });
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Returns early while the activity is finishing, so no dialog is shown for an activity
        // that is closing.
        if (isFinishing()) {
            return;
        }
        // Creates the dialog with the given message only when none exists; until
        // dismissLoadingDialog clears it, later calls reuse it with its first text.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.createLoadingDialog(this, msg);
        }
        if (mLoadingDialog.isShowing()) {
            return;
        }
        // Cancelable lets the back key close the dialog.
        mLoadingDialog.setCancelable(true);
        // 设置点击屏幕不会消失
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // Dropping the reference makes the next showLoadingDialog build a fresh dialog with
            // its own message; a dialog that exists but is not showing is left as is.
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    /**
     * Everything shown comes from the intent in initView and from the requests made on click.
     */
    @Override
    public void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_video_player2;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BindView fields and hooks the OnClick handler against this activity's window.
        ButterKnife.bind(this);
    }

    protected void onResume() {
        super.onResume();
        // Starting playback hides the play button, which the tap handler on flVideo reads as the
        // playing state.
        if (mVideoView != null) {
            mVideoView.start();
            ivStartbtn.setVisibility(View.GONE);
        }
    }

    /**
     * Runs both from the system and from a tap on the video area; either way the player pauses and
     * the play button shows.
     */
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
            ivStartbtn.setVisibility(View.VISIBLE);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that is still open, then stops the player so it does not go on
        // after the activity is gone.
        dismissLoadingDialog();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    @OnClick({R.id.tv_chat, R.id.iv_close, R.id.tv_video, R.id.civ_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_header:
                break;
            case R.id.tv_chat:
                String toUserId = videoListBean.getUserId() + "";
                if (TextUtils.isEmpty(toUserId))
                    return;
                // The uploader's id is handed to ChatActivity as the string extra "userId".
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("userId", toUserId);
                startActivity(intent);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_video:
                getIsVip();
                break;
        }
    }

    /**
     * 获取当前用户是否是Vip
     */
    public void getIsVip() {
        //0 默认 1是vip
        ApiManager.getUserInfo(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String data) {

                // Parses the response into UserInfoBean. Only isVip equal to 1 counts as VIP, so 0
                // or any other value opens the VIP center for this uploader instead of a call.
                UserInfoBean beanNet = GsonUtil.GsonToBean(data, UserInfoBean.class);
                if (beanNet.getIsVip() == 1) {
                    getState(String.valueOf(videoListBean.getUserId()));
                } else {
                    VipCenterFragment.start(getSupportFragmentManager(), String.valueOf(videoListBean.getUserId()));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed lookup is only logged, so the tap has no visible effect.
                Log.e(msg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Reached only for a VIP user; fetches the uploader's state and decides between calling that
     * uploader and video(null).
     */
    private void getState(String userid) {
        ApiManager.getUserState(userid, new SimpleCallback() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    // Responses that lack receiveVideo or lineStatus are ignored. Example:
                    // receiveVideo true with lineStatus 1 calls this uploader, while receiveVideo
                    // false or any other lineStatus passes null.
                    if (jsonObject.has("receiveVideo") && jsonObject.has("lineStatus")) {
                        boolean receiveCall = jsonObject.getBoolean("receiveCall");
                        boolean receiveVideo = jsonObject.getBoolean("receiveVideo");
                        int lineStatus = jsonObject.getInt("lineStatus");
                        if (receiveVideo && lineStatus == 1) {
                            video(userid);
                        } else {
                            video(null);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response, or a key that getBoolean or getInt cannot read, is
                    // only printed and leaves the tap without effect.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });

    }

    /**
     * Both branches switch the voice flag off first. An id that TextUtil.isNull flags goes to
     * getUserCall; any other id is passed to getUserInfo.
     */
    public void video(String userId) {
        if (TextUtil.isNull(userId)) {
            CallPhoneUtils.Instance().setCallVoice(false);
            CallPhoneUtils.Instance().getUserCall(this);
        } else {
            CallPhoneUtils.Instance().setCallVoice(false);
            CallPhoneUtils.Instance().getUserInfo(userId, this);
        }
    }


    /**
     * Looping replays the clip when it ends. With a null or empty path nothing is loaded or
     * started, so the cover and loading dialog stay until the user leaves.
     */
    private void initVideoPlayer(PLVideoTextureView view, String path) {
        AVOptions options = createAVOptions();
        view.setAVOptions(options);
        view.setDisplayOrientation(1);
        view.setLooping(true);
        if (!TextUtils.isEmpty(path)) {
            view.setVideoPath(path);
            view.start();
        }
    }

    public AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 0);

        // 1 -> hw codec enable, 0 -> disable
        int codec = 0;
        options.setInteger("mediacodec", codec);
        options.setInteger("prefer-format", 2);
        options.setInteger("log-level", 0);
        return options;
    }
}
