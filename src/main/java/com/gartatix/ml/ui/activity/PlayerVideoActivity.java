/*
 * Plays one video in an endless loop with ExoPlayer, showing a cover image from a URL until the
 * player first reports buffering. start passes the cover and video URLs as extras; initData reads
 * them, builds the player and media source, and starts playback. Lifecycle callbacks and taps
 * share the pauseVideo and onResumeVideo pair, which toggle playWhenReady and a play icon. The
 * player is stopped and released in onDestroy.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.common.GlideUtils;
import com.lzx.musiclibrary.cache.CacheConfig;
import com.lzx.musiclibrary.cache.CacheUtils;
import com.lzx.musiclibrary.playback.player.ExoPlayerHelper;

public class PlayerVideoActivity extends WCBaseActivity {

    @BindView(R.id.player)
    PlayerView playerView;
    @BindView(R.id.fl_player)
    FrameLayout flPlayer;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    @BindView(R.id.iv_player)
    ImageView ivPlayer;
    /**
     * Exists from initData until onDestroy releases it and sets it to null.
     */
    SimpleExoPlayer player;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private String videourl;
    /**
     * Extra keys written by start and read back in initData.
     */
    public static String VIDEOURL = "videourl";
    public static String ISHAVEPAUSE = "isHavePause";
    private String imgUrl;
    public static String IMGURL = "imgUrl";

    public static void start(Activity context,String  imgUrl,String  videourl) {
        Intent starter = new Intent(context, PlayerVideoActivity.class);
        starter.putExtra(IMGURL, imgUrl);
        starter.putExtra(VIDEOURL, videourl);
        context.startActivity(starter);
    }


    @Override
    public int getlayout() {
        return R.layout.activity_player_video;
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).init();
        videourl = getStringValue(VIDEOURL);
        imgUrl = getStringValue(IMGURL);
        GlideUtils.getInstance().loadImg(imgUrl,ivVideoImg);

        // Adaptive selection lets the track selector choose between video qualities when the
        // source offers more than one.
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        // REPEAT_MODE_ALL restarts the single video each time it ends.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);


        playerView.setPlayer(player);
        // The built-in controls are switched off entirely. Play and pause come instead from the
        // ivPlayer icon and from taps on flPlayer.
        playerView.setControllerAutoShow(false);
        playerView.setControllerHideOnTouch(true);
        playerView.hideController();
        playerView.setEnabled(false);
        playerView.setUseController(false);
        MediaSource videoSource = buildMediaSource(Uri.parse(videourl));

        // The two flags are resetPosition false and resetState true: the current position is kept,
        // and the player's earlier state is cleared.
        player.prepare(videoSource, false, true);

        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Hides the cover as soon as buffering is reported. Nothing in this class makes it
                // visible again.
                if (playbackState == Player.STATE_BUFFERING) {
                    ivVideoImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
        // Playback starts as soon as the player is ready.
        player.setPlayWhenReady(true);
    }
    //得到缓存视频的URl
    private String getProxyUrl(String originUrl) {
        // Builds a cache proxy server with CacheConfig.DEFAULT and returns that server's address
        // for originUrl.
        return CacheUtils.createHttpProxyCacheServerBuilder(this, CacheConfig.DEFAULT).build().getProxyUrl(originUrl);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // The HTTP factory sends the literal string "user-agent" as its User-Agent header.
        DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory("user-agent");
        return ExoPlayerHelper.getInstance().buildMediaSource(factory, uri, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first one after initData.
        onResumeVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop and then release free the player's resources, and the field is cleared afterwards.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }


    private void onResumeVideo() {
        if (playerView != null) {
            playerView.onResume();
            player.setPlayWhenReady(true);
            // Hides the play icon while playing; pauseVideo shows it again, so the icon is visible
            // only while paused.
            ivPlayer.setVisibility(View.GONE);
        }
    }

    private void pauseVideo() {
        if (playerView != null) {
            playerView.onPause();
            player.setPlayWhenReady(false);
            ivPlayer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_player, R.id.fl_player})
    public void onViewClicked(View view) {
        // Tapping the video frame pauses and tapping the play icon resumes; both use the same pair
        // of methods as onPause and onResume.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_player:
                onResumeVideo();
                break;
            case R.id.fl_player:
                pauseVideo();
                break;
        }
    }
}
