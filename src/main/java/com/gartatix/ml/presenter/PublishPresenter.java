/*
 * Publishes a video post in three steps: it uploads the video file through OssManager, then
 * uploads the cover picture, and finally sends both returned URLs with the description to the
 * server. The steps are chained through callbacks, so each one starts only after the previous one
 * succeeded. Any failure shows a retry toast and closes the loading dialog.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.contract.PublishContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.OssManager;

import java.lang.ref.WeakReference;

public class PublishPresenter extends BasePresenter<PublishContract.IView> implements PublishContract.IPresenter {

    private Activity activity;
    /**
     * videoUrl and picUrl hold the upload results between the nested callbacks. Every getOssKey
     * call overwrites them.
     */
    private String videoUrl;
    private String picUrl;
    public PublishPresenter(Activity activity){
        WeakReference<Activity> weakReference = new WeakReference<Activity>(activity);
        this.activity = weakReference.get();
    }
    @Override
    public void getOssKey(final String picPath, final String videoPath, final String description) {
        //第一次上传视频，第二次上传图片文件
        OssManager.getInstance().upload(activity,  "miliao/video/", videoPath, new OssManager.UploadListener() {
            @Override
            public void onSuccess(String url) {
                videoUrl = url;
                // The picture upload starts from inside the video's success callback, so a failed
                // video upload never uploads the picture. The onFinish callbacks of both uploads
                // are ignored.
                OssManager.getInstance().upload(activity, "miliao/pic/", picPath, new OssManager.UploadListener() {
                    @Override
                    public void onSuccess(String url) {
                        // The view check happens only after the picture upload. If the screen is
                        // gone by then, publish is skipped even though both files were uploaded.
                        if (getView() == null) {
                            return;
                        }
                        picUrl = url;
                        //发布
                        publish(picUrl, videoUrl, description);
                    }

                    @Override
                    public void onFailed() {
                        if (getView() == null) {
                            return;
                        }
                        getView().showToast("上传失败，请重试");
                        getView().dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish(String objKey) {

                    }
                });
            }

            @Override
            public void onFailed() {
                if (getView() == null) {
                    return;
                }
                getView().showToast("上传失败，请重试");
                getView().dismissLoadingDialog();
            }

            @Override
            public void onFinish(String objKey) {

            }
        });
    }

    @Override
    public void publish(String picUrl, String videoUrl, String description) {
        ApiManager.publishVideo(picUrl, videoUrl, description, new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().showToast("上传成功");
                getView().dismissLoadingDialog();
                getView().publishSucceed();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showToast(msg);
                getView().dismissLoadingDialog();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    // 取路径中最后一个"/"之后的文件名
    public String getFilefinalName(String ossKey) {
        // "miliao/pic/a.jpg" gives "a.jpg". A key ending in "/" gives an empty string, and a key
        // with no "/" gives null.
        String fileName = null;
        int pos = ossKey.lastIndexOf("/");
        if (pos != -1) {
            int startpos = pos + 1;
            fileName = ossKey.substring(startpos, ossKey.length());
            return fileName;
        } else
            return null;
    }
}
