/*
 * Uploads a video and then its cover through OssManager, the video to "miliao/video/" and the
 * cover to "miliao/pic/". The cover upload starts only after the video upload succeeds.
 * addOOsVideo reports both URLs to a publishVideoEvent given per call. getOssKey instead passes
 * them to publish, which posts them to the backend and reports to the shared managerResult. The
 * singleton keeps the context from the first getInstance call, and later contexts are ignored.
 */
package com.gartatix.ml.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.event.publishVideoEvent;
import com.gartatix.ml.util.OssManager;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

public class PostVideosUtils {

    /**
     * This is the context from the first getInstance call. getOssKey uploads with it.
     */
    private Context context;

    /**
     * Holds the uploaded video URL from the video's success callback until the cover succeeds. It
     * lives on the singleton, so it holds whichever video upload finished last.
     */
    private String videoUrl;

    public OssManagerResult getManagerResult() {
        return managerResult;
    }

    public void setManagerResult(OssManagerResult managerResult) {
        this.managerResult = managerResult;
    }

    /**
     * Receives the outcome of getOssKey and publish. When it is null, outcomes are dropped and
     * only the toasts appear.
     */
    private OssManagerResult managerResult;

    private PostVideosUtils(Context context) {
        this.context = context;
    }

    private static PostVideosUtils postVideosUtils;

    public static PostVideosUtils getInstance(Context context) {
        if (postVideosUtils == null) {
            postVideosUtils = new PostVideosUtils(context);
        }
        return postVideosUtils;
    }

    public void showInfo(String info) {
        Toast.makeText(MyApplication.getContext(), info, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null event or an empty path returns with no callback. event.onFinish fires only from the
     * cover upload's onFinish, because the video's onFinish is empty.
     */
    public void addOOsVideo(final Activity activity, final String maxUrl, final String videoUrl,final publishVideoEvent event) {
        if (event == null || TextUtils.isEmpty(maxUrl) || TextUtils.isEmpty(videoUrl))
            return;

        OssManager.getInstance().upload(activity, "miliao/video/", videoUrl, new OssManager.UploadListener() {
            @Override
            public void onFailed() {
                showInfo("上传失败，请重试");
                event.onFailed();
            }

            @Override
            public void onFinish(String url) {

            }

            @Override
            public void onSuccess(String url) {
                OssManager.getInstance().upload(activity, "miliao/pic/", maxUrl, new OssManager.UploadListener() {
                    @Override
                    public void onFailed() {
                        showInfo("上传失败，请重试");
                        event.onFailed();
                    }

                    @Override
                    public void onFinish(String url) {
                        event.onFinish();
                    }

                    @Override
                    public void onSuccess(String maxurl) {
                        // Here url is the video URL from the outer onSuccess, so the event
                        // receives (video URL, cover URL).
                        event.onSuccess(url,maxurl);
                    }
                });

            }
        });
    }

    /**
     * Despite its name, this method uploads both files and then publishes; the result reaches
     * managerResult, including a video upload failure.
     */
    public void getOssKey(final String maxUrl, final String videoUrl, final boolean isPrivate) {
        OssManager.getInstance().upload(context, "miliao/video/", videoUrl, new OssManager.UploadListener() {
            @Override
            public void onFailed() {
                showInfo("上传失败，请重试");
                PostVideosUtils.this.onFailed();
            }

            @Override
            public void onFinish(String url) {

            }

            @Override
            public void onSuccess(String url) {
                Logger.i("video :上传视频成功");
                PostVideosUtils.this.videoUrl = url;
                OssManager.getInstance().upload(context, "miliao/pic/", maxUrl, new OssManager.UploadListener() {
                    @Override
                    public void onFailed() {
                        showInfo("上传失败，请重试");
                        PostVideosUtils.this.onFailed();
                    }

                    @Override
                    public void onFinish(String url) {

                    }

                    @Override
                    public void onSuccess(String maxurl) {
                        Logger.i("video :上传封面成功");
                        publish(maxurl, PostVideosUtils.this.videoUrl, isPrivate);
                    }
                });

            }
        });
    }


    /**
     * Posts both URLs to the backend. A response with a status other than 200 that reaches
     * onSuccess produces no toast and no managerResult call; onFail reports onFailed.
     */
    public void publish(String maxUrl, String videoUrl, boolean isPrivate) {
        OkgoRequest.postVideos(maxUrl, videoUrl, isPrivate, "", new ResultCallback() {
            @Override
            public void onResult(String data) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (response.code() != 200) return;

                showInfo("上传成功");
                PostVideosUtils.this.onSuccess();
            }

            @Override
            public void onFail(Response<String> response) {
                super.onFail(response);
                PostVideosUtils.this.onFailed();
            }
        });
    }

    public void onSuccess() {
        if (managerResult != null) {
            managerResult.onSuccess();
        }
    }

    public void onFailed() {
        if (managerResult != null) {
            managerResult.onFailed();
        }
    }

    public interface OssManagerResult {
        void onSuccess();

        void onFailed();
    }
}
