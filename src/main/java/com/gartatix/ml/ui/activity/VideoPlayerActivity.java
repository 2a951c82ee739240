/*
 * Shows one video full screen in a looping player, with its cover as the image shown before
 * playback, and optionally lets the user delete it. start packs the VideoBean and a delete flag
 * into a Bundle under the extra "bbb". initView reads them back and sets up the player and the
 * delete icon, and initData begins playback. Tapping delete opens a confirmation dialog, then
 * calls the delete API, which on success posts a VideoRefreshEvent and closes the screen. Player
 * pause and resume follow the activity lifecycle, and destroying the screen releases the player
 * manager's videos.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.VideoBean;
import com.gartatix.ml.event.VideoRefreshEvent;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.player.CustomView.MyStandardGSYVideoPlayer;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayerActivity extends BaseActivity {
    @BindView(R.id.video_player)
    MyStandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Read from the intent in initView; its cover and video URLs feed the player, and its id feeds
     * the delete request.
     */
    private VideoBean videoBean;
    /**
     * Decides whether the delete icon is shown; stays false unless the caller passes true.
     */
    private boolean canDelete = false;

    /**
     * Puts no delete flag in the bundle, so initView falls back to false and the delete icon is
     * hidden.
     */
    public static void start(VideoBean videoBean, Activity activity) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("videobean",videoBean);
        // The bean travels inside a nested Bundle, so initView must read the same "bbb" and
        // "videobean" keys.
        intent.putExtra("bbb",bundle);
        activity.startActivity(intent);
    }

    public static void start(VideoBean videoBean,boolean delete, Activity activity) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("videobean",videoBean);
        bundle.putBoolean("canDelete",delete);
        intent.putExtra("bbb",bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the screen is not in front; onResume resumes it.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos works on the library's static GSYVideoManager, so it stops every video
        // that manager holds, not just this screen's.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Needs the URL given to setUp in initView to be in place before playback starts.
        videoPlayer.startPlayLogic();
    }

    @Override
    public void initView() {
        // Both reads go through the "bbb" bundle, so the screen must be opened through one of the
        // start methods.
        videoBean = getIntent().getBundleExtra("bbb").getParcelable("videobean");
        canDelete = getIntent().getBundleExtra("bbb").getBoolean("canDelete",false);
        // GONE also takes the icon out of the layout when deletion is not allowed.
        ivDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);

        // Built in code as the thumbnail view the player shows before the video renders.
        ImageView imageView = new ImageView(this);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // thumbnail(0.1f) first shows a tenth-size version of the cover while the full image
        // loads, and dontAnimate skips the fade-in.
        Glide.with(this).load(videoBean.getCoverUrl()).thumbnail(0.1f).dontAnimate().into(imageView);

        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setHideKey(true);
        // Looping makes the video restart at its end instead of stopping.
        videoPlayer.setLooping(true);
        videoPlayer.setNeedShowWifiTip(false);
        // Turns off the player's touch gestures on the video surface.
        videoPlayer.setIsTouchWiget(false);

        // The second argument asks the player to cache the stream while playing; the title is
        // empty.
        videoPlayer.setUp(videoBean.getVidUrl(), true, "");

        // Every callback is empty, so player events trigger no action in this screen.
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_video_player;
    }

    /**
     * Sends the delete request for videoId. The caller must show the loading dialog first, since
     * onAfter dismisses it however the request ends.
     */
    public void deleteVideo(String videoId){
        ApiManager.deleteMyVideo(videoId, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String s) {
                showToast("删除成功");
                // Lets screens listening on the default EventBus refresh their video lists before
                // this one closes.
                EventBus.getDefault().post(new VideoRefreshEvent());
                VideoPlayerActivity.this.finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // Shows the server's message and leaves the screen open so the user can retry.
                showToast(msg);
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog();
            }
        });
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        VideoPlayerActivity.this.finish();
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked1() {
        // The negative button carries the confirming label and runs the delete; the positive
        // button is given no listener.
        new MyConfirmDialog(this)
                .builder()
                .setTitle("确定删除这个视频？")
                .setNegative("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shown here and dismissed in deleteVideo's onAfter.
                        showLoadingDialog("删除中");
                        deleteVideo(videoBean.getVideoId());
                    }
                })
                .setPositive("再想想", null)
                .show();
    }
}
