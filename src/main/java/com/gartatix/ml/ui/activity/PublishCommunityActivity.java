/*
 * Lets the user write a text and attach either one video or up to nine images, then uploads the
 * media and publishes it as a community post. initData reads the mode from the intent and starts
 * the grid with a single null entry that acts as the add cell. Tapping that cell or the large add
 * icon asks for write permission, and onRequestSucess then opens the video or image picker.
 * onActivityResult fills the grid with the video's thumbnail or with compressed images. On
 * publish, a video is uploaded with its thumbnail and then posted with duration and size; images
 * are uploaded, their URLs are collected in imgUrlList and they are posted when the upload
 * finishes.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.common.OssUtils;
import com.gartatix.ml.common.PageManagerUtils;
import com.gartatix.ml.common.PostVideosUtils;
import com.gartatix.ml.event.OnPostFileListener;
import com.gartatix.ml.event.UpdateMessage;
import com.gartatix.ml.event.publishVideoEvent;
import com.gartatix.ml.util.Constant;
import com.gartatix.ml.util.FileSizeUtil;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;

public class PublishCommunityActivity extends WCBaseActivity {

    //    true：发布圈子视频；false：发布圈子图片动态
    static final String ISVIDEO = "isVideo";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.rcy_add_img)
    RecyclerView rcyAddImg;
    /**
     * The adapter's data holds the picked local paths followed by one null entry that renders as
     * the add cell; in video mode a chosen video gives exactly [thumbnail path, null].
     */
    private ImgAdapter imgAdapter;
    /**
     * Set once in initData and then used to choose the picker, the publish path and the adapter's
     * hide position.
     */
    private boolean isVideo;

    //    视频路径及其缩略图路径
    String videoUrl = "";
    /**
     * Both stay empty until a video is picked, and both are reset to empty together if the
     * thumbnail cannot be saved.
     */
    String picUrl = "";

    /**
     * Opens the screen in video mode when isVideo is true and in image mode otherwise.
     */
    public static void start(Activity activity, boolean isVideo) {
        Intent intent = new Intent(activity, PublishCommunityActivity.class);
        intent.putExtra(ISVIDEO, isVideo);
        activity.startActivity(intent);
    }

    /**
     * @return 获取布局文件
     */
    @Override
    public int getlayout() {
        return R.layout.activity_publish_community;
    }


    /**
     * @desc 加载actvity
     */
    @Override
    public void initData() {
        isVideo = getBooleanValue(ISVIDEO);
        // The grid stays hidden, with only the large add icon visible, until write permission is
        // granted in onRequestSucess.
        rcyAddImg.setVisibility(View.GONE);
        ivAdd.setImageResource(isVideo ? R.mipmap.publish_video : R.mipmap.publish_img);

        rcyAddImg.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        List<String> list = new ArrayList<>();
        // This null entry is the add cell; it stays last because addImg always inserts new paths
        // at index 0.
        list.add(null);
        imgAdapter = new ImgAdapter(isVideo, list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                添加图片
                PermissionUtils.requestWritePermission(PublishCommunityActivity.this);
            }
        });
        rcyAddImg.setAdapter(imgAdapter);
    }

    /**
     * @Desc 处理点击事件
     */
    @OnClick({R.id.iv_back, R.id.tv_publish, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInputView(etInputContent);
                finish();
                break;
            case R.id.tv_publish:
                String s = etInputContent.getText().toString().trim();

                // The text is trimmed and checked before any media check, so whitespace-only input
                // is rejected.
                if (TextUtils.isEmpty(s)) {
                    showInfo("请输入内容");
                    return;
                }

                if (isVideo) {
                    postVideos(s);
                } else {
                    postImgList(s);
                }
                break;
            case R.id.iv_add:
//                添加图片
                PermissionUtils.requestWritePermission(this);
                break;

        }
    }

    /**
     * Called by the permission library once write permission is granted; it swaps the large icon
     * for the grid before opening the picker.
     */
    @PermissionSuccess(requestCode = PermissionUtils.WRITE_PERMISSION)
    public void onRequestSucess() {
        rcyAddImg.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
        if (isVideo) {
//            视频
            PageManagerUtils.getInStance().toVideo(this);
        } else {
            // The adapter size counts the add cell, so 10 minus size is the number of images still
            // allowed; for example 3 images plus the add cell give size 4, and 10 - 4 = 6 more may
            // be picked.
            if (imgAdapter != null) {
//            图片：最多9张，已选的（列表末尾是添加格）不算在内
                ShowChangeImgDialogUtils.showChangeIconDialog(this, 10 - imgAdapter.getData().size(), 1);
            }
        }
    }

    /**
     * @Desc 处理回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            // The video branch: it resolves the picked Uri to a file path, saves a mini thumbnail
            // under TAKE_PICTURE_SAVE_PATH, and uses a timestamp in the file name so repeated
            // picks do not overwrite each other.
            if (requestCode == 100) {
                //相册
                Uri uri = data.getData();
                videoUrl = GlideUtils.getInstance().getImageAbsolutePath(uri, this);
//                视频小图标
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);

                picUrl = Constant.TAKE_PICTURE_SAVE_PATH + System.currentTimeMillis() + "my_video.jpeg";
                boolean b = GlideUtils.getInstance().saveBitmap(bitmap, picUrl);
                if (!b) {
                    showInfo("意外");
                    videoUrl = "";
                    picUrl = "";
                    return;
                }
                if (TextUtils.isEmpty(picUrl)) return;

                List<String> stringList = new ArrayList<>();
                stringList.add(picUrl);
                stringList.add(null);
                // This replaces the whole grid, so picking a second video discards the first one's
                // thumbnail.
                setNewData(stringList);
            } else if (requestCode == 0) {
                // Image selection returns its paths under "select_result"; the paths are
                // compressed first, and only successful results reach addImg, so a compression
                // error adds nothing.
                ArrayList<String> mSelectedPictures = data.getStringArrayListExtra("select_result");
                if (mSelectedPictures == null || mSelectedPictures.size() == 0) return;

                LubanUtils.Instance().LoadListPath(mSelectedPictures, new LubanUtils.OnListCompressListener() {
                    @Override
                    public void onSuccess(List<String> fileList) {
                        addImg(fileList);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            } else if (requestCode == 1) {
//                拍照结果的路径
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                String photoPath = sharedPref.getString("pl.aprilapps.easyphotopicker.last_photo", null);

                if (TextUtils.isEmpty(photoPath)) return;
                LubanUtils.Instance().LoadPath(photoPath, new LubanUtils.OnFileCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        List<String> fileList = new ArrayList<>();
                        fileList.add(file.getPath());
                        addImg(fileList);
                    }
                });
            }
        }
    }

    /**
     * Needs a chosen video: a non-empty videoUrl and at least two grid entries (the thumbnail plus
     * the add cell).
     */
    private void postVideos(final String inputContent) {
        if (imgAdapter == null || imgAdapter.getData() == null) return;
        if (TextUtil.isNull(videoUrl) || imgAdapter.getData().size() < 2) {
            showInfo("请选择视频");
            return;
        }

        double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(videoUrl, 3);
        // The size, measured in the unit that the second argument 3 selects, is compared with 50,
        // which is the limit the message states.
        if (fileOrFilesSize > 50) {
            showInfo("视频超过50M，请重新选择");
            return;
        }
        showLoadingDialog("上传中");

        // On success, the remote video and thumbnail URLs go to getVideoFileInfo for the final
        // post; the loading dialog is closed in both onFinish and onFailed.
        PostVideosUtils.getInstance(this).addOOsVideo(this, picUrl, videoUrl, new publishVideoEvent() {
            @Override
            public void onSuccess(String videosUrls, String photoUrls) {
//                视频地址videosUrls -- 缩略图地址photoUrls
                getVideoFileInfo(inputContent, videosUrls, photoUrls);
            }

            @Override
            public void onFinish() {
                closeLoading();

            }

            @Override
            public void onFailed() {
                closeLoading();

            }
        });
    }


    /**
     * Receives the remote URLs from each per-file onSuccess; postImgList clears it first so that a
     * retry does not resend earlier URLs.
     */
    private List<String> imgUrlList = new ArrayList<>();

    private void postImgList(final String inputContent) {
        if (imgAdapter == null || inputContent == null || imgUrlList == null) return;
        imgUrlList.clear();

        // A copy: the placeholder is dropped from it and the upload drains it, while the grid
        // keeps its own list for a retry.
        List<String> data = new ArrayList<>(imgAdapter.getData());
        // A size below 2 means only the add cell is present.
        if (data.size() < 2) {
            showInfo("请添加图片");
            return;
        }

        // This drops the null placeholder from the copy before the upload.
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.isEmpty(data.get(i))) {
                data.remove(i);
            }
        }


        showLoadingDialog("上传中");
        // Each uploaded file reports its URL through onSuccess, and empty URLs are skipped;
        // onFinish then posts whatever was collected, in callback order, while onFailed only
        // closes the dialog and posts nothing.
        OssUtils.getInstance().postImg(this, data, "miliao/pic/", new OnPostFileListener() {
            @Override
            public void onSuccess(String fileUrl) {
                if (TextUtils.isEmpty(fileUrl)) return;
                imgUrlList.add(fileUrl);
            }

            @Override
            public void onFinish() {
                closeLoading();

                addaddDynamic(inputContent, imgUrlList, null);
            }

            @Override
            public void onFailed() {
                closeLoading();
            }
        });
    }

    //    发布动态图文
    public void addaddDynamic(String inputContent, List<String> imgUrlList, String coordinate) {
        // coordinate is passed through as given (postImgList passes null); on success the other
        // screens are told to refresh through UpdateMessage(true) and this screen closes, and on
        // failure it stays open so the user can retry.
        OkgoRequest.addDynamic(inputContent, imgUrlList, coordinate, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean isSuccess, int type) {
                if (isSuccess) {
                    showInfo("发布成功");
                    UpdateMessage updateMessage = new UpdateMessage(true);
                    EventBus.getDefault().post(updateMessage);
                    finish();
                }
            }
        });
    }

    /**
     * Inserting at index 0 keeps the add cell last; for example [a, null] plus [b, c] becomes [b,
     * c, a, null].
     */
    public void addImg(List<String> file) {
        if (file == null || imgAdapter == null) return;

        imgAdapter.addData(0, file);
        imgAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the adapter's whole list rather than adding to it.
     */
    public void setNewData(List<String> viewImgUrl) {
        if (viewImgUrl == null || imgAdapter == null) return;

        imgAdapter.setNewData(viewImgUrl);
    }

    /**
     * Skips the work if the activity is already closing; otherwise it loads the uploaded thumbnail
     * as a bitmap so that its width and height can be sent as the video's dimensions.
     */
    private void getVideoFileInfo(final String inputContent, final String videosUrls, final String photoUrls) {
        if (isFinishing()) return;

//        先获取到bitmap再获取宽度高度
        Glide.with(this).load(photoUrls).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                //                视频时长
                // 读本地视频文件的时长，不在主线程上读网络地址
                String duration = String.valueOf(getVideoDuration(videoUrl));
                String videoWidth = String.valueOf(resource.getWidth());
                String videoHeight = String.valueOf(resource.getHeight());

                OkgoRequest.addVideoDynamic(inputContent, videosUrls, photoUrls, duration, videoWidth, videoHeight, new ResultCodeCallback() {
                    @Override
                    public void resultCode(boolean isSuccess, int type) {
                        if (isSuccess) {
                            showInfo("发布成功");
                            UpdateMessage updateMessage = new UpdateMessage(true);
                            EventBus.getDefault().post(updateMessage);
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取视频时长（秒）
     */
    public int getVideoDuration(String path) {
        // MediaPlayer reads the file's length in milliseconds, and integer division truncates it
        // to seconds, for example 12900 ms becomes 12; an IOException is only printed, and the
        // player is released on every path.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int duration = mediaPlayer.getDuration() / 1000;
        mediaPlayer.release();
        return duration;
    }

    /**
     * Renders the grid cells: a null or empty entry becomes the add cell, and any other entry
     * shows its image with a delete button.
     */
    public static class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private View.OnClickListener listener;
        /**
         * The position whose whole cell is hidden; for example, in image mode nine images put the
         * add cell at position 9, where it is hidden, so a tenth cannot be added.
         */
        private int hideIndex;

        public ImgAdapter(boolean isVideo, @Nullable List<String> data, View.OnClickListener listener) {
            super(R.layout.layout_img2, data);

            this.listener = listener;

//              视频最多1个，图片最多9张，达到上限的那一格隐藏
            hideIndex = isVideo ? 1 : 9;
        }

        @Override
        protected void convert(BaseViewHolder helper, final String url) {
            // The position is captured when the cell is bound, so later removals can shift the
            // list below it.
            final int position = helper.getAdapterPosition();

            View fl_add_img = helper.getView(R.id.fl_add_img);
            View fl_show_img = helper.getView(R.id.fl_show_img);

            if (TextUtils.isEmpty(url)) {
                fl_show_img.setVisibility(View.GONE);
                fl_add_img.setVisibility(View.VISIBLE);
                fl_add_img.setOnClickListener(listener);
            } else {
                fl_show_img.setVisibility(View.VISIBLE);
                fl_add_img.setVisibility(View.GONE);

                ImageView iv_show_img = helper.getView(R.id.iv_show_img);
                GlideUtils.getInstance().loadImg(url, iv_show_img);

                helper.getView(R.id.iv_delete_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bound check keeps a stale position from removing past the end of the
                        // list.
                        if (position < getData().size())
                            remove(position);
                    }
                });
            }

            // In video mode the list [thumbnail, add cell] puts the add cell at position 1, so it
            // is hidden once a video is chosen.
            boolean isShow = position != hideIndex;
            helper.getView(R.id.fl_certification_parent).setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 隐藏输入法
     */
    @Override
    protected void onStop() {
        // Hides the keyboard whenever the screen stops being visible, not only when the user
        // leaves through the back button.
        super.onStop();
        hideSoftInputView(etInputContent);
    }

}
