/*
 * Lets the user publish a local video with a description. Tapping the cover starts a media-store
 * video pick. The result is resolved to a file path, its first-frame thumbnail is saved as a JPEG
 * in the cache directory and shown as the cover. Publish needs both paths, shows a loading dialog
 * and gives the cover path, video path and trimmed description to the presenter's getOssKey. The
 * presenter later calls publishSucceed, which posts a VideoRefreshEvent so listeners reload, then
 * closes the screen.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.contract.PublishContract;
import com.gartatix.ml.event.VideoRefreshEvent;
import com.gartatix.ml.presenter.PublishPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布视频：选择本地视频，取第一帧做封面，上传后发布
 */
public class PostVideosActivity extends MVPBaseActivity<PublishContract.IView, PublishPresenter> implements PublishContract.IView {

    /**
     * Ties the pick intent to the matching branch in onActivityResult.
     */
    private static final int REQUEST_VIDEO = 10;

    private PublishPresenter publishPresenter;
    private ImageView ivCover;
    private EditText etDescription;
    private String videoPath;
    private String coverPath;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PostVideosActivity.class));
    }

    @Override
    protected PublishPresenter getPresenter() {
        // Created once and reused, so every call in this activity talks to the same presenter.
        if (publishPresenter == null) {
            publishPresenter = new PublishPresenter(this);
        }
        return publishPresenter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_post_videos;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.layout_topbar_tv_title)).setText("发布视频");
        findViewById(R.id.layout_topbar_iv_left).setOnClickListener(v -> finish());
        ivCover = findViewById(R.id.iv_cover);
        etDescription = findViewById(R.id.et_description);
        ivCover.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_VIDEO));
        findViewById(R.id.tv_publish).setOnClickListener(v -> {
            // coverPath is only assigned after a thumbnail was made, so this blocks publishing a
            // video whose frame could not be read.
            if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(coverPath)) {
                showToast("请选择视频");
                return;
            }
            showLoadingDialog("上传中");
            getPresenter().getOssKey(coverPath, videoPath, etDescription.getText().toString().trim());
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a missing result intent.
        if (requestCode != REQUEST_VIDEO || resultCode != RESULT_OK || data == null) return;
        videoPath = GlideUtils.getInstance().getImageAbsolutePath(data.getData(), this);
        // Returns null when the file cannot be decoded, which ends the pick here with a toast.
        Bitmap cover = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (cover == null) {
            showToast("无法读取该视频");
            return;
        }
        // Uses a fixed file name, so each new pick overwrites the previous cover in the cache
        // directory.
        coverPath = new File(getCacheDir(), "video_cover.jpg").getAbsolutePath();
        GlideUtils.getInstance().saveBitmap(cover, coverPath);
        ivCover.setImageBitmap(cover);
    }

    @Override
    public void publishSucceed() {
        EventBus.getDefault().post(new VideoRefreshEvent());
        finish();
    }
}
