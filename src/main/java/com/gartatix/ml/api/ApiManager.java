/*
 * Wraps the app's backend calls in static methods that all share one ApiService built by Retrofit.
 * Most methods take request arguments and a SimpleCallback or HttpCallback, build the service
 * Observable, run it on RxJava's io scheduler, deliver the result on the Android main thread, and
 * pass it to an ExceptionSubscriber that wraps the callback. Methods that return
 * Observable<String> only build the request. Nothing is sent until the caller subscribes, and they
 * apply no schedulers. request() is the shared path for the short wrappers near the end.
 * getUserWallet and sendGift deliver through EnSubsciber with a request id instead.
 * initConfigValue and updateKeyInfo fetch configuration values and copy them into SPUtils and the
 * static fields of Constant.
 */
package com.gartatix.ml.api;

import android.text.TextUtils;

import com.gartatix.ml.api.helper.RetrofitHelper;
import com.gartatix.ml.api.uploadfile.FileUploadObserver;
import com.gartatix.ml.api.uploadfile.MultipartBuilder;
import com.gartatix.ml.api.uploadfile.UploadFileRequestBody;
import com.gartatix.ml.bean.AppKeyBean;
import com.gartatix.ml.helper.ApiHelper;
import com.gartatix.ml.helper.EnCallBack;
import com.gartatix.ml.helper.EnSubsciber;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.Constant;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;

/**
 * All members are static, and the only state is the shared service field. Each call builds and
 * starts its own request, and nothing from a response is kept here except what initConfigValue and
 * updateKeyInfo write out.
 */
public class ApiManager {

    /**
     * Created once, when ApiManager is first initialized, so RetrofitHelper.getInstance() must
     * already be able to return a configured Retrofit at that point. Every request method in this
     * class builds its Observable from this one instance.
     */
    private static final ApiService apiService = createService(ApiService.class);

    /**
     * Retrofit.create returns a proxy that implements the interface. Each ApiService method call
     * on it produces a fresh Observable describing one HTTP request, which runs when something
     * subscribes.
     */
    private static <T> T createService(Class<T> clazz) {
        return RetrofitHelper.getInstance().getRetrofit().create(clazz);
    }

    /**
     * Returns the same shared instance for callers that need a service method with no wrapper
     * here. Such callers must add their own schedulers and subscriber.
     */
    public static ApiService getService() {
        return apiService;
    }

    //获取话题
    public static void getHuatis(String page, String pageSize, String topicType, final SimpleCallback callback) {
        // String.format inserts the three strings exactly as given, with no URL encoding. For
        // example, page "1", pageSize "20" and topicType "3" give
        // ...getTopicIList?page=1&pageSize=20&topicType=3. The full address then goes through
        // RetrofitHelper.backendUrl before it reaches the service.
        String path = RetrofitHelper.backendUrl(String.format("http://api.example:10001/newLive/topicIfs/getTopicIList?page=%s&pageSize=%s&topicType=%s", page, pageSize, topicType));
        // subscribeOn(io) moves the HTTP call off the main thread. observeOn(mainThread) brings
        // delivery back so the callback can touch views. ExceptionSubscriber is what calls the
        // callback. Most methods below repeat this three-step chain unchanged.
        apiService.getHuati(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback));
    }

    //提交评论
    public static void submitHuatiComment(int commentId, String commentIcon, String commentNickName, String commentContent, String commentCreateDate, int topicId, final SimpleCallback callback) {
        // Full URL, as in getHuatis. commentId is turned into a string for the request.
        String path = RetrofitHelper.backendUrl("http://api.example:10001/newLive/topicIfs/addTopicCommentSave");
        // commentId + "" produces its decimal text, so 42 becomes "42". topicId is still passed as
        // an int.
        apiService.submitHuatiComment(path, commentId + "", commentIcon, commentNickName, commentContent, commentCreateDate, topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback));
    }

    //获取访客记录
    public static void getVisitorList(String userId, int page, int pageSize, final SimpleCallback callback) {
        // No URL is built here, unlike the topic calls. The endpoint comes from the ApiService
        // declaration, and userId, page and pageSize are forwarded as they are.
        apiService.getVisitorList(userId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback));
    }

    //获取城市标签
    public static void getCity(final SimpleCallback simpleCallback) {
        // The fixed lookup address carries no query parameters, so every call sends the same
        // request. It goes through backendUrl just as the topic URLs do.
        apiService.getCity(RetrofitHelper.backendUrl("http://ip.ws.126.net/ipquery"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //图片上传，带进度监听
    public static void uploadFile(File file, FileUploadObserver<ResponseBody> fileUploadObserver) {
        // The same observer is given to the request body and is also used as the Rx subscriber
        // below, so one object is wired to both the upload body and the result.
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, fileUploadObserver);
        // MultipartBuilder wraps the observed body into a multipart form that holds this single
        // file.
        MultipartBody multipartBody = MultipartBuilder.fileToMultipartBody(file, fileRequestBody);
        // Here the observer itself subscribes instead of an ExceptionSubscriber. Reacting to
        // errors and to the ResponseBody on the main thread is therefore entirely the observer's
        // job.
        apiService.uploadFile(multipartBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(fileUploadObserver);
    }

    //图片批量上传，带进度监听
    public static void uploadFiles(List<File> fileList, FileUploadObserver<ResponseBody> uploadObservers) {
        // For several files, the observer goes straight into filesToMultipartBody, which builds
        // the parts. No per-file request body is created in this method.
        MultipartBody multipartBody = MultipartBuilder.filesToMultipartBody(fileList, uploadObservers);
        // This is the same service method as uploadFile. All files travel in one multipart
        // request, so one response and one error path cover the whole batch.
        apiService.uploadFile(multipartBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(uploadObservers);
    }

    // 发送短信验证码
    public static void getPhoneCode(String phoneNum, final SimpleCallback simpleCallback) {
        // Only the phone number is sent. The response string is handed on by ExceptionSubscriber
        // without being interpreted here.
        apiService.getPhoneCode(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    // 发送短信验证码
    public static void getPhoneCode2(String phoneNum, final SimpleCallback simpleCallback) {
        // This has the same shape as getPhoneCode but calls getPhoneCode2 on the service. The two
        // differ only in which service method they call.
        apiService.getPhoneCode2(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //验证手机验证码
    public static void validatePhoneCode(String phoneNum, String phoneCode, final SimpleCallback simpleCallback) {
        // The number and the code are sent together in one request. Any pass or fail result
        // reaches the callback from the server's response, not from a check made here.
        apiService.validatePhoneCode(phoneNum, phoneCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //注册
    public static void phoneRegister(String activeUserId, String verifyOpenId, String nickName, String username, String password, int sex, String icon, String versionNum, int phoneSystem, final SimpleCallback simpleCallback) {
        // All nine values are forwarded in the order received. sex and phoneSystem stay ints, and
        // nothing is validated or encoded in this method.
        apiService.phoneRegister(activeUserId, verifyOpenId, nickName, username, password, sex, icon, versionNum, phoneSystem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //账号密码登录
    public static void phoneLogin(String phoneNum, String pwd, final SimpleCallback simpleCallback) {
        // This callback version subscribes at once. The Observable overload below returns the same
        // request without starting it.
        apiService.phoneLogin(phoneNum, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //账号密码登录的响应式编程
    public static Observable<String> phoneLogin(String phoneNum, String pwd) {
        // Only the bare Observable is returned. The request starts when the caller subscribes and
        // runs on whatever thread that happens, because no subscribeOn or observeOn is applied.
        return apiService.phoneLogin(phoneNum, pwd);
    }

    //修改密码
    public static void resetPwd(String verificationCode, String phoneNum, String password, final SimpleCallback simpleCallback) {
        // The verification code, the number and the new password go out in one request.
        apiService.resetPwd(verificationCode, phoneNum, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //修改密码的响应式编程
    public static Observable<String> resetPwd(String verificationCode, String phoneNum, String password) {
        // This is the unsubscribed form of resetPwd. As with phoneLogin, the caller picks the
        // threads when it subscribes.
        return apiService.resetPwd(verificationCode, phoneNum, password);
    }

    //游客登录
    public static void youkeLogin(String activeUserId, String verifyOpenId, String deviceNo, String channel, String versionNum, int phoneSystem, final SimpleCallback simpleCallback) {
        // Guest login forwards device, channel and version data exactly as given. phoneSystem
        // comes from the caller here, unlike getPayInfo, which fixes it to 1.
        apiService.youkeLogin(activeUserId, verifyOpenId, deviceNo, channel, versionNum, phoneSystem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //第三方登录
    public static void thirdLogin(String activeUserId, String verifyOpenId, String accessToken, String openId, int type, String channel, String versionNum, int phoneSystem, final SimpleCallback simpleCallback) {
        // Third-party login passes the access token and openId along with type. type is sent as
        // the caller's int without any check.
        apiService.thirdLogin(activeUserId, verifyOpenId, accessToken, openId, type, channel, versionNum, phoneSystem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取用户信息
    public static void getUserInfo(String userId, final SimpleCallback simpleCallback) {
        // Fetches the profile for userId and hands the raw response string to the callback.
        apiService.getUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //更新用户信息  object
    public static void updateUserInfo(String userId, Map<String, String> params, final SimpleCallback simpleCallback) {
        // The params map is passed whole to the service beside userId. Which fields change depends
        // only on the keys the caller puts in it.
        apiService.updateUserInfo(userId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //更新用户信息  string
    public static void updateUserInfo2(String voiceSignature, String voiceSignatureTime, final SimpleCallback simpleCallback) {
        // This update form sends just the voice signature and its time, without a userId argument.
        apiService.updateUserInfo2(voiceSignature, voiceSignatureTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取排行榜
    public static void getRankList(int type, int day, int page, int pageSize, final SimpleCallback simpleCallback) {
        // type, day, page and pageSize are all forwarded as ints. Paging is the caller's job, for
        // example page 1, 2, 3 with a fixed pageSize.
        apiService.getRankList(type, day, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //清除声音
    public static void cleanVoice(String userId, final SimpleCallback simpleCallback) {
        // Sends only userId. The effect of the call is decided entirely by the service.
        apiService.cleanVoice(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取用户图片
    public static void getUserPics(String userId, final SimpleCallback simpleCallback) {
        // Fetches the photo list for userId. getUserAllInfo issues the same request first in its
        // chain.
        apiService.getUserPics(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //更新用户图片
    public static void updateUserPics(String userId, String pics, final SimpleCallback simpleCallback) {
        // pics is sent as one string, so a caller with several pictures must combine them into
        // that single value before calling.
        apiService.updateUserPics(userId, pics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //设置金币钻石
    public static void updatePriceSetting(int messageType, int showMessageId, final SimpleCallback simpleCallback) {
        // Sends the two int settings as given, with no range check in this method.
        apiService.updatePriceSetting(messageType, showMessageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取价位表
    public static void getVipInfo(final SimpleCallback simpleCallback) {
        // Calls getVipPrice on the service even though this method is named getVipInfo. It takes
        // no arguments, so every call asks for the same list.
        apiService.getVipPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取金币价格
    public static void getGoldPrice(final SimpleCallback simpleCallback) {
        apiService.getGoldPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //钱包明细
    public static void getPurseHistory(String userId, int page, int pageSize, final SimpleCallback simpleCallback) {
        // Paged request for the wallet history of userId.
        apiService.getPurseHistory(userId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //提现明细
    public static void getWithdrawHistory(int page, int pageSize, final SimpleCallback simpleCallback) {
        // The withdrawal history is paged by page and pageSize only. No user id is passed.
        apiService.getWithdrawHistory(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取支付信息
    public static void getPayInfo(int payType, int contentType, int contentId, String versionNum, int robotOrderType, int h5OrderType, final SimpleCallback simpleCallback) {
        // A fixed 1 is sent as phoneSystem, the argument after versionNum. Callers cannot change it.
        apiService.getPayInfo(payType, contentType, contentId, versionNum, 1, robotOrderType, h5OrderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取私密照片
    public static void getPrivatePic(String userId, final SimpleCallback simpleCallback) {
        // Same request as the Observable overload below. This version subscribes immediately with
        // the callback.
        apiService.getPrivatePic(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取私密照片响应式编程
    public static Observable<String> getPrivatePic(String userId) {
        // Returns the request unsubscribed. getUserAllInfo builds this same service call into its
        // chain.
        return apiService.getPrivatePic(userId);
    }


    //新增私密照片
    public static void addPrivatePic(String userId, String pics, final SimpleCallback simpleCallback) {
        // Two-argument form. addPrivatePics below also sends a picType.
        apiService.addPrivatePic(userId, pics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //新增私密照片
    public static void addPrivatePics(String userId, String pics, int picType, final SimpleCallback simpleCallback) {
        // Same as addPrivatePic with an extra int picType, forwarded as given.
        apiService.addPrivatePics(userId, pics, picType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //删除私密照片
    public static void deletePrivatePic(String userId, int photoId, final SimpleCallback simpleCallback) {
        // Sends both userId and photoId. A later overload sends photoId alone.
        apiService.deletePrivatePic(userId, photoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //购买私密照片
    public static void buyPrivatePic(String userId, String photoIds, final SimpleCallback simpleCallback) {
        // photoIds is one string, so several ids must already be joined by the caller.
        apiService.buyPrivatePic(userId, photoIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取配置项
    public static void getAppKey(int keyId, final SimpleCallback simpleCallback) {
        // Looks a configuration entry up by an int id. The String overload below looks it up by
        // key name.
        apiService.getAppKey(keyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取配置项
    public static void getAppKey(String key, final SimpleCallback simpleCallback) {
        // initConfigValue uses this overload with several key names joined by commas and parses
        // the answer as a list of AppKeyBean.
        apiService.getAppKey(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取配置项
    public static void getAppKey1(String key, final SimpleCallback simpleCallback) {
        // updateKeyInfo uses this form with a single key and parses the answer as one AppKeyBean,
        // not a list.
        apiService.getAppKey1(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //埋点
    public static void statistic(int types, final SimpleCallback simpleCallback) {
        // Sends one int event type. The response goes to the callback like any other call.
        apiService.statistic(types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取配置项
    public static void getAppKey(final SimpleCallback simpleCallback) {
        // The no-argument form sends no key at all. Which entries come back is decided by the
        // service.
        apiService.getAppKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取首页列表
    public static void getLiveList(int pageNum, int pageSize, int type, final SimpleCallback simpleCallback) {
        // Calls getHomeVideoList on the service. pageNum, pageSize and type are forwarded in that
        // order.
        apiService.getHomeVideoList(pageNum, pageSize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取关注列表
    public static void getConcernList(int type, int userId, final SimpleCallback simpleCallback) {
        apiService.getConcernList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取关注或粉丝列表
    public static void getConcernList(int listType, int page, int pageSize, final SimpleCallback simpleCallback) {
        // listType 1 asks for the follow list, which the service call takes without paging. page
        // and pageSize are only used by the fans branch.
        if (listType == 1) {
            apiService.getConcernList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ExceptionSubscriber<>(simpleCallback));
        } else if (listType == 2) {
            // listType 2 loads fans page by page. Any other value matches neither branch, so no
            // request is made and the callback is never called.
            apiService.getFansList(page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ExceptionSubscriber<>(simpleCallback));
        }

    }

    //添加关注
    public static void addConcern(String userId, String toUserId, final SimpleCallback simpleCallback) {
        // addConcern and deleteConcern send the same pair of ids and differ only in the service
        // method they call.
        apiService.addConcern(userId, toUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //取消关注
    public static void deleteConcern(String userId, String toUserId, final SimpleCallback simpleCallback) {
        apiService.deleteConcern(userId, toUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //添加赞
    public static void addZan(int videoId, final SimpleCallback simpleCallback) {
        // Sends only videoId. The callback is told of the result through ExceptionSubscriber, as
        // in the other calls.
        apiService.addZan(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取动态评论
    public static void getCommentList(int videoId, int page, int pageSize, final SimpleCallback simpleCallback) {
        // Callback form of the comment list. The Observable overload below builds the same request
        // without subscribing.
        apiService.getCommentList(videoId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取动态评论 响应式编程
    public static Observable<String> getCommentList(int videoId, int page, int pageSize) {
        // Returns the paged comment request unsubscribed, for callers that combine it with other
        // streams.
        return apiService.getCommentList(videoId, page, pageSize);
    }


    //添加评论
    public static void sendComment(int videoId, String content, final SimpleCallback simpleCallback) {
        // Sends videoId and the raw content text, with no trimming or length check here.
        apiService.sendComment(videoId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取oss上传秘钥
    public static void getOSSKey(final SimpleCallback simpleCallback) {
        // Fetches upload credentials with no arguments. The response string is passed on
        // unchanged.
        apiService.getOSSKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取app版本信息
    public static void getVersion(final SimpleCallback simpleCallback) {
        // Fetches version data with no arguments. Comparing it with the installed version is left
        // to the callback.
        apiService.getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //发布视频
    public static void publishVideo(String coverUrl, String videoUrl, String describe, final SimpleCallback simpleCallback) {
        // Both URLs and the description are forwarded as given. They are expected to point to
        // content that is already uploaded.
        apiService.publishVideo(coverUrl, videoUrl, describe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取我的动态列表
    public static void getMyVideoList(String userId, int page, int pageSize, final SimpleCallback simpleCallback) {
        // getMyVideoList and getVideoList take the same arguments and differ only in which service
        // method they call.
        apiService.getMyVideoList(userId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取非我动态列表
    public static void getVideoList(String userId, int page, int pageSize, final SimpleCallback simpleCallback) {
        apiService.getVideoList(userId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //删除我的动态列表
    public static void deleteMyVideo(String videoId, final SimpleCallback simpleCallback) {
        // videoId is a String here, while addZan and getCommentList take an int videoId.
        apiService.deleteMyVideo(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取用户钱包
    public static void getUserWallet(String userId, final SimpleCallback simpleCallback) {
        // A new request id from CommonUtil.getRanReqStr() is made on every call. The same string
        // is sent to the service and given to EnSubsciber, so the subscriber holds the id this
        // request used.
        String requestId = CommonUtil.getRanReqStr();
        // Uses EnSubsciber with an EnCallBack adapter instead of ExceptionSubscriber. The adapter
        // forwards only into the given SimpleCallback.
        apiService.getUserWallet(userId, requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EnSubsciber(new EnCallBack() {

                    @Override
                    public void onSuccess(String s) {
                        // The response string is forwarded unchanged.
                        simpleCallback.onSuccess(s);
                    }

                    @Override
                    public void onFailed(int state, int code, String msg) {
                        // state is dropped. Only code and msg reach SimpleCallback.onFailed.
                        simpleCallback.onFailed(code, msg);
                    }

                    // handleCommon and onError below forward nothing. The adapter never calls
                    // simpleCallback's onBefore or onAfter either, so only onSuccess and onFailed
                    // come from this request.
                    @Override
                    public void handleCommon() {

                    }

                    @Override
                    public void onError() {

                    }
                }, requestId));
    }


    //获取分享信息
    public static void getShareInfo(int codeId, final SimpleCallback simpleCallback) {
        // Sends codeId as an int and returns the share data through the callback.
        apiService.getShareInfo(codeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取通话设置
    public static void getCallSettingList(final SimpleCallback simpleCallback) {
        // No-argument form. The overload below adds an int type.
        apiService.getCallSettingList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取通话设置
    public static void getCallSettingList(int type, final SimpleCallback simpleCallback) {
        // Same as getCallSettingList but passes type to the service.
        apiService.getCallSettingList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取提现的可以提现金额
    public static void getWithdrawInfo(final SimpleCallback simpleCallback) {
        // Takes no arguments. The callback receives the service's answer as it stands.
        apiService.getWithdrawInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //提现操作
    public static void withdraw(String userId, String money, String alipayAccount, String accountName, final SimpleCallback simpleCallback) {
        // The money amount is passed as a String, so the caller decides its format. The account
        // fields are forwarded as given.
        apiService.withdraw(userId, money, alipayAccount, accountName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //设置用户标签
    public static void setUserLabel(String userId, String label, final SimpleCallback simpleCallback) {
        // Calls the service method spelled setLable. getUserLabel likewise calls getUserLable.
        apiService.setLable(userId, label)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取用户设置的标签
    public static void getUserLabel(String userId, final SimpleCallback simpleCallback) {
        // Same label request that getUserAllInfo issues fifth in its chain.
        apiService.getUserLable(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取礼物墙列表
    public static void getUserGiftList(String userId, int page, int pageSize, final SimpleCallback simpleCallback) {
        // Paged gift list for userId. getUserAllInfo issues it with the priviledge page values.
        apiService.getUserGiftList(userId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    public static void getHaoList(int type, int page, int pageSize, final SimpleCallback simpleCallback) {
        apiService.getHaoList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //设置举报
    public static void setJuBao(String userId, String accussedId, String imageURL, final SimpleCallback simpleCallback) {
        // Three-argument report form. The overload below sends separate report ids, photos and a
        // sketch text.
        apiService.setJuBao(userId, accussedId, imageURL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //设置举报
    public static void setJuBao(String reportUserId, String sufferUserId, String reportIds, String reportPhotos, String sketch, final SimpleCallback simpleCallback) {
        // Five strings go to the service in the same order as the parameters.
        apiService.setJuBao(reportUserId, sufferUserId, reportIds, reportPhotos, sketch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //设置拉黑
    public static void setLaHei(String userId, int type, final SimpleCallback simpleCallback) {
        // Sends userId and the int type that says which blacklist action to take.
        apiService.setLaHei(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //反馈
    public static void suggest(String userId, String des, String picUrl, String contact, final SimpleCallback simpleCallback) {
        // Feedback text, picture URL and contact are forwarded as given. An empty picture URL is
        // passed through unchanged.
        apiService.suggest(userId, des, picUrl, contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //购买秘密
    public static void buySecret(String questionId, int type, int payId, final SimpleCallback simpleCallback) {
        // questionId is a String while type and payId are ints, all forwarded in order.
        apiService.buySecret(questionId, type, payId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取语音秘密费用
    public static void getVoicePrice(int type, final SimpleCallback simpleCallback) {
        apiService.getVoicePrice(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取别人打招呼信息
    public static void hello(final SimpleCallback simpleCallback) {
        // Calls the service's no-argument getHelloList. getHelloList(int) further down is a
        // separate overload that takes a type.
        apiService.getHelloList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取用户状态
    public static void getUserState(String userId, final SimpleCallback simpleCallback) {
        apiService.getUserState(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取标签
    public static void getLable(int type, final SimpleCallback simpleCallback) {
        apiService.getLable(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取喜欢的类型
    public static void getTypeLike(final SimpleCallback simpleCallback) {
        // getTypeLike reads the choices and setTypeLike writes the chosen typeId back as a string.
        apiService.getTypeLike()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //设置类型喜欢的设置
    public static void setTypeLike(String typeId, final SimpleCallback simpleCallback) {
        apiService.setTypeLike(typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //提交位置信息
    public static void setLocation(String longitude, String latitude, final SimpleCallback simpleCallback) {
        // Longitude and latitude travel as strings, so their precision is whatever text the caller
        // formats.
        apiService.setLocation(longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //设置个人封面
    public static void setBackPic(String photoUrl, final SimpleCallback simpleCallback) {
        apiService.setBackPic(photoUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //随机获取头像
    public static void getRandomHeader(final SimpleCallback simpleCallback) {
        // Takes no arguments, so every call asks the service for a new random pick.
        apiService.getRandomHeader()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //开始打招呼
    public static void sayHello(final SimpleCallback simpleCallback) {
        // sayHello starts greeting others. getHello below fetches greetings this user has
        // received.
        apiService.sayHello()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取被打招呼的信息
    public static void getHello(final SimpleCallback simpleCallback) {
        apiService.getHello()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取找热门列表
    public static void getFindHotList(final SimpleCallback simpleCallback) {
        // No-argument form. A later overload adds type, pageNumber and pageSize.
        apiService.getFindHotList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取找同城列表
    public static void getFindCityList(int page, int pageSize, final SimpleCallback simpleCallback) {
        // Paged request with no location argument. Which city is used is left to the service.
        apiService.getFindCityList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取小秘密列表
    public static void getSmallSecret(String userId, int page, int pageSize, final SimpleCallback simpleCallback) {
        apiService.getSmallSecret(userId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取找列表的banner
    public static void getFindBanner(final SimpleCallback simpleCallback) {
        apiService.getFindBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //模拟发送消息的验证
    public static void vestRobotMessage(final SimpleCallback simpleCallback) {
        apiService.vestRobotMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取用户个人的信息
    public static void getUserAllInfo(String userId, int videoPageNumber, int videoPageSize, int priviledgePageNumber, int priviledgePageSize, final SimpleCallback simpleCallback) {

        // concatArray subscribes to the eight requests one at a time, starting each only after the
        // previous one completes, so they run in sequence rather than in parallel. The single
        // ExceptionSubscriber gets the responses in the listed order: pictures, info, private
        // pictures, videos, labels, gifts, report data, block state. If one request fails, the
        // error ends the chain and the later requests are never sent.
        Observable.concatArray(apiService.getUserPics(userId + ""), apiService.getUserInfo(userId + ""), apiService.getPrivatePic(userId), apiService.getVideoList(userId, videoPageNumber, videoPageSize), apiService.getUserLable(userId), apiService.getUserGiftList(userId, priviledgePageNumber, priviledgePageSize), apiService.getJuBao(), apiService.getIsLaHei(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取用户个人的信息
    public static Observable<String> getUserAllInfo2(final String userId, String myUserId) {

        // Chains four requests in order: the viewed user's info, the wallet of myUserId, report
        // data and block state for userId. No schedulers are applied. The wallet call is the
        // one-argument service method, without the request id that getUserWallet adds.
        return Observable.concatArray(apiService.getUserInfo(String.valueOf(userId)), apiService.getUserWallet(myUserId), apiService.getJuBao(), apiService.getIsLaHei(userId));
    }


    //获取举报信息
    public static void getJuBao(final SimpleCallback simpleCallback) {
        // Standalone form of the report-data request that both getUserAllInfo variants include.
        apiService.getJuBao()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取抢中on用户
    public static void getRobChatUser(String userId, final SimpleCallback simpleCallback) {
        apiService.getRobChatUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取礼物墙信息
    public static void getGiftWallList(int page, int pageSize, final SimpleCallback simpleCallback) {
        // getGiftWallList and getGiftRank take the same paging pair and differ only in the service
        // method they call.
        apiService.getGiftWallList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取礼物排行信息
    public static void getGiftRank(int page, int pageSize, final SimpleCallback simpleCallback) {
        apiService.getGiftRank(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //对礼物墙列表的点赞
    public static void giftWallDZ(int dynamicId, final SimpleCallback simpleCallback) {
        // Sends dynamicId to register a like on one gift-wall entry.
        apiService.giftWallDZ(dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取抢中on用户喜欢类型
    public static void getRobChatFreeIcon(String userId, final SimpleCallback simpleCallback) {
        apiService.getRobChatFreeIcon(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取个人封面列表
    public static void getUserCover(final SimpleCallback simpleCallback) {
        apiService.getUserCover()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //设置个人封面列表
    public static void  setUserCover(String coverUrls,final SimpleCallback simpleCallback){
        // coverUrls is one string, so several cover URLs must already be joined by the caller.
        apiService.setUserCover(coverUrls)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //删除私密照片
    public static void deletePrivatePic(int photoId,final SimpleCallback simpleCallback) {
        // This overload sends only photoId, unlike the earlier deletePrivatePic that also takes a
        // userId.
        apiService.deletePrivatePic(photoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取购买金币弹框
    public static void getBuyGoldDialog(final SimpleCallback simpleCallback){
        apiService.getBuyGoldDialog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //页面活动
    public static Observable<String> getActivity() {
        // From here through getHeaderList, every method only forwards to the service and returns
        // its Observable. Subscribing, threading and callbacks are all left to the caller.
        return apiService.getActivity();
    }


    //获取是否签到
    public static Observable<String> getIsSignIn() {
        return apiService.getIsSignIn();
    }

    //获取是否开启签到
    public static Observable<String> getIsOpenSignIn() {
        return apiService.getIsOpenSignIn();
    }

    //获取签到列表
    public static Observable<String> getSignInList() {
        return apiService.getSignInList();
    }

    //签到领取钻石
    public static Observable<String> signIn() {
        return apiService.signIn();
    }


    //获取撩美弹框是否显示
    public static Observable<String> liaoMei() {
        return apiService.liaoMei();
    }

    //获取客服提现
    public static Observable<String> newHelp() {
        return apiService.newHelp();
    }

    //验证码登录
    public static Observable<String> loginCode(String phone, String prCode) {
        // This code-based login returns its Observable. phoneLogin offers both a callback form and
        // an Observable form.
        return apiService.loginCode(phone, prCode);
    }

    //设置地址
    public static Observable<String> setAddress(String province,String city ){
        return apiService.setAddress(province,city);
    }

    //获取广告开关
    public static Observable<String> getAdSwitch(){
        return apiService.getAdSwitch();
    }

    //获取城市列表
    public static Observable<String> getCityList(){
        return apiService.getCityList();
    }

    //修改城市
    public static Observable<String> updateCity(String location){
        return apiService.updateCity(location);
    }

    //获取邀请链接
    public static Observable<String> getInviteUrl(){
        return apiService.getInviteUrl();
    }

    //标签列表
    public static Observable<String> getLabelList(int type){
        return apiService.getLabelList(type);
    }

    //打招呼内容
    public static Observable<String> getHelloList(int type){
        // Type-taking overload, separate from the no-argument service getHelloList that hello()
        // calls.
        return apiService.getHelloList(type);
    }

    //标签搜索
    public static Observable<String> searchLabelList(String labelId){
        return apiService.searchLabelList(labelId);
    }

    //修改标签
    public static Observable<String> changeLabel(String label){
        return apiService.changeLabel(label);
    }

    //打招呼
    public static Observable<String> helloSubmit(int type, String userIds){
        // userIds is one string, so the caller must join several ids into it before calling.
        return apiService.helloSubmit(type,userIds);
    }

    //标签列表
    public static Observable<String> getMyLabel(){
        return apiService.getMyLabel();
    }

    //相识指南
    public static Observable<String> getXszn(){
        return apiService.getXszn();
    }

    //关注人的排行榜列表
    public static Observable<String> getPhb(){
        return apiService.getPhb();
    }

    //获取主播信息
    public static Observable<String> getHostInfo(String toUserId){
        return apiService.getHostInfo(toUserId);
    }

    //社区动态
    public static Observable<String> getCommunityList(int page, int pageSize){
        return apiService.getCommunityList(page,pageSize);
    }

    //获取文字广告
    public static Observable<String> getCommunityList(int page, int pageSize, String location,boolean hasLocation){
        // hasLocation picks the endpoint. location is sent only when hasLocation is true; otherwise
        // getCommunityList3 is called with page and pageSize alone.
        if (hasLocation){
            // With hasLocation false, location is never read, so it may be null in that case.
            return apiService.getCommunityList(page,pageSize,location);
        }
        return apiService.getCommunityList3(page,pageSize);
    }
    //社区动态
    public static Observable<String> getCommunityList2(int page, int pageSize){
        // Page-only form. The overload below also passes a target user id as the last service
        // argument.
        return apiService.getCommunityList2(page,pageSize);
    }

    //社区动态
    public static Observable<String> getCommunityList2(String toUserId ,int page, int pageSize){
        // toUserId moves from first parameter here to last argument of the service call.
        return apiService.getCommunityList2(page,pageSize,toUserId);
    }

    //社区动态点赞
    public static Observable<String> communityLike(int findId, String like){
        // The service method takes like first and findId second, the reverse of this method's
        // parameters.
        return apiService.communityLike(like,findId);
    }

    //获取聊天界面广告
    public static Observable<String> getAd(){
        // Returns the chat-screen ad request unsubscribed. It has no arguments, so every
        // subscription sends the same request.
        return apiService.getAd();
    }

    //获取微信
    public static Observable<String> getPhone(){
        return apiService.getPhone();
    }



    //用户头像随机
    public static Observable<String> getHeaderList(){
        return apiService.getHeaderList();
    }



    //守护等排行
    public static void simpleMsgList(final SimpleCallback simpleCallback) {
        // Back to the callback style. The request takes no arguments and the result goes to the
        // callback through ExceptionSubscriber.
        apiService.simpleMsgList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));

    }

    //获取放开
    public static void getAdMoreSwitch(String key, final SimpleCallback simpleCallback) {
        // key picks which switch the service reports. The result arrives as the raw response
        // string.
        apiService.getAdMoreSwitch(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));

    }


    //隐藏功能的接口
    public static void getMinorMode(String userId, String password, final SimpleCallback simpleCallback) {
        // userId and password go out together. getMinorMode and closeMinorMode take the same pair
        // and call different service methods.
        apiService.getMinorMode(userId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));

    }


    //关闭隐藏功能
    public static void closeMinorMode(String userId, String password, final SimpleCallback simpleCallback) {
        apiService.closeMinorMode(userId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));

    }

    //获取隐藏手机验证码
    public static void getMinorPhoneCode(String phoneNum, final SimpleCallback simpleCallback) {
        // Sends only the phone number. minorBindPhone then sends the number together with the
        // received code.
        apiService.getMinorPhoneCode(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));

    }

    //绑定手机号
    public static void minorBindPhone(String phoneNum, String phoneCode, final SimpleCallback simpleCallback) {
        apiService.minorBindPhone(phoneNum, phoneCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取是否绑定手机号
    public static void getMinorState(final SimpleCallback simpleCallback) {
        // Takes no arguments. The bound state comes back in the response string.
        apiService.getMinorState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //添加机器人的信息
    public static void stopRobot(int robotType, String sendUserId, String customMsgId, String replyContent, final SimpleCallback simpleCallback) {
        // robotType is an int and the three ids or texts are strings, all forwarded in parameter
        // order.
        apiService.stopRobot(robotType, sendUserId, customMsgId, replyContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //聊天关注列表
    public static void getFollowList(int page, final SimpleCallback simpleCallback) {
        // Only page is sent, so the page size is fixed by the service.
        apiService.getFollowList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取找热门的列表
    public static void getFindHotList(int type, int pageNumber, int pageSize, final SimpleCallback simpleCallback) {
        // Paged overload of getFindHotList, forwarding type, pageNumber and pageSize in that
        // order.
        apiService.getFindHotList(type, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取hotList
    public static void getFindList(final SimpleCallback simpleCallback) {
        apiService.getFindList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取个人同镇列表
    public static void geFindLocalList(final SimpleCallback simpleCallback) {
        // No-argument form. The overload below passes an adCode to narrow the area.
        apiService.geFindLocalList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取新主播列表
    public static void geFindNewHostList(final SimpleCallback simpleCallback) {
        // Takes no arguments and hands the response straight to the callback.
        apiService.geFindNewHostList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取个人同镇列表
    public static void geFindLocalList(String adCode, final SimpleCallback simpleCallback) {
        // Same service method as the no-argument geFindLocalList, with adCode added.
        apiService.geFindLocalList(adCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取免费聊天剩余次数
    public static void getChatFreeNumber(String key, final SimpleCallback simpleCallback) {
        // key names which free-chat counter to read. The remaining count comes back in the
        // response.
        apiService.getChatFreeNumber(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取汽车列表
    public static void getCars(final SimpleCallback simpleCallback) {
        apiService.getCars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //设置汽车列表
    public static void setSelectCar(int carId, final SimpleCallback simpleCallback) {
        // Sends the chosen carId. getCars lists the choices.
        apiService.setSelectCar(carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    /**
     * userId is an int here, unlike the String ids most other calls in this class take.
     */
    public static void getEnergyDetailed(int userId, SimpleCallback simpleCallback) {
        apiService.getEnergyDetailed(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取充值列表
    public static void getVipInfos(final SimpleCallback simpleCallback) {
        // getVipInfos(22) here and getVipInfos(24) in getNoleInfos call the same service method
        // and differ only in that argument. This one uses the inline scheduler chain, while the
        // other goes through request().
        apiService.getVipInfos(22)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取贵族充值列表
    public static void getNoleInfos(HttpCallback callback) {
        // An HttpCallback is passed to request(), whose parameter is a SimpleCallback, so an
        // HttpCallback can be used anywhere a SimpleCallback is expected.
        request(apiService.getVipInfos(24),callback);
    }

    /**
     * Works like the shorter getPayInfo but also sends payNum, placed between contentType and
     * contentId.
     */
    public static void getPayInfo(int payType, int contentType, int payNum, int contentId, String versionNum, int robotOrderType, int h5OrderType, final SimpleCallback simpleCallback) {
        // Same fixed 1 after versionNum as in the shorter getPayInfo overload.
        apiService.getPayInfo(payType, contentType, payNum, contentId, versionNum, 1, robotOrderType, h5OrderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取更改头像已经破裂列表
    public static void changeHeader(int iconType, int iconId, String iconUrl, final SimpleCallback simpleCallback) {
        // iconType, iconId and iconUrl are forwarded in that order. Both an id and a URL are
        // always sent.
        apiService.changeHeader(iconType, iconId, iconUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //修改信息
    public static void updateNackName(String userNickName, final SimpleCallback simpleCallback) {
        // Calls the service method spelled updateNackName with the new nickname as given.
        apiService.updateNackName(userNickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取钻石明细
    public static void getXunDouDetailed(int userId, int page, int pageSize, SimpleCallback simpleCallback) {
        // Paged detail request for the int userId.
        apiService.getXunDouDetailed(userId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    //获取金币明细
    public static void getXunBiDetailed(int userId, int coinsType, int page, int pageSize, SimpleCallback simpleCallback) {
        // Like getXunDouDetailed, with an extra coinsType placed before the paging pair.
        apiService.getXunBiDetailed(userId, coinsType, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }
    /**
     * Takes no arguments and uses the standard inline chain to the callback.
     */
    public static void getActiveConfInfos(final SimpleCallback simpleCallback) {
        apiService.getActiveConfInfos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取主播动态
    public static void getHostCommunityForChat(String userBy, final SimpleCallback simpleCallback) {
        // userBy is forwarded as the only argument.
        apiService.getHostCommunityForChat(userBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }

    /**
     * Sends roomId and reports the service's answer through the callback.
     */
    public static void getChatSend(String roomId, final SimpleCallback simpleCallback) {
        apiService.getChatSend(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(simpleCallback));
    }


    //获取开关信息
    public static void getSwitchInfo(final HttpCallback callback) {
        // ExceptionSubscriber takes the HttpCallback directly here. No SimpleCallback wrapper is
        // involved.
        apiService.getSwitchInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback));
    }

    /**
     * path, headers and fields are passed to giftSpend exactly as given. Unlike getUserWallet,
     * this method does not add ranReqStr to the request. Only EnSubsciber receives it.
     */
    public static void sendGift(String path, final String ranReqStr, Map<String, String> headers, Map<String, Object> fields, final EnCallBack enCallBack) {
        // Results go straight to the caller's EnCallBack.
        apiService.giftSpend(path, headers, fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EnSubsciber(enCallBack, ranReqStr));
    }

    //获取配置项并保存到本地
    public static void initConfigValue() {
        // Seven configuration key names in one comma-separated string.
        String keys = "affinityRelationDay,encounter-user,gameHall2,threeCountries,luckDrawPrize,userLevel,xunxunBaby";
        String[] keyNames = keys.split(",");
        StringBuilder keyValues = new StringBuilder();
        // Splitting and re-joining with commas rebuilds the same seven-name string. For example,
        // "a,b" becomes "a,b," in the loop and then "a,b" after the deletion below.
        for (String key : keyNames) {
            keyValues.append(key);
            keyValues.append(",");
        }

        // Removes the trailing comma added by the loop. split returns at least one element for
        // this non-empty literal, so the builder is never empty here and length() - 1 is valid.
        keyValues.deleteCharAt(keyValues.length() - 1);

        // Asks for all seven keys in one request through the String overload of getAppKey. The
        // answer is parsed as a list.
        getAppKey(keyValues.toString(), new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(String s) {
                // GsonUtil turns the response into a list of AppKeyBean, each holding one key and
                // its value.
                List<AppKeyBean> models = GsonUtil.GsonToList(s, AppKeyBean.class);
                // A null or empty list writes nothing. Otherwise each entry is stored in SPUtils
                // under its own key, written in list order.
                if (null != models && models.size() > 0) {
                    for (AppKeyBean entry : models) {
                        SPUtils.setParam(entry.getKey(), entry.getValue());
                    }
                }
            }

            // Nothing is stored on failure, so SPUtils keeps whatever values this method wrote on
            // an earlier run.
            @Override
            public void onFailed(int code, String errMsg) {

            }

        });
        // 排行榜、新手指南的H5地址
        request(apiService.getPhb(), new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                // The response is parsed as a single AppKeyBean, and only its value is kept, under
                // SPUtils.H5_phb. The three requests in this method start independently, so they
                // can finish in any order.
                SPUtils.setParam(SPUtils.H5_phb, GsonUtil.GsonToBean(s, AppKeyBean.class).getValue());
            }
        });
        request(apiService.getXszn(), new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                // Same steps for the guide address, stored under SPUtils.H5_xszn.
                SPUtils.setParam(SPUtils.H5_xszn, GsonUtil.GsonToBean(s, AppKeyBean.class).getValue());
            }
        });
    }


    /**
     * Fetches two numeric settings into static Constant fields. The two requests run
     * independently, so either field can be updated first, and each keeps its previous value until
     * its response arrives.
     */
    public static void updateKeyInfo() {
        getAppKey1("depositForWxQQ", new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // An empty response is skipped entirely. A non-empty one is parsed as a single
                // AppKeyBean.
                if (!TextUtils.isEmpty(response)) {
                    AppKeyBean obj = GsonUtil.GsonToBean(response, AppKeyBean.class);
                    String value = obj.getValue();
                    // An empty value also returns early, leaving Constant.depositForWxQQ
                    // unchanged.
                    if (TextUtils.isEmpty(value)) {
                        return;
                    }
                    // A value such as "30" becomes 30. Text that is not an integer makes
                    // Integer.parseInt throw NumberFormatException inside onSuccess.
                    Constant.depositForWxQQ = Integer.parseInt(value);
                }
            }
        });
        getAppKey1("depositForWxQQForNobel", new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Same steps as above for the second key, written to
                // Constant.depositForWxQQForNobel.
                if (!TextUtils.isEmpty(response)) {
                    AppKeyBean obj = GsonUtil.GsonToBean(response, AppKeyBean.class);
                    String value = obj.getValue();
                    if (TextUtils.isEmpty(value)) {
                        return;
                    }
                    Constant.depositForWxQQForNobel = Integer.parseInt(value);
                }

            }
        });
    }


    /**
     * compose applies ApiHelper.IO_Transformer() in place of the inline subscribeOn and observeOn
     * pair. This is the same chain that request() runs, written out by hand.
     */
    public static void getDifferenceEnergy(int levelId, HttpCallback callback) {
        apiService.getDifferenceEnerygy(levelId)
                .compose(ApiHelper.IO_Transformer())
                .subscribe(new ExceptionSubscriber<>(callback));
    }

    /**
     * static synchronized locks ApiManager.class only while this method builds and subscribes the
     * request, and no other method here takes that lock. The JSONArray is sent as its JSON text,
     * such as ["a","b"]. A null array throws NullPointerException before any request is made.
     */
    public static synchronized void getHostStatusList(JSONArray robotIdArr, HttpCallback callback) {
        apiService.getHostStatusList(robotIdArr.toString())
                .compose(ApiHelper.IO_Transformer())
                .subscribe(new ExceptionSubscriber<>(callback));
    }

    /**
     * getHostProfile and getHostLabel use the same composed chain and differ only in the service
     * method they call.
     */
    public static void getHostProfile(String robotId, HttpCallback callback) {
        apiService.getHostProfile(robotId)
                .compose(ApiHelper.IO_Transformer())
                .subscribe(new ExceptionSubscriber<>(callback));
    }

    public static void getHostLabel(String robotId, HttpCallback callback) {
        apiService.getHostLabel(robotId)
                .compose(ApiHelper.IO_Transformer())
                .subscribe(new ExceptionSubscriber<>(callback));
    }

    /**
     * From here on, most methods are one-line wrappers around request() with a single service
     * call.
     */
    public static void getTAGift(String userId, HttpCallback callback) {
        request(apiService.getTaGift(userId),callback);
    }

    public static void getHostLabelList(HttpCallback callback) {
        request(apiService.getHostLabelList(),callback);
    }

    /**
     * The service takes label before starTotal, the reverse of this method's parameters. null is
     * passed in place of a callback, so nothing here receives the outcome.
     */
    public static void submitLabel(String userId, int starTotal, String label) {
        request(apiService.submitLabel(userId, label, starTotal),null);
    }

    public static void viewWxQq(String userId, int type, SimpleCallback callback) {
        // userId and type are forwarded in the same order the method receives them.
        request(apiService.viewWxQq(userId, type),callback);
    }

    public static void getVideoCover(String userId, SimpleCallback callback) {
        request(apiService.getVideoCover(userId),callback);
    }

    public static void userChat(String userId, SimpleCallback callback) {
        request(apiService.userChat(userId),callback);
    }

    public static void getVipRecord(HttpCallback callback) {
        request(apiService.getVipRecord(),callback);
    }

    public static void getRobotRecommend(HttpCallback callback) {
        request(apiService.getRobotRec(),callback);
    }

    public static void getHostList(String type,int page,SimpleCallback callback) {
        // type is a String here, and only page is sent, without a page size.
        request(apiService.getHostList(type,page),callback);
    }


    public static void getCommandList(HttpCallback callback) {
        request(apiService.getCommandList(),callback);
    }

    public static void sendCommand(int commandId, String userId, SimpleCallback callback) {
        // commandId is sent as an int before userId.
        request(apiService.sendCommand(commandId, userId),callback);
    }

    public static void viewXQDeposist(String userId, int type, SimpleCallback callback) {
        request(apiService.viewXQDeposist(userId, type),callback);
    }

    public static void robotStatistics(int type, String userId) {
        // Same as submitLabel: null is passed in place of a callback, so the result is not handed
        // to any code here.
        request(apiService.robotStatistics(type, userId),null);
    }

    public static void getRandomLikeHost(HttpCallback callback) {
        // Uses a default pageSize of 9.
        getRandomLikeHost(callback, 9);
    }

    public static void getRandomLikeHost(HttpCallback callback, int pageSize) {
        request(apiService.getRandomLikeHost(pageSize),callback);
    }

    /**
     * Does the same thing as the overload above, with the two arguments in the opposite order.
     */
    public static void getRandomLikeHost(int pageSize, HttpCallback callback) {
        request(apiService.getRandomLikeHost(pageSize),callback);
    }

    public static void greetHi(String userId, HttpCallback callback) {
        // Calls the service method greet with the target userId.
        request(apiService.greet(userId),callback);
    }

    public static void unRegisterAccount(HttpCallback callback) {
        // Calls the service method spelled unRegisterACount, with no arguments.
        request(apiService.unRegisterACount(),callback);
    }

    public static void getChatDistance(String location, String hostId, HttpCallback callback) {
        // location and hostId are sent as given. Their format is up to the caller.
        request(apiService.getChatDistance(location, hostId),callback);
    }

    public static void getHostIntimate(String userId, HttpCallback callback) {
        request(apiService.getHostIntimateList(userId),callback);
    }

    public static void mathAffityMath(int state,SimpleCallback callback){
        // Calls the service method spelled affityMath with state as its only argument.
        request(apiService.affityMath(state),callback);
    }

    /**
     * Shared path for getNoleInfos, initConfigValue and the short wrappers near the end of the
     * class. It applies ApiHelper.IO_Transformer(), subscribes an ExceptionSubscriber around
     * callback, and returns nothing the caller could keep or dispose.
     */
    public static void request(Observable<String>observable,SimpleCallback callback){
        observable.compose(ApiHelper.IO_Transformer())
          .subscribe(new ExceptionSubscriber<>(callback));
    }
}
