/*
 * Plays one looping video in a MyStandardGSYVideoPlayer with a thumbnail loaded through GlideUtil,
 * and ties playback to the activity lifecycle. onCreate sets up and starts playback. onPause and
 * onResume pause and resume it, onDestroy releases all videos through GSYVideoManager, and
 * onBackPressed clears the callback before leaving.
 */
package com.gartatix.ml.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.gartatix.ml.R;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.player.CustomView.MyStandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class Main2Activity extends AppCompatActivity {

  /**
   * Assigned in onCreate and used by every lifecycle method after it.
   */
  MyStandardGSYVideoPlayer videoPlayer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main2);

    videoPlayer = findViewById(R.id.video_player);
    videoPlayer.setUp("http://cdn.example/media/video/sample_video.mp4", true, "测试视频");

    // The ImageView is built in code and handed to the player as its thumbnail, and GlideUtil
    // loads the image into it.
    ImageView imageView = new ImageView(this);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    String path =
        "https://cdn.example/media/photos/sample_thumb.png";
    GlideUtil.loadImage(path, this, imageView);
    videoPlayer.setThumbImageView(imageView);

    // These options are set before startPlayLogic so playback begins with them: looping on, no
    // Wi-Fi prompt, touch gestures off.
    videoPlayer.setHideKey(true);
    videoPlayer.setLooping(true);
    videoPlayer.setNeedShowWifiTip(false);
    videoPlayer.setIsTouchWiget(false); //不能全屏、拖动进度条
    videoPlayer.startPlayLogic();

  }

  @Override
  protected void onPause() {
    super.onPause();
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
    // releaseAllVideos acts globally, not only on this player.
    GSYVideoManager.releaseAllVideos();
  }

  @Override
  public void onBackPressed() {
    // Callbacks are cleared before super.onBackPressed, so no player callback reaches this
    // activity while it closes.
    videoPlayer.setVideoAllCallBack(null);
    super.onBackPressed();
  }
}
