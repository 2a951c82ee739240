/*
 * Uploads local files to Alibaba Cloud OSS using temporary credentials fetched from the app's API.
 * Both public entry points first ask ApiManager.getOSSKey for a key bean, then build an STS
 * credential provider and an OSSClient for the returned endpoint. Objects are put under generated
 * names in the returned bucket. upload sends one file, while uploadFiles hands a list to
 * ossUpload, which uploads one file at a time and recurses from each success callback. Results
 * reach the UploadListener on the UI thread, so the Context passed in must be an Activity.
 */
package com.gartatix.ml.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.OSSKeyBean;
import com.gartatix.ml.util.log.Log;

import java.io.File;
import java.util.List;

public class OssManager {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static OssManager ossManager;

    public static OssManager getInstance() {
        if (ossManager == null) {
            ossManager = new OssManager();
        }
        return ossManager;
    }

    /**
     * onSuccess carries the full object URL (endpoint plus object name), onFinish carries only the
     * endpoint, and onFailed carries no detail.
     */
    public interface UploadListener {
        void onFailed();

        void onFinish(String url);

        void onSuccess(String url);
    }

    private OssManager() {

    }

    /**
     * Fetches credentials, then uploads the single file at the path urls. An empty key response or
     * a failed key request reports onFailed, while a path that does not exist returns with no
     * callback at all.
     */
    public void upload(Context mContext, String mixedKey, String urls, UploadListener uploadListener) {
        Log.e(urls);
        ApiManager.getOSSKey(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (TextUtil.isNull(result)) {
                    if (uploadListener != null) {
                        uploadListener.onFailed();
                    }
                    return;
                }
                // The key JSON supplies the access key pair, the security token, the endpoint
                // (getAccessurl) and the bucket name.
                OSSKeyBean ossKeyBean = GsonUtil.GsonToBean(result, OSSKeyBean.class);
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossKeyBean.getAccessKeyId(), ossKeyBean.getAccessKeySecret(), ossKeyBean.getSecurityToken());
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                OSSLog.enableLog();
                // The client is built per upload from the fresh credentials, and the endpoint
                // doubles as the prefix of the URL reported back.
                OSS oss = new OSSClient(mContext, ossKeyBean.getAccessurl(), credentialProvider);
                File file = new File(urls);
                if (!file.exists()) {
                    return;
                }
                // The extension is taken from the last dot and keeps the dot: photo.v2.png gives
                // .png, and a name without a dot gives an empty type.
                String fileType = "";
                if (file.isFile()) {
                    int dotIndex = file.getName().lastIndexOf(".");
                    if (dotIndex >= 0) {
                        fileType = file.getName().substring(dotIndex);
                    }
                }
                // The object name is mixedKey, the literal alioss_, the device ID, the current
                // milliseconds and the extension. For example, mixedKey img/ and a.jpg give
                // img/alioss_ followed by the device ID, the time and .jpg. mixedKey is used as
                // given, so any folder separator must be part of it.
                String name = mixedKey + "alioss_" + DeviceInfo.getDeviceID(mContext) + System.currentTimeMillis() + fileType;
                final PutObjectRequest put = new PutObjectRequest(ossKeyBean.getBucketname(), name, urls);
                // 设置数据上传过程中的回调函数
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                });
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.e("上传成功:" + ossKeyBean.getAccessurl() + name);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the listener gets onSuccess with the object URL and
                                // then onFinish with the endpoint, both inside one UI-thread
                                // runnable.
                                if (uploadListener != null) {
                                    uploadListener.onSuccess(ossKeyBean.getAccessurl() + name);
                                    uploadListener.onFinish(ossKeyBean.getAccessurl());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadListener != null) {
                                    uploadListener.onFailed();
                                }
                            }
                        });
                        // Either exception may be null, depending on whether the request failed
                        // locally or on the server; both are only logged, after onFailed has been
                        // posted.
                        if (clientExcepion != null) {
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            Log.e(serviceException.getErrorCode());
                            Log.e(serviceException.getRequestId());
                            Log.e(serviceException.getHostId());
                            Log.e(serviceException.getRawMessage());
                        }
                    }
                });
            }

            @Override
            public void onFailed(int errorCode, String mResultStatus) {
                if (uploadListener != null) {
                    uploadListener.onFailed();
                }
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onBefore() {

            }
        });
    }

    /**
     * Uploads every path in urls one after another, and a null or empty list returns at once
     * without any callback. The list itself is consumed: ossUpload removes each entry as it
     * handles it, so the list must be mutable and is left empty after a complete run.
     */
    public void uploadFiles(final Context mContext, String mixedKey, final List<String> urls, final UploadListener uploadListener) {


        if (urls == null || urls.size() == 0) {
            return;
        }
        ApiManager.getOSSKey(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (TextUtil.isNull(result)) {
                    if (uploadListener != null) {
                        uploadListener.onFailed();
                    }
                    return;
                }
                OSSKeyBean ossKeyBean = GsonUtil.GsonToBean(result, OSSKeyBean.class);
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossKeyBean.getAccessKeyId(), ossKeyBean.getAccessKeySecret(), ossKeyBean.getSecurityToken());
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(10); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                OSSLog.enableLog();
                OSS oss = new OSSClient(mContext, ossKeyBean.getAccessurl(), credentialProvider);
                // The cast is only to OSSClient; ossUpload takes the OSS interface.
                ossUpload(mContext, (OSSClient) oss, ossKeyBean.getBucketname(), ossKeyBean.getAccessurl(), mixedKey, urls, uploadListener);

            }

            @Override
            public void onFailed(int errorCode, String mResultStatus) {
                if (uploadListener != null) {
                    uploadListener.onFailed();
                }
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onBefore() {

            }
        });

    }


    /**
     * 上传操作，依次上传列表中的文件
     *
     * @param urls 待上传的本地文件路径
     */
    private void ossUpload(final Context mContext, final OSS oss, final String Bucketname, final String accessurl, String mixedKey, final List<String> urls,
                           final UploadListener uploadListener) {
        // An empty list ends the chain, and onFinish with the endpoint is posted once, after every
        // success of this run.
        if (urls.size() <= 0) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (uploadListener != null) {
                        uploadListener.onFinish(accessurl);
                    }
                }
            });
            return;
        }
        // lastUrl is the head of the remaining list, not its last entry.
        final String lastUrl = urls.get(0);
        // Blank paths and paths to missing files are dropped without any callback, and the chain
        // moves on. For example, a list of an empty string and /x.jpg uploads only /x.jpg,
        // reporting one onSuccess and then onFinish.
        if (TextUtils.isEmpty(lastUrl)) {
            urls.remove(0);
            ossUpload(mContext, oss, Bucketname, accessurl, mixedKey, urls, uploadListener);
            return;
        }
        File file = new File(lastUrl);
        if (!file.exists()) {
            urls.remove(0);
            ossUpload(mContext, oss, Bucketname, accessurl, mixedKey, urls, uploadListener);
            return;
        }
        String fileType = "";
        if (file.isFile()) {
            int dotIndex = file.getName().lastIndexOf(".");
            if (dotIndex >= 0) {
                fileType = file.getName().substring(dotIndex);
            }
        }
        // Same naming scheme as upload; each file gets the timestamp taken when its own request is
        // built.
        final String name = mixedKey + "alioss_" + DeviceInfo.getDeviceID(mContext) + System.currentTimeMillis() + fileType;
        // 构造上传请求
        final PutObjectRequest put = new PutObjectRequest(Bucketname, name, lastUrl);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("成功:" + accessurl + name);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadListener != null) {
                            uploadListener.onSuccess(accessurl + name);
                        }
                    }
                });
                // The head is removed only after its upload succeeds, and the next upload starts
                // from this callback, so files go one at a time in list order.
                urls.remove(0);
                ossUpload(mContext, oss, Bucketname, accessurl, mixedKey, urls, uploadListener);
            }

            // A failure stops the chain: onFailed is posted, onFinish never follows, and the
            // failed path and all later ones stay in the list.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadListener != null) {
                            uploadListener.onFailed();
                        }
                    }
                });
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
            }
        });
    }


}
