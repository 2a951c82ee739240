/*
 * Sends the app's requests to its HTTP backend through OkGo. Each endpoint method builds a
 * relative path, often with ids or a "start-end" page range joined in, and usually an HttpParams
 * set. It then hands both to a sender that prefixes BASE_URL and adds the x-auth-token header read
 * from SPUtils. getOkGo and postOkGo check connectivity first and pass the caller's ResultCallback
 * straight to OkGo. The deprecated Get and Post skip that check, tag the request, pass only HTTP
 * 200 bodies to a RequstCallback and toast the server's message otherwise. commitMissage and
 * requestRobot only send when counters kept in StatusUtils allow it, and results only ever arrive
 * through callbacks, since OkGo's execute is asynchronous.
 */
package com.gartatix.ml.api;

import com.gartatix.ml.api.helper.RetrofitHelper;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.bean.ErrorMessage;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.avchatkit.common.util.NetworkUtil;

import java.util.List;
import java.util.Random;

public class OkgoRequest {
    /**
     * Every sender puts this directly in front of a relative path such as "follow/list/0-20". The
     * paths here have no leading slash, so BASE_URL has to supply the separator.
     */
    public static final String BASE_URL = RetrofitHelper.backendUrl("https://api.sample.example/");
    /**
     * A path ending in "/" is a prefix that gets an id or a "start-end" range appended. A path
     * without one is a complete endpoint.
     */
    public static final String FOLLOW = "follow/list/";  //关注列表
    public static final String FANS = "follow/fans/";   //粉丝列表
    public static final String USERWALLET = "userWallet/";  //用户钱包
    public static final String USERINFO = "userInfo/";  //用户信息
    public static final String VISITOR = "visitor/";  //我谁看过我
    public static final String GRADE = "grade/";
    /**
     * USERCALL takes a status and a user id after it (see handlerStatus), while USERCALL2 is
     * requested on its own by both getUserCall overloads.
     */
    public static final String USERCALL = "userCall/";
    public static final String USERCALL2 = "userCall";
    public static final String BLACKLIST = "blacklist/";  //黑名单
    public static final String GIFTSPEND = "giftSpend/spend";
    public static final String GIFTSPEND_GIFT = "giftSpend";
    public static final String APPKEY = "appkey/";
    public static final String CHATSPEND = "chatSpend";
    public static final String diamondConversionRate = "chatSpend/diamondConversionRate";
    public static final String CALLSUM = "userInfo/callSum/";
    public static final String CHATSPENDWINDUP = "chatSpend/windup";
    public static final String LABLE = "lable/userLabel"; //提交用户标签
    public static final String LABLE2 = "lable"; //获取多个标签
    public static final String MISSAGE = "missage/";
    public static final String SEND_GIFT_FOR_COMMUNITY = "find/dynamic/gift/";
    public static final String ROBOT = "missage/robot/";
    public static final String CHATEND = "chatSpend/end";
    /**
     * getCoinprice and getPayVip append this to "coinPrice/" and "vip/", giving "coinPrice/6" and
     * "vip/6".
     */
    public static final String PATHTYPE = "6";
    public static final String VIPPAY = "vipPay/";
    public static final String PAYCONTACT = "vipPay/payContact";
    public static final String PRIVATEPHOTO = "privatePhoto/";
    public static final String LUCKYWHEEL = "luckyWheel";
    public static final String HOSTLINE = "hostLine/list";
    public static final String VIDEO = "video";
    public static final String QUESTION = "question/create";
    public static final String VOICELIST = "eavesdropping/vip/voice/list/";
    public static final String OFFICALLIST = "eavesdropping/offical/question/detail/";
    public static final String PASTOFFICALLIST = "eavesdropping/offical/question/list/";
    public static final String OFFICIALANSWER = "officialAnswer/create";
    public static final String ANSWER = "eavesdropping/answer/list/";
    public static final String VIDEOLIST = "home/video/";
    public static final String ANSWERUPDATE = "answer/update";
    public static final String SECRETVOICE = "eavesdropping/little/secret/";
    public static final String SMALLSECRET = "eavesdropping/secret/";
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 milliseconds, which fits well within an int (max
     * 2,147,483,647).
     */
    public static final int cacheTime = 12 * 60 * 60 * 1000;  //缓存时长，12小时


    /**
     * Used by the deprecated Get and Post, by getUserWallet and by getortherUserInfo. In each case
     * onResult receives the raw response body string.
     */
    public interface RequstCallback {
        void onResult(String url);
    }


    /**
     * Returns the builder itself so callers can keep appending path pieces. For example,
     * getUrl("grade/") holds BASE_URL + "grade/". The capacity of 50 is only a starting size, and
     * the builder grows as needed.
     */
    public static StringBuilder getUrl(String url) {
        return new StringBuilder(50).append(OkgoRequest.BASE_URL).append(url);
    }


    //检测网络
    public static boolean isOffline() {
        // When NetworkUtil reports no network, this shows a long toast and returns true. getOkGo
        // and postOkGo then return early, so no request is sent and the caller's callback is never
        // invoked.
        Context context = MyApplication.getContext();
        boolean netAvailable = NetworkUtil.isNetAvailable(context);
        if (!netAvailable) {
            Toast.makeText(context, "网络连接失败，请检查你的网络设置", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }


    /**
     * This is the main GET path. The token is read from SPUtils on every call, so a newly stored
     * token applies to the next request. The params are sent as a query string, and the callback
     * goes straight to OkGo; this method does no status check of its own.
     */
    public static void getOkGo(String url, HttpParams httpParams, ResultCallback callback) {
        if (isOffline()) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder(50).append(BASE_URL).append(url);
        String token = (String) SPUtils.getParam("x-auth-token", "");
        GetRequest<String> tGetRequest = OkGo.<String>get(stringBuilder.toString()).headers("x-auth-token", token);
        tGetRequest.params(httpParams).
                        execute(callback);
    }

    //没有参数的时候调用
    public static void getOkGo(String url, ResultCallback callback) {
        // Passes an empty HttpParams, so the request carries only the path and the token header.
        getOkGo(url, new HttpParams(), callback);
    }


    /**
     * Works like getOkGo but sends a POST, so httpParams travel in the form body instead of the
     * query string.
     */
    public static void postOkGo(String url, HttpParams httpParams, ResultCallback callback) {
        if (isOffline()) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder(50).append(BASE_URL).append(url);
        String token = (String) SPUtils.getParam("x-auth-token", "");
        PostRequest<String> post = OkGo.<String>post(stringBuilder.toString()).headers("x-auth-token", token);
        post
                .params(httpParams)
                .execute(callback);
    }


    /**
     * Unlike getOkGo, this does not check connectivity, and it tags the request so that OkGo can
     * cancel it together with others that share the tag. Only onSuccess is overridden: a 200
     * response passes its body to callback, and any other code goes to handlerError.
     */
    @Deprecated
    public static void Get(Object tag, String url, HttpParams httpParams, final RequstCallback callback) {
        StringBuilder stringBuilder = new StringBuilder(50).append(OkgoRequest.BASE_URL).append(url);
        String token = (String) SPUtils.getParam("x-auth-token", "");
        OkGo.<String>get(stringBuilder.toString()).tag(tag).headers("x-auth-token", token).params(httpParams).
                execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.code() == 200) {
                            callback.onResult(response.body());
                        } else {
                            handlerError(response);
                        }
                    }
                });
    }

    /**
     * Mirrors Get as a POST with the same rules: no connectivity check, and callback only on HTTP
     * 200, with other codes passed to handlerError.
     */
    @Deprecated
    public static void Post(Object tag, String url, HttpParams httpParams, final RequstCallback callback) {
        StringBuilder stringBuilder = new StringBuilder(50).append(OkgoRequest.BASE_URL).append(url);
        String token = (String) SPUtils.getParam("x-auth-token", "");
        OkGo.<String>post(stringBuilder.toString()).tag(tag)
                .headers("x-auth-token", token).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.code() == 200) {
                    callback.onResult(response.body());
                } else {
                    handlerError(response);
                }
            }
        });
    }


    @Deprecated
    private static void handlerError(Response<String> response) {
        // Reads the error body as an ErrorMessage. A body that is not valid JSON throws inside
        // fromJson; the exception is printed and errorMessage stays null.
        String body = response.body();
        ErrorMessage errorMessage = null;
        try {
            Gson gson = new Gson();
            errorMessage = gson.fromJson(body, ErrorMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gson also returns null for a null or empty body. So the user sees a toast only when the
        // server sent a message that could be parsed.
        if (errorMessage == null) return;

        ToastUtils.showToast(MyApplication.getContext(), errorMessage.getMsg());
    }


    public static void getBlackList(String userId, ResultCallback callback) {
        // For example, userId "42" gives "blacklist/42".
        String url = BLACKLIST + userId;
        getOkGo(url, new HttpParams(), callback);
    }


    public static void getUserWallet(String userId, final ResultCallback requstCallback) {
        // Goes through ApiManager instead of getOkGo and adapts its SimpleCallback. Only onSuccess
        // forwards the result; onFailed, onBefore and onAfter do nothing, so requstCallback is
        // never called when the wallet request fails.
        ApiManager.getUserWallet(userId, new SimpleCallback() {
            @Override
            public void onFailed(int code, String error) {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(String result) {
                requstCallback.onResult(result);
            }
        });
    }


    public static void getUserInfo(String userId, ResultCallback callback) {
        getOkGo(USERINFO + userId, new HttpParams(), callback);
    }


    public static void getGrade(int userId, ResultCallback callback) {
        getOkGo(GRADE + userId, new HttpParams(), callback);
    }


    public static void getVisitor(int start, int end, ResultCallback callback) {
        // The viewer's own id comes from SPUtils "user_id", not from a parameter. With id "42",
        // start 0 and end 20, the path is "visitor/42/0-20".
        String user_id = (String) SPUtils.getParam("user_id", "");
        getOkGo(VISITOR + user_id + "/" + start + "-" + end, new HttpParams(), callback);
    }


    public static void getFollow(int type, int start, int end, ResultCallback callback) {
        // type 2 selects the fans list and any other value the follow list. For example, (2, 0,
        // 20) gives "follow/fans/0-20" and (1, 0, 20) gives "follow/list/0-20".
        getOkGo((type == 2 ? FANS : FOLLOW) + start + "-" + end, new HttpParams(), callback);
    }


    /**
     * 发送红包
     */
    public static void sendRedPacket(Object tag, String inUserId, String outUserId, String spend, RequstCallback stringCallback) {
        HttpParams params = new HttpParams();
        params.put("inUserId", inUserId);
        params.put("outUserId", outUserId);
        params.put("spend", spend);
        // Goes through the deprecated Post, so the callback fires only on HTTP 200 and other codes
        // show up as a toast from handlerError.
        Post(tag, GIFTSPEND, params, stringCallback);
    }


    public static void sendRedPacket2(Object tag, String inUserId, String outUserId, String spend, StringCallback stringCallback) {
        // Posts the same three fields to the same endpoint as sendRedPacket, but gives the
        // caller's StringCallback to OkGo directly. There is no connectivity check and no 200
        // filter, so the caller has to check response codes itself.
        StringBuilder stringBuilder = new StringBuilder(50).append(OkgoRequest.BASE_URL).append(GIFTSPEND);
        HttpParams params = new HttpParams();
        params.put("inUserId", inUserId);
        params.put("outUserId", outUserId);
        params.put("spend", spend);
        String token = (String) SPUtils.getParam("x-auth-token", "");
        OkGo.<String>post(stringBuilder.toString()).tag(tag).headers("x-auth-token", token).params(params).execute(stringCallback);
    }


    public static void getConvert(int appId, ResultCallback resultCallback) {
        // Requests the same "appkey/<appId>" path as getPrice(int).
        getOkGo(APPKEY + appId, resultCallback);
    }

    public static void getConvertRate(ResultCallback resultCallback) {
        getOkGo(diamondConversionRate, resultCallback);
    }


    public static void getGiftList(boolean isMaxGift, ResultCallback callback) {
        // true requests "gift/list/3" and false requests "gift/list/1".
        getOkGo("gift/list/" + (isMaxGift ? 3 : 1), new HttpParams(), callback);
    }

    public static void sendGift(Object tag, String giftId, String inUserId, String outUserId, int num, RequstCallback stringCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("giftId", giftId);
        httpParams.put("inUserId", inUserId);
        httpParams.put("outUserId", outUserId);
        httpParams.put("num", num);
        // Uses the deprecated Post, so stringCallback hears back only on HTTP 200.
        Post(tag, GIFTSPEND_GIFT, httpParams, stringCallback);
    }


    public static void sendChatEnd(String callUserId, String answerUserId, int recordType, long callTime,
                                   String roomId, ResultCallback okgoCallback) {
        // Posts both user ids, recordType, callTime and roomId as form fields through the
        // offline-checked postOkGo.
        HttpParams httpParams = new HttpParams();
        httpParams.put("callUserId", callUserId);
        httpParams.put("answerUserId", answerUserId);
        httpParams.put("recordType", recordType);
        httpParams.put("callTime", callTime);
        httpParams.put("roomId", roomId);
        postOkGo(CHATEND, httpParams, okgoCallback);
    }


    public static void isAnswerPhone(String userId, int type, ResultCallback callback) {
        // For example, userId "42" and type 1 give "userInfo/callSum/42/1".
        getOkGo(CALLSUM + userId + "/" + type, new HttpParams(), callback);
    }


    public static void handlerStatus(Object tag, int status, String userId, RequstCallback stringCallback) {
        // The status comes before the user id, so status 3 and user "42" give "userCall/3/42".
        // This uses the deprecated Get, so only 200 bodies reach the callback.
        Get(tag, USERCALL + status + "/" + userId, new HttpParams(), stringCallback);
    }


    public static void getPrice(int appId, ResultCallback okgoCallback) {
        getOkGo(APPKEY + appId, new HttpParams(), okgoCallback);
    }


    public static void getPrice(boolean isImg, ResultCallback resultCallback) {
        // true requests "appkey/key/privatePhoto" and false requests "appkey/key/chatVideo".
        getOkGo(APPKEY + "key/" + (isImg ? "privatePhoto" : "chatVideo"), new HttpParams(), resultCallback);
    }


    public static void buyImg(String photoId, String userId, ResultCallback okgoCallback) {
        // Fixes type at 1. buyVocie requests the same path with type 2.
        buyImg(photoId, userId, 1, okgoCallback);
    }


    public static void buyImg(String photoId, String userId, int type, ResultCallback resultCallback) {
        // Joins the photo and user ids with "-". For example, photoId "7" and userId "42" give
        // "privatePhoto/7-42/photo", with type sent as a query parameter.
        String url = new StringBuilder(50).append(PRIVATEPHOTO).append(photoId).append("-").append(userId).append("/photo").toString();
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        getOkGo(url, httpParams, resultCallback);
    }


    public static void getUserCall(Object tag, RequstCallback stringCallback) {
        // Both getUserCall overloads request the same "userCall" path. This one uses the tagged,
        // deprecated Get; the other uses the offline-checked getOkGo.
        Get(tag, USERCALL2, new HttpParams(), stringCallback);
    }


    public static void getUserCall(ResultCallback okgoCallback) {
        getOkGo(USERCALL2, new HttpParams(), okgoCallback);
    }

    public static void getChatSpend(long chatId, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        // chatId is sent as a query parameter, as in "chatSpend/windup?chatId=5".
        params.put("chatId", chatId);
        getOkGo(CHATSPENDWINDUP, params, resultCallback);
    }

    public static void getLable(int type, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        int sex = 0;
        // Maps type to sex as follows: 2 becomes 0, 1 becomes 1, and anything else becomes 2. The
        // initial 0 is always replaced by one of these three branches.
        if (type == 2) sex = 0;
        else if (type == 1) sex = 1;
        else sex = 2;
        params.put("sex", sex);
        getOkGo(LABLE2, params, okgoCallback);
    }

    public static void commitLable(String isertId, String labels, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        // The given id is sent as insertUserId and labels is sent as label, with no changes.
        params.put("insertUserId", isertId);
        params.put("label", labels);
        postOkGo(LABLE, params, resultCallback);
    }

    public static void commitMissage(String userId, ResultCallback okgoCallback) {
        // Only sends when counters kept by StatusUtils allow it: a call count plus a number read
        // for userId. The first call (count 0) always goes on. Later calls stop once the number
        // has reached 2. While the count is 1 or 2 they must also pass a random draw, and from
        // count 3 on they go on without one.
        StatusUtils instance = StatusUtils.Instance();
        int videoRobotCount = instance.getVideoRobotCount();
        // The count goes up before any check, so calls that return early still move it forward.
        // For example, the second call reads 1 and stores 2 whether or not it sends.
        instance.putVideoRobotCount(videoRobotCount + 1);
        int videoRobotNumber = instance.getVideoRobotNumber(userId);
        if (videoRobotCount != 0) {  //不是第一次
            if (videoRobotNumber >= 2) {
                return;
            }
            if (videoRobotCount < 3) {  //前几次随机决定是否执行
                // Two of the five entries are 1, so a call in this window goes on with probability
                // 2/5 and returns with probability 3/5.
                int[] draws = {0, 1, 0, 1, 0};
                int draw = draws[new Random().nextInt(draws.length)];
                if (draw == 0) return;
            }
        }
        videoRobotNumber++;
        // The new number is stored before the user_id check below. A call that then stops for a
        // missing own id still counts toward the limit of 2.
        instance.putVideoRobotNumber(videoRobotNumber);

        String user_id = (String) SPUtils.getParam("user_id", "");
        if (TextUtils.isEmpty(user_id)) {
            return;
        }

        // The path is the own id followed by the target id: own "42" and target "7" give
        // "missage/42/7".
        String url = new StringBuilder(50).append(MISSAGE).append(user_id).append("/").append(userId).toString();
        getOkGo(url, new HttpParams(), okgoCallback);
    }

    public static void getCoinprice(ResultCallback okgoCallback) {
        // "coinPrice/" + PATHTYPE gives "coinPrice/6". getPayVip builds "vip/6" the same way.
        String url = new StringBuilder(30).append("coinPrice/").append(PATHTYPE).toString();
        getOkGo(url, new HttpParams(), okgoCallback);
    }

    public static void getPayVip(ResultCallback okgoCallback) {
        String url = new StringBuilder(30).append("vip/").append(PATHTYPE).toString();
        getOkGo(url, new HttpParams(), okgoCallback);
    }

    public static void commitPayContact(String userId, boolean b, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        params.put("hostUserId", userId);
        // b true sends type 2 and b false sends type 1, with the given userId as hostUserId.
        params.put("type", b ? 2 : 1);
        postOkGo(PAYCONTACT, params, okgoCallback);
    }

    public static void getVipPay(String userId, boolean b, ResultCallback callback) {
        // Uses the same b → 2/1 mapping, but in the path: userId "42" with b true gives
        // "vipPay/42/2".
        String url = new StringBuilder(50).append(VIPPAY).append(userId).append("/").append(b ? 2 : 1).toString();
        getOkGo(url, new HttpParams(), callback);
    }

    public static void requestLuckyWheel(int id, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        // The id argument is sent as costType.
        params.put("costType", id);
        postOkGo(LUCKYWHEEL, params, okgoCallback);
    }

    public static void requestRobot(String userId) {
        // Unlike commitMissage, the count here goes up only when the request passes the gate.
        // Count 0 sends. Count 1 sends only if getRobotUserId(userId) is empty. Count 2 or more
        // never sends. So at most two requests pass this gate while StatusUtils keeps its count.
        StatusUtils instance = StatusUtils.Instance();
        int robotCount = instance.getRobotCount();
        if (robotCount != 0) {  //不是第一次
            if (robotCount >= 2) {
                return;
            }
            String id = instance.getRobotUserId(userId);
            if (!TextUtils.isEmpty(id)) return;
        }
        // This is recorded before getOkGo runs. If the device is offline, getOkGo drops the
        // request, but the attempt has still used up one of the two.
        instance.putRobotUserId(userId);
        robotCount++;
        instance.putRobotCount(robotCount);

        String user_id = (String) SPUtils.getParam("user_id", "");
        String url = new StringBuilder(50).append(ROBOT).append(user_id).append("/").append(userId).toString();
        // The response is thrown away, because this method takes no callback from the caller.
        getOkGo(url, new HttpParams(), new ResultCallback() {
            @Override
            public void onResult(String resonse) {

            }
        });
    }

    public static void getHostline(ResultCallback okgoCallback) {
        getOkGo(HOSTLINE, okgoCallback);
    }


    /**
     * videoOpenType is 2 when isPrivate is true and 1 otherwise.
     */
    public static void postVideos(String coverUrl, String videoUrl, boolean isPrivate, String describe, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        params.put("coverUrl", coverUrl);
        // The video URL is sent under the form key "vidUrl".
        params.put("vidUrl", videoUrl);
        params.put("videoOpenType", isPrivate ? 2 : 1);
        params.put("describe", describe);
        postOkGo(VIDEO, params, resultCallback);
    }

    public static void question(String userId, String questionContent, String answerUserId, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        // Posts the asking user's id, the question text and the id of the user who should answer.
        params.put("questionUserId", userId);
        params.put("questionContent", questionContent);  //问题
        params.put("answerUserId", answerUserId);    //主播
        postOkGo(QUESTION, params, resultCallback);
    }

    public static void getVoiceList(int page, int size, ResultCallback okgoCallback) {
        // page and size form the range, so (1, 10) gives "eavesdropping/vip/voice/list/1-10".
        String url = new StringBuilder(50).append(VOICELIST).append(page).append("-").append(size).toString();
        getOkGo(url, okgoCallback);
    }

    public static void getOfficalList(int id, int page, int size, ResultCallback okgoCallback) {
        // id comes before the range, so (5, 1, 10) gives
        // "eavesdropping/offical/question/detail/5/1-10".
        String url = new StringBuilder(50).append(OFFICALLIST).append(id).append("/").append(page).append("-").append(size).toString();
        getOkGo(url, okgoCallback);
    }

    public static void getPastofficialList(int page, int size, ResultCallback okgoCallback) {
        // For example, (1, 10) gives "eavesdropping/offical/question/list/1-10".
        String url = new StringBuilder(50).append(PASTOFFICALLIST).append(page).append("-").append(size).toString();
        getOkGo(url, okgoCallback);
    }

    public static void postOfficialAnswer(long id, String answerUrl, long answerTime, ResultCallback resultCallback) {
        HttpParams params = new HttpParams();
        // id is sent as officialQuestionId, along with the answer URL and its length.
        params.put("officialQuestionId", id);
        params.put("answerUrl", answerUrl);
        params.put("answerTime", answerTime);
        postOkGo(OFFICIALANSWER, params, resultCallback);
    }

    public static void getAnswer(int type, int page, int pageSize, ResultCallback resultCallback) {
       // type comes before the range, so (2, 1, 20) gives "eavesdropping/answer/list/2/1-20".
       String url = new StringBuilder(50).append(ANSWER).append(type).append("/").append(page).append("-").append(pageSize).toString();
        getOkGo(url, resultCallback);
    }

    public static void getVideoList(boolean isVip, int page, int pageSize, ResultCallback okgoCallback) {
        // The range goes in the path, and isVip only chooses the query parameter: true sends
        // type=2 and false sends type=1.
        String url = new StringBuilder(50).append(VIDEOLIST).append(page).append("-").append(pageSize).toString();
        HttpParams params = new HttpParams();
        params.put("type", isVip ? 2 : 1);
        getOkGo(url, params, okgoCallback);
    }

    public static void postAnswerUpdate(long id, String userId, String answerUrl, long answerTime, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        // Sends id together with the answering user's id, the answer URL and its length.
        params.put("id", id);
        params.put("answerUserId", userId); //主播
        params.put("answerUrl", answerUrl);    //路径
        params.put("answerTime", answerTime);  //时长
        postOkGo(ANSWERUPDATE, params, okgoCallback);
    }

    public static void getSecretVoice(long id, ResultCallback okgoCallback) {
        // For example, id 9 gives "eavesdropping/little/secret/9".
        String url = SECRETVOICE + id;
        getOkGo(url, okgoCallback);
    }

    public static void getSmallSecrek(String id, int page, int pageSize, ResultCallback resultCallback) {
        // For example, ("3", 1, 20) gives "eavesdropping/secret/3/1-20".
        String url = SMALLSECRET + id + "/" + page + "-" + pageSize;
        getOkGo(url, resultCallback);
    }

    public static void buyVocie(String photoId, String userId, ResultCallback callback) {
        // Same request as buyImg(photoId, userId, 2, callback): the same path with type fixed at
        // 2.
        String url = new StringBuilder(50).append(PRIVATEPHOTO).append(photoId).append("-").append(userId).append("/photo").toString();
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", 2);
        getOkGo(url, httpParams, callback);
    }

    public static void postOfficialAnswer(int id) {
        // Posts id to "officialAnswer/eavesdropping" and ignores the result. The other
        // postOfficialAnswer overload posts to "officialAnswer/create".
        HttpParams params = new HttpParams();
        params.put("id", id);
        postOkGo("officialAnswer/eavesdropping", params, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean isSuccess, int statusCode) {

            }
        });
    }

    public static void getUserAuthentication(ResultCallback okgoCallback) {
        getOkGo("userAuthentication/", okgoCallback);
    }

    public static void sendSMS(String number, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        // Posts only the phone number. bindingPhoneNumber posts the phone together with a code to
        // a different path.
        params.put("phone", number);
        postOkGo("userAuthentication/code/phone", params, okgoCallback);
    }

    public static void bindingPhoneNumber(String number, String code, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        params.put("phone", number);
        params.put("code", code);
        postOkGo("userAuthentication/bind/phone", params, okgoCallback);
    }

    public static void postCertification(List<String> urlList, String audioUrl, String
            audioLength, String headImgUrl,
                                         ResultCallback resultCallback) {
        // Needs at least three photo URLs. If the list is null or shorter, the method returns
        // without a request and resultCallback is never called. Entries after the third are
        // ignored.
        if (urlList == null || urlList.size() < 3) return;
        HttpParams params = new HttpParams();
        params.put("firstPhoto", urlList.get(0));
        params.put("secondPhoto", urlList.get(1));
        params.put("thirdPhoto", urlList.get(2));
        params.put("audioUrl", audioUrl);  //语音
        params.put("audioUrlTime", audioLength);  //语音时长
        params.put("facePhoto", headImgUrl);    //主播头像
        postOkGo("userAuthentication/bind/user", params, resultCallback);
    }

    public static void getOssKey(ResultCallback okgoCallback) {
        getOkGo("ossKey", okgoCallback);
    }


    public static void getDynamic(boolean isAll, int start, int end, ResultCallback okgoCallback) {
        // For (0, 20), true gives "dynamic/0-20" and false gives "dynamic/follow/0-20".
        String url = new StringBuilder(50).append(isAll ? "dynamic/" : "dynamic/follow/").append(start).append("-").append(end).toString();
        getOkGo(url, okgoCallback);
    }


    public static void getDynamic(String userId, int start, int end, ResultCallback okgoCallback) {
        // For example, ("42", 0, 20) gives "dynamic/42/0-20". The two getDynamic overloads are
        // told apart by the type of their first argument.
        String url = new StringBuilder(50).append("dynamic/").append(userId).append("/").append(start).append("-").append(end).toString();
        getOkGo(url, okgoCallback);
    }


    public static void postZan(String findId, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        // postZan posts dynamicId to "dynamic/like". postZan2 posts findId to
        // "find/dynamic/like/".
        params.put("dynamicId", findId);
        postOkGo("dynamic/like", params, okgoCallback);
    }


    public static void postZan2(String findId, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        params.put("findId", findId);
        postOkGo("find/dynamic/like/", params, okgoCallback);
    }

    public static void getDynamicSpecific2(String dynamicId, ResultCallback okgoCallback) {
        // Requests "dynamic/detail/<id>". getDynamicSpecific requests "find/dynamic/detail/<id>"
        // instead.
        String url = "dynamic/detail/" + dynamicId;
        getOkGo(url, okgoCallback);
    }


    public static void getDynamicSpecific(String dynamicId, ResultCallback okgoCallback) {
        String url = new StringBuilder(50).append("find/dynamic/detail/").append(dynamicId).toString();
        getOkGo(url, okgoCallback);
    }


    public static void getDynamicComment(String dynamicId, int start, int end, ResultCallback okgoCallback) {
        // For example, ("8", 0, 10) gives "find/dynamic/comment/8/0-10".
        String url = new StringBuilder(50).append("find/dynamic/comment/").append(dynamicId).append("/").append(start).append("-").append(end).toString();
        getOkGo(url, okgoCallback);
    }

    public static void commitDynamicComment(String findId, String comment, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        // The post id is sent under "findId", the same key that postZan2 and sendCommunityGift
        // use.
        params.put("findId", findId);
        params.put("comment", comment);
        postOkGo("find/dynamic/comment/", params, okgoCallback);
    }

    public static void getCommentSpecific(String commentId, ResultCallback okgoCallback) {
        String url = new StringBuilder(50).append("dynamicComment/detail/").append(commentId).toString();
        getOkGo(url, okgoCallback);
    }


    public static void getTwoCommentSpecific(String commentId, int start, int end, ResultCallback okgoCallback) {
        // A GET on the same base path that commintReply posts to, with the comment id and range
        // added: ("8", 0, 10) gives "find/dyanmic/commentreply/8/0-10".
        String url = new StringBuilder(50).append("find/dyanmic/commentreply/").append(commentId).append("/").append(start).append("-").append(end).toString();
        getOkGo(url, okgoCallback);
    }


    public static void commintReply(String commentId, int replyId,int replyType,String replyContent, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        // Posts commentId and the reply text, with replyId and replyType sent as numeric form
        // fields.
        params.put("commentId", commentId);
        params.put("replyContent", replyContent);
        params.put("replyId", replyId);
        params.put("replyType", replyType);
        postOkGo("find/dyanmic/commentreply/", params, okgoCallback);
    }


    public static void addVideoDynamic(String textContent, String videoUrl, String videImgUrl, String time, String width,
                                       String height, ResultCallback okgoCallback) {
        // Both the cover URL and the video URL must be non-empty, or the method returns without a
        // request. The text may be empty here, unlike in addDynamic. time, width and height are
        // sent as the given strings.
        if (TextUtils.isEmpty(videImgUrl) || TextUtils.isEmpty(videoUrl)) return;
        HttpParams params = new HttpParams();
        params.put("videoImgUrl", videImgUrl);
        params.put("sourceType", 2);  //类型：1不是视频；2，是视频
        params.put("dynamicSourceUrls", videoUrl);  //视频链接
        params.put("dynamicTextContent", textContent);
        params.put("videoTime", time);  //视频时长
        params.put("height", height);
        params.put("width", width);
        postOkGo("dynamic/", params, okgoCallback);
    }


    public static void addDynamic(String textContent, List<String> imgUrl, String videImgUrl, ResultCallback okgoCallback) {
        // Needs non-empty text and a non-null list. An empty list is allowed and gives an empty
        // dynamicSourceUrls.
        if (TextUtils.isEmpty(textContent) || imgUrl == null) return;
        HttpParams params = new HttpParams();

        // A non-empty videImgUrl switches sourceType to 2 and adds the cover URL.
        if (TextUtils.isEmpty(videImgUrl)) {
            params.put("sourceType", 1);  //类型：1不是视频；2，是视频
        } else {
            params.put("videoImgUrl", videImgUrl); //视频的时候用这种
            params.put("sourceType", 2);  //类型：1不是视频；2，是视频
        }

        StringBuilder stringBuilder = new StringBuilder(100);
        // Puts a comma after every entry except the last, even when the entry itself is skipped as
        // empty, so positions are kept. For example, ["a", "", "b"] gives "a,,b" and ["a"] gives
        // "a".
        for (int i = 0, size = imgUrl.size(); i < size; i++) {
            String url = imgUrl.get(i);
            if (!TextUtils.isEmpty(url)) {
                stringBuilder.append(url);
            }
            if (i != size - 1) {
                stringBuilder.append(",");
            }
        }
        // trim only removes whitespace at the ends; commas left by empty entries stay in place.
        params.put("dynamicSourceUrls", stringBuilder.toString().trim());
        params.put("dynamicTextContent", textContent);
        postOkGo("dynamic/", params, okgoCallback);
    }


    public static void sendCommunityGift(String dynamicId, int giftId, int num, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        // The post id is sent under "findId", along with giftId and num.
        params.put("findId", dynamicId);
        params.put("giftId", giftId);
        params.put("num", num);
        postOkGo(SEND_GIFT_FOR_COMMUNITY, params, okgoCallback);
    }


    public static void commitReport(String dynamicId, String reason, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        params.put("dynamicId", dynamicId);
        // message is sent only when reason is non-empty; otherwise only dynamicId is posted.
        if (!TextUtils.isEmpty(reason)) {
            params.put("message", reason);
        }
        postOkGo("dynamic/report", params, okgoCallback);
    }


    public static void commitDelete(String dynamicId, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        params.put("dynamicId", dynamicId);
        postOkGo("dynamic/delete", params, okgoCallback);
    }


    public static void postPicCheck(String cid, String picUrl, ResultCallback okgoCallback) {
        HttpParams params = new HttpParams();
        // Posts cid and picUrl to "picCheck".
        params.put("cid", cid);
        params.put("picUrl", picUrl);
        postOkGo("picCheck", params, okgoCallback);
    }


    public static void getPicCheckParameter(ResultCallback okgoCallback) {
        getOkGo("appkey/key/picCheckParameter", okgoCallback);
    }


    public static void getOfficialUser(ResultCallback okgoCallback) {
        getOkGo("official/user", okgoCallback);
    }

    public static void getUserChat(String hostId, ResultCallback okgoCallback) {
        // The own id comes from UserUtils.getUserInfo() rather than SPUtils. Own "42" and host "7"
        // give "userChat/free/42-7".
        String url = "userChat/free/" + UserUtils.getUserInfo().getUserId() + "-" + hostId;
        getOkGo(url, new HttpParams(), okgoCallback);
    }


    public static void postUserChat(String hostId, ResultCallback okgoCallback) {
        // Uses the same pair of ids as getUserChat, but as a POST: the own id is outId and the
        // host is insertId.
        HttpParams params = new HttpParams();
        params.put("outId", UserUtils.getUserInfo().getUserId());
        params.put("insertId", hostId);
        postOkGo("userChat/toll", params, okgoCallback);
    }


    public static void getTalkingSkill(String hostUserId, int type, ResultCallback callback) {
        // For example, own "42", host "7" and type 1 give "talkingSkill/42-7/1".
        String url = new StringBuilder(50).append("talkingSkill/").append(UserUtils.getUserInfo().getUserId()).append("-").append(hostUserId).append("/").append(type).toString();
        getOkGo(url, callback);
    }


    public static void ignoreVersion(String version) {
        // The version string goes straight into the path, and the empty callback throws the
        // response away.
        String url = new StringBuilder(50).append("app/ignore/").append(version).toString();
        getOkGo(url, new ResultCallback() {
            @Override
            public void onResult(String response) {

            }
        });
    }


    public static void getVersion(ResultCallback okgoCallback) {
        getOkGo("app/version", okgoCallback);
    }


    public static void getRedPacketDis(ResultCallback okgoCallback) {
        getOkGo("appkey/key/redPacketDis", okgoCallback);
    }


    public static void getFollow(String userId, ResultCallback callback) {
        // Requests "follow/<userId>", unlike getFollow(int, int, int, ...), which requests a paged
        // list. getFollowPassive requests "follow/passive/<userId>".
        getOkGo("follow/" + userId, callback);
    }

    public static void getFollowPassive(String userId, ResultCallback callback) {
        getOkGo("follow/passive/" + userId, callback);
    }


    public static void getCommentNotice(final ResultCallback okgoCallback) {
        getOkGo("commentNotice/list",okgoCallback);
    }

    public static void getortherUserInfo(String otherId, final RequstCallback requstCallback) {
        // Goes through common, so there is no connectivity check. The body reaches requstCallback
        // only when response.isSuccessful() is true; otherwise nothing is called.
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                String body = response.body();
                requstCallback.onResult(body);
            }
        };

        String url = USERINFO + otherId;
        common(url, callback);
    }

    public static void common(String url, StringCallback stringCallback) {
        // A bare GET: BASE_URL + url with the token header, no params, no tag and no offline
        // check. The StringCallback receives the raw OkGo response.
        StringBuilder stringBuilder = new StringBuilder(50).append(BASE_URL).append(url);
        String token = (String) SPUtils.getParam("x-auth-token", "");
        OkGo.<String>get(stringBuilder.toString()).headers("x-auth-token", token).execute(stringCallback);
    }

}
