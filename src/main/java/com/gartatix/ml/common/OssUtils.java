/*
 * Uploads local files to Alibaba Cloud OSS and reports each result to an OnPostFileListener. Both
 * public entry points first ask the backend for temporary STS credentials, a bucket name and an
 * access URL through OkgoRequest.getOssKey. Only then do they build an OSS client and start an
 * asynchronous put. pushFile sends one file, while postImg walks a list one file at a time,
 * removing each entry as it goes. Listener calls are moved to the main thread through
 * OnUIRunaction, and the class is reached through the getInstance singleton.
 */
package com.gartatix.ml.common;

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
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.bean.OSSKeyBean;
import com.gartatix.ml.event.OnPostFileListener;
import com.gartatix.ml.util.DeviceInfo;
import com.gartatix.ml.util.log.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class OssUtils {

    private OssUtils() {
        ossConfig();
    }

    private static OssUtils ossUtils;

    /**
     * Creates the single instance lazily on the first call. The null check is not synchronized, so
     * callers are expected to reach it from one thread.
     */
    public static OssUtils getInstance() {
        if (ossUtils == null) {
            ossUtils = new OssUtils();
        }
        return ossUtils;
    }

    private ClientConfiguration ossConfig() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(10); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        return conf;
    }

    /**
     * Builds a new client for every upload from the STS key id, secret and token carried in
     * ossBean, using the bean's access URL as the endpoint.
     */
    private OSS getOSS(Context context, OSSKeyBean ossBean) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
        OSS oss = new OSSClient(context, ossBean.getAccessurl(), credentialProvider);
        return oss;
    }

    /**
     * An empty path or a null listener returns without any callback. The upload itself starts only
     * after the credential request delivers an OSSKeyBean.
     */
    public void pushFile(final Context context, final String file, final String dir, final OnPostFileListener listener) {
        if (TextUtils.isEmpty(file) || listener == null) return;
        OkgoRequest.getOssKey(new ResultGsonCallback<OSSKeyBean>(OSSKeyBean.class) {
            @Override
            public void onResultObject(OSSKeyBean ossKeyBean) {
                postOSSFile(context, ossKeyBean, dir, file, listener);
            }
        });
    }

    /**
     * The list is consumed, because ossUpload removes entries from it as it goes. The caller must
     * pass a mutable list it no longer needs; a list from Arrays.asList would throw on remove.
     */
    public void postImg(final Context context, final List<String> files, final String dir, final OnPostFileListener listener) {
        if (files == null || files.size() == 0 || listener == null) return;
        OkgoRequest.getOssKey(new ResultGsonCallback<OSSKeyBean>(OSSKeyBean.class) {
            @Override
            public void onResultObject(final OSSKeyBean ossKeyBean) {
                postFile(context, ossKeyBean, dir, files, listener);
            }
        });
    }

    private void postFile(Context context, final OSSKeyBean ossKeyBean, final String dir, final List<String> files, final OnPostFileListener listener) {
        OSS oss = getOSS(context, ossKeyBean);
        ossUpload(context, oss, ossKeyBean.getBucketname(), ossKeyBean.getAccessurl(), dir, files, listener);
    }

    /**
     * Handles the head of urls and then recurses on the shortened list. For example, ["",
     * "/sdcard/a.jpg"] drops the empty entry, uploads a.jpg, reports onSuccess(accessurl + key),
     * and then hits the empty list and reports onFinish.
     */
    private void ossUpload(final Context context,
                           final OSS oss,
                           final String bucketname,
                           final String accessurl,
                           final String dir,
                           final List<String> urls,
                           final OnPostFileListener listener) {
        // This is the base case: once the list is drained, onFinish is posted to the main thread.
        if (urls.size() <= 0) {
            OnUIRunaction(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    listener.onFinish();
                }
            });
            return;
        }

        final String url = urls.get(0);
        // Empty paths and paths that do not exist are skipped silently, so they produce neither
        // onSuccess nor onFailed.
        if (TextUtils.isEmpty(url)) {
            urls.remove(0);
            ossUpload(context, oss, bucketname, accessurl, dir, urls, listener);
            return;
        }

        File file = new File(url);
        if (!file.exists()) {
            urls.remove(0);
            ossUpload(context, oss, bucketname, accessurl, dir, urls, listener);
            return;
        }

        // Takes the suffix from the last dot of the file name, so "a.b.jpg" gives ".jpg". A name
        // without a dot, or a path that is a directory, gives "".
        String type = file.isFile() && file.getName().lastIndexOf(".") >= 0 ? file.getName().substring(file.getName().lastIndexOf(".")) : "";
        // For example, dir "img/" and "/sdcard/a.jpg" produce "img/alioss_" + device id + current
        // milliseconds + ".jpg". The success URL is the access URL followed by this key.
        final String key = dir + "alioss_" + DeviceInfo.getDeviceID(context) + System.currentTimeMillis() + type;
        PutObjectRequest put = new PutObjectRequest(bucketname, key, url);

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                OnUIRunaction(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        listener.onSuccess(accessurl + key);
                    }
                });
                // The head is removed and the recursion continues only inside the success
                // callback. This serializes the uploads, so the next file starts only after the
                // previous one has completed.
                urls.remove(0);
                ossUpload(context, oss, bucketname, accessurl, dir, urls, listener);
            }

            // After a failure the chain stops. onFailed is posted, the remaining entries stay in
            // the list, and onFinish is never called.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
               OnUIRunaction(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                       listener.onFailed();
                    }
                });
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads one file with a fresh client. A path that does not exist returns without calling the
     * listener at all.
     */
    private void postOSSFile(final Context context, final OSSKeyBean ossKeyBean, final String dir, final String url, final OnPostFileListener listener) {
        if (listener == null) return;

        OSS oss = getOSS(context, ossKeyBean);
        File file = new File(url);
        if (!file.exists()) {
            return;
        }
        String type = file.isFile() && file.getName().lastIndexOf(".") >= 0 ? file.getName().substring(file.getName().lastIndexOf(".")) : "";
        final String key = dir + "alioss_" + DeviceInfo.getDeviceID(context) + System.currentTimeMillis() + type;
        PutObjectRequest put = new PutObjectRequest(ossKeyBean.getBucketname(), key, url);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                OnUIRunaction(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        listener.onSuccess(ossKeyBean.getAccessurl() + key);
                    }
                });
            }

            // The failure path casts context to Activity, so the context handed to pushFile must
            // be an Activity or this callback throws ClassCastException.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        listener.onFailed();
                    }
                });
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Service-side failures are logged field by field: error code, request id, host id
                // and raw message.
                if (serviceException != null) {
                    // 服务异常
                    Log.e(serviceException.getErrorCode());
                    Log.e(serviceException.getRequestId());
                    Log.e(serviceException.getHostId());
                    Log.e(serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Wraps the given subscribe body in an Observable subscribed on the Android main thread, so
     * the body, here a listener call, runs there. Any emitted value is ignored by the empty
     * consumer.
     */
    public void OnUIRunaction(ObservableOnSubscribe<String> next) {
        Observable
                .create(next)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                });
    }
}
