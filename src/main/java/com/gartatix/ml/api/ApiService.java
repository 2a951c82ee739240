/*
 * Declares the HTTP endpoints of a backend as a Retrofit interface, so Retrofit builds the
 * implementation from the annotations at runtime and no method here has a body. Every method
 * returns an RxJava 2 Observable, so the Retrofit instance that creates this interface needs an
 * RxJava 2 call adapter and a converter that turns response bodies into String. A request is sent
 * only when the Observable is subscribed, and each new subscription sends it again. Relative paths
 * are joined to the base URL given to Retrofit, and form fields, path segments, queries and
 * headers are filled from the annotated parameters.
 */
package com.gartatix.ml.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 数据接口
 */
public interface ApiService {

    /**
     * Sends both values as an application/x-www-form-urlencoded body; Retrofit percent-encodes
     * each value and leaves out a field whose argument is null, so a null code produces a request
     * without that field rather than an error.
     */
    @FormUrlEncoded
    @POST("verificationCode/validate")
    Observable<String> validatePhoneCode(@Field("phoneNum") String phoneNum,
                                         @Field("verificationCode") String verificationCode);

    //第三方登录
    @FormUrlEncoded
    @POST("login/thirdParty")
    Observable<String> thirdLogin(@Header("activeUserId") String activeUserId, @Header("verifyOpenId") String verifyOpenId, @Field("access_token") String access_token, @Field("openid") String openid, @Field("type") int type, @Field("channel") String channel, @Field("versionNum") String versionNum, @Field("phoneSystem") int phoneSystem);

    //手机号码登录
    @FormUrlEncoded
    @POST("login/username")
    Observable<String> phoneLogin(@Field("username") String username, @Field("password") String password);

    //手机号码注册
    @FormUrlEncoded
    @POST("register/phoneNumber")
    Observable<String> phoneRegister(@Header("activeUserId") String activeUserId, @Header("verifyOpenId") String verifyOpenId,
                                     @Field("nickName") String nickName,
                                     @Field("username") String username, @Field("password") String password,
                                     @Field("sex") int sex, @Field("icon") String icon,
                                     @Field("versionNum") String versionNum, @Field("phoneSystem") int phoneSystem);

    //游客登录
    @FormUrlEncoded
    @POST("login/automatic")
    Observable<String> youkeLogin(@Header("activeUserId") String activeUserId, @Header("verifyOpenId") String verifyOpenId, @Field("deviceNo") String deviceNo, @Field("channel") String channel, @Field("versionNum") String versionNum, @Field("phoneSystem") int phoneSystem);

    //获取手机验证码
    @FormUrlEncoded
    @POST("verificationCode/phoneNum")
    Observable<String> getPhoneCode(@Field("phoneNum") String phoneNum);

    //获取手机登录验证码
    @FormUrlEncoded
    @POST("verificationCode/phoneNumForLogin")
    Observable<String> getPhoneCode2(@Field("phoneNum") String phoneNum);

    //修改用户信息
    @FormUrlEncoded
    @PATCH("userInfo")
    Observable<String> updateUserInfo(@Field("userId") String userId, @FieldMap Map<String, String> map);

    //更换语音签名
    @FormUrlEncoded
    @PATCH("userInfo/replaceVoice")
    Observable<String> updateUserInfo2(@Field("voiceSignature") String voiceSignature, @Field("voiceSignatureTime") String voiceSignatureTime);

    //重置密码
    @FormUrlEncoded
    @POST("verificationCode/reset")
    Observable<String> resetPwd(@Field("verificationCode") String verificationCode, @Field("phoneNum") String phoneNum, @Field("password") String password);

    //验证码登录
    @FormUrlEncoded
    @POST("login/verificationCode")
    Observable<String> loginCode(@Field("username") String phoneNum, @Field("verificationCode") String verificationCode);

    //获取oss key
    @GET("ossKey")
    Observable<String> getOSSKey();

    //获取头像列表
    @GET("icon/list")
    Observable<String> getHeaderList();

    //获取标签列表
    @GET("lable")
    Observable<String> getLable(@Query("sex") int sex);

    //设置标签列表
    @FormUrlEncoded
    @POST("lable")
    Observable<String> setLable(@Field("userId") String userId, @Field("label") String label);

    //上传文件
    @POST("file")
    Observable<ResponseBody> uploadFile(@Body MultipartBody body);

    //查询用户信息
    @GET("userInfo/{userId}")
    Observable<String> getUserInfo(@Path("userId") String userId);

    //附近动态
    @GET("find/dynamic/vicinity/{page}-{pageSize}")
    Observable<String> getCommunityList(@Path("page") int page, @Path("pageSize") int pageSize, @Query("location") String location);

    /**
     * Java picks this overload by argument count, and it targets find/dynamic rather than the
     * vicinity path, so dropping the location argument changes the endpoint, not just the query;
     * with page 3 and pageSize 20 the path becomes find/dynamic/3-20.
     */
    @GET("find/dynamic/{page}-{pageSize}")
    Observable<String> getCommunityList(@Path("page") int page, @Path("pageSize") int pageSize);

    /**
     * Path placeholders are matched by annotation name, not by parameter order, so page 1,
     * pageSize 10 and toUserId "u" yield find/dynamic/individual/u/1-10 even though toUserId is
     * the last argument; a null toUserId makes Retrofit fail with IllegalArgumentException when it
     * builds the request.
     */
    @GET("find/dynamic/individual/{toUserId}/{page}-{pageSize}")
    Observable<String> getCommunityList2(@Path("page") int page, @Path("pageSize") int pageSize, @Path("toUserId") String toUserId);

    //关注
    @GET("find/dynamic/attention/{page}-{pageSize}")
    Observable<String> getCommunityList2(@Path("page") int page, @Path("pageSize") int pageSize);

    //附近数据
    @GET("find/dynamic/vicinity/{page}-{pageSize}")
    Observable<String> getCommunityList3(@Path("page") int page, @Path("pageSize") int pageSize);

    /**
     * 社区点赞
     */
    @FormUrlEncoded
    @POST("find/dynamic/like/")
    Observable<String> communityLike(@Field("type") String like, @Field("findId") int findId);

    /**
     * 获取分享信息
     */
    @GET("find/dynamic/share/{findId}")
    Observable<String> getShareInfo(@Path("findId") int findId);

    //主页轮播图
    @GET("notice")
    Observable<String> getFindBanner();

    //查询喜币流水
    @GET("billDetail/deposit/{userId}/{coinsType}/{page}-{pageSize}")
    Observable<String> getXunBiDetailed(@Path("userId") int userId, @Path("coinsType") int coinsType, @Path("page") int page, @Path("pageSize") int pageSize);

    //查询信豆流水
    @GET("billDetail/beans/{userId}/{page}-{pageSize}")
    Observable<String> getXunDouDetailed(@Path("userId") int userId, @Path("page") int page, @Path("pageSize") int pageSize);

    //查询能量统计
    @GET("energy/detail/{userId}")
    Observable<String> getEnergyDetailed(@Path("userId") int userId);

    //查询能量等级差值
    @GET("energy/level/difference/{levelId}")
    Observable<String> getDifferenceEnerygy(@Path("levelId") int levelId);


    /**
     * Form-encoded POST carrying only sendId; the int is written in decimal, so sendId 42 is sent
     * as sendId=42.
     */
    @FormUrlEncoded
    @POST("giftWall/like")
    Observable<String> giftWallDZ(@Field("sendId") int sendId);

    /**
     * POST with no body parameter: Retrofit still attaches an empty request body because POST
     * requires one, and the response is read back as a string.
     */
    @POST("userInfo/discoveryHost")
    Observable<String> getFindList();

    /**
     * Fixed-key GET under appkey/key; getChatFreeNumber or getAppKey1 called with the same key
     * text build the identical URL, so this overload only saves passing the key.
     */
    @GET("appkey/key/newBieGuide")
    Observable<String> getXszn();

    /**
     * Another fixed-key GET under appkey/key with no parameters; the key lives in the annotation,
     * so changing it means editing the path string.
     */
    @GET("appkey/key/rankingList")
    Observable<String> getPhb();

    //签到
    @POST("userSignIn/")
    Observable<String> signIn();

    //判断是否签到
    @GET("userSignIn/check/signIn")
    Observable<String> getIsSignIn();

    //判断是否开启签到接口
    @GET("userSignIn/status")
    Observable<String> getIsOpenSignIn();

    // 签到列表
    @GET("userSignIn/list")
    Observable<String> getSignInList();

    //活动配置
    @GET("activeConf/list")
    Observable<String> getActiveConfInfos();

    /**
     * Java overload resolution decides the URL here: getAppKey(2) goes to appkey/2, getAppKey() to
     * appkey/key/fruitMachine and getAppKey("x") to appkey/list/x, so changing an argument's
     * static type changes the endpoint without any compile error.
     */
    @GET("appkey/{type}")
    Observable<String> getAppKey(@Path("type") int type);

    /**
     * No-argument overload with the key fixed in the path; it shares its name with two
     * parameterised overloads that resolve to different paths.
     */
    @GET("appkey/key/fruitMachine")
    Observable<String> getAppKey();

    /**
     * The leading slash makes Retrofit resolve this path against the host root, discarding any
     * path part of the base URL; with a base URL ending in /api/ and key "x" this hits
     * /appkey/key/x, not /api/appkey/key/x as getAppKey1 would.
     */
    @GET("/appkey/key/{key}")
    Observable<String> getAdMoreSwitch(@Path("key") String key);

    /**
     * Parameterless GET with its key fixed in the path; it yields the same URL as getAppKey1
     * called with that key text.
     */
    @GET("appkey/key/wx_invite_make_money")
    Observable<String> getInviteUrl();

    /**
     * Fixed-key GET; the body comes back as an unparsed string, so any structure in it is left to
     * the caller.
     */
    @GET("appkey/key/miniCash")
    Observable<String> getMiniCash();

    //获取小秘密列表
    @GET("eavesdropping/secret/{userId}/{page}-{pageSize}")
    Observable<String> getSmallSecret(@Path("userId") String userId, @Path("page") int pageNum, @Path("pageSize") int pageSize);

    //购买小秘密
    @FormUrlEncoded
    @POST("answer/pay/create")
    Observable<String> buySecret(@Field("questionId") String questionId, @Field("type") int type, @Field("payId") int payId);

    // 购买喜币界面
    @POST("pay")
    @FormUrlEncoded
    Observable<String> getPayInfo(@Field("payType") int payType, @Field("contentType") int contentType, @Field("payNum") int payNum,
                                  @Field("contentId") int contentId, @Field("versionNum") String versionNum, @Field("phoneSystem") int phoneSystem,
                                  @Field("robotOrderType") int robotOrderType, @Field("h5OrderType") int h5OrderType);

    // 活动充值
    @POST("pay")
    @FormUrlEncoded
    Observable<String> getPayInfo(@Field("payType") int payType, @Field("contentType") int contentType, @Field("contentId") int contentId,
                                  @Field("versionNum") String versionNum, @Field("phoneSystem") int phoneSystem, @Field("robotOrderType") int robotOrderType,
                                  @Field("h5OrderType") int h5OrderType);

    //获取信箱列表
    @GET("textCommunication/list")
    Observable<String> simpleMsgList();

    //获取语音价格
    @GET("eavesdropping/answer/price/{type}")
    Observable<String> getVoicePrice(@Path("type") int type);

    // 举报原因列表
    @GET("report")
    Observable<String> getJuBao();

    /**
     * First of two setJuBao overloads posting to the same report path; this one sends a single
     * reportId field, while the five-argument overload sends reportIds plus photos and a sketch,
     * so the server sees different field names depending on which overload a call binds to.
     */
    @FormUrlEncoded
    @POST("report")
    Observable<String> setJuBao(@Field("reportId") String reportId, @Field("reportUserId") String reportUserId,
                                @Field("sufferUserId") String sufferUserId);

    /**
     * Field names, not argument positions, define the wire format; here reportUserId comes first,
     * and any null among ids, photos or sketch is left out of the form body rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("report")
    Observable<String> setJuBao(@Field("reportUserId") String reportUserId,
                                @Field("sufferUserId") String sufferUserId,
                                @Field("reportIds") String reportIds,
                                @Field("reportPhotos") String reportPhotos,
                                @Field("sketch") String sketch);

    // 问题反馈
    @FormUrlEncoded
    @POST("opinion")
    Observable<String> suggest(@Field("userId") String userId, @Field("des") String des,
                               @Field("picUrl") String picUrl, @Field("contact") String contact);

    // 升级
    @GET("version/compare-lowest")
    Observable<String> getVersion();

    // 购买金币弹窗
    @GET("coinPrice/window")
    Observable<String> getBuyGoldDialog();

    //查询流水
    @GET("billDetail/{userId}/{page}-{pageSize}")
    Observable<String> getPurseHistory(@Path("userId") String userId, @Path("page") int page, @Path("pageSize") int pageSize);

    //提现流水
    @GET("userCash/detail/{page}-{pageSize}")
    Observable<String> getWithdrawHistory(@Path("page") int page, @Path("pageSize") int pageSize);

    //打招呼列表
    @GET("userCall/list")
    Observable<String> getHelloList();

    /**
     * Overload that adds an int path segment: getHelloList(1) requests userCall/list/1, while the
     * no-argument overload requests userCall/list.
     */
    @GET("userCall/list/{type}")
    Observable<String> getHelloList(@Path("type") int type);

    //入会信息
    @GET("vip/list/{type}")
    Observable<String> getVipInfos(@Path("type") int type);

    /**
     * Parameterless GET; the response is delivered as the raw body string.
     */
    @GET("userVip/listRecentlyUserVip")
    Observable<String> getVipRecord();

    // 是否有签到活动
    @GET("active/gift/switch/info")
    Observable<String> getSwitchInfo();

    //获取会员权益
    @GET("vipRight")
    Observable<String> getVipPower();

    //获取会员价格
    @GET("vip")
    Observable<String> getVipPrice();

    //获取提现信息
    @GET("userCash/wallet")
    Observable<String> getWithdrawInfo();

    //获取会话时长价格
    @GET("chatSpend/call/{roomId}/record")
    Observable<String> getChatSend(@Path("roomId") String roomId);

    //获取会话距离
    @GET("userInfo/hostInfo/chat-distance")
    Observable<String> getChatDistance(@Query("location") String location, @Query("hostId") String hostId);

    //附近主播
    @GET("user-list-service/v1.6.2/anchors/nearby")
    Observable<String> geFindLocalList(@Query("location") String location);

    //已经关注的主播
    @GET("user-list-service/v1.6.2/anchors/followed")
    Observable<String> getFollowList(@Query("page") int page);

    //随机主播
    @GET("user-list-service/v1.6.4/anchors/random")
    Observable<String> getRandomLikeHost(@Query("size") int size);

    //置顶主播
    @GET("userInfo/azd/hostUserDistanceList")
    Observable<String> geFindLocalList();

    //查看微信,qq号码
    @POST("wxQqRecord/deposit/{userId}")
    @FormUrlEncoded
    Observable<String> viewXQDeposist(@Path("userId") String userId, @Field("numType") int numType);

    /**
     * Posts to wxQqRecord/{userId} without the deposit segment used by viewXQDeposist but with the
     * same numType field, so the two calls differ only in that path segment.
     */
    @POST("wxQqRecord/{userId}")
    @FormUrlEncoded
    Observable<String> viewWxQq(@Path("userId") String userId, @Field("numType") int numType);

    //查询访客信息
    @GET("visitor/{userId}/{page}-{pageSize}")
    Observable<String> getVisitorList(@Path("userId") String userId, @Path("page") int page, @Path("pageSize") int pageSize);

    //关注
    @GET("follow/list/{page}-{pageSize}")
    Observable<String> getConcernList(@Path("page") int page, @Path("pageSize") int pageSize);

    /**
     * Unpaged counterpart of the follow list: it requests follow/list with no page or size, while
     * the two-int overload appends the hyphenated segment, e.g. follow/list/1-20.
     */
    @GET("follow/list")
    Observable<String> getConcernList();

    //粉丝
    @GET("follow/fans/{page}-{pageSize}")
    Observable<String> getFansList(@Path("page") int page, @Path("pageSize") int pageSize);

    //关注
    @POST("follow")
    @FormUrlEncoded
    Observable<String> addConcern(@Field("userId") String userId, @Field("followUserId") String followUserId);

    //取消关注
    @DELETE("follow/{userId}/{followUserId}")
    Observable<String> deleteConcern(@Path("userId") String userId, @Path("followUserId") String followUserId);

    //购买私密照片
    @GET("privatePhoto/{buyUserId}-{privateId}")
    Observable<String> buyPrivatePic(@Path("buyUserId") String buyUserId, @Path("privateId") String privateId);

    //私密照片
    @GET("privatePhoto/{userId}")
    Observable<String> getPrivatePic(@Path("userId") String userId);

    /**
     * Single form POST to privatePhoto; addPrivatePics uses the batch path and also sends picType.
     */
    @FormUrlEncoded
    @POST("privatePhoto")
    Observable<String> addPrivatePic(@Field("userId") String userId, @Field("picUrl") String picUrl);

    /**
     * The Java parameter is called type but the wire field is picType, taken from the annotation;
     * picUrl is a single String field, sent percent-encoded as one value.
     */
    @FormUrlEncoded
    @POST("privatePhoto/batch")
    Observable<String> addPrivatePics(@Field("userId") String userId, @Field("picUrl") String picUrl, @Field("picType") int type);


    //删除私密照片
    @DELETE("privatePhoto/{userId}-{privateId}")
    Observable<String> deletePrivatePic(@Path("userId") String userId, @Path("privateId") int privateId);

    //封面照片列表
    @GET("user/coverUrl")
    Observable<String> getUserCover();

    //批量修改封面照片
    @POST("user/coverUrl/batch")
    @FormUrlEncoded
    Observable<String> setUserCover(@Field("coverUrl") String coverUrl);

    //删除封面照片
    @DELETE("user/coverUrl/{id}")
    Observable<String> deletePrivatePic(@Path("id") int id);

    //用户照片
    @GET("userPhoto/{userId}")
    Observable<String> getUserPics(@Path("userId") String userId);

    //修改用户照片
    @PATCH("userPhoto")
    @FormUrlEncoded
    Observable<String> updateUserPics(@Field("userId") String userId, @Field("picUrl") String picUrl);

    /**
     * GET with the user id as a path segment; Retrofit percent-encodes the id, so characters such
     * as a slash cannot split it into extra segments.
     */
    @GET("userVideoCover/{userId}")
    Observable<String> getVideoCover(@Path("userId") String userId);

    //首页视频列表
    @GET("home/video/{pageNum}-{pageSize}")
    Observable<String> getHomeVideoList(@Path("pageNum") int pageNum, @Path("pageSize") int pageSize, @Query("type") int type);

    /**
     * Paged video list for a user; pageNum and pageSize fill the hyphenated last segment, so user
     * "u", page 2, size 15 gives video/u/2-15.
     */
    @GET("video/{userId}/{pageNum}-{pageSize}")
    Observable<String> getVideoList(@Path("userId") String userId, @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * Same arguments as getVideoList but under video/detail, so the two differ only in that extra
     * path segment.
     */
    @GET("video/detail/{userId}/{pageNum}-{pageSize}")
    Observable<String> getMyVideoList(@Path("userId") String userId, @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    //发布视频
    @FormUrlEncoded
    @POST("video")
    Observable<String> publishVideo(@Field("coverUrl") String coverUrl, @Field("vidUrl") String vidUrl, @Field("describe") String describe);

    //删除视频
    @DELETE("video/{videoId}")
    Observable<String> deleteMyVideo(@Path("videoId") String videoId);

    //获取标签列表
    @GET("lable/redomList/{sex}")
    Observable<String> getLabelList(@Path("sex") int sex);

    /**
     * Form POST with a single labelId string; unlike most list calls here it carries no paging
     * values.
     */
    @FormUrlEncoded
    @POST("lable/hostList")
    Observable<String> searchLabelList(@Field("labelId") String labelId);

    /**
     * Reads from lable/user-like; setTypeLike writes to the same path with POST, so the HTTP
     * method alone separates reading from writing.
     */
    @GET("lable/user-like")
    Observable<String> getTypeLike();

    /**
     * POST counterpart of getTypeLike on the same path; ids goes out as a single percent-encoded
     * form value.
     */
    @FormUrlEncoded
    @POST("lable/user-like")
    Observable<String> setTypeLike(@Field("ids") String ids);

    //匹配
    @POST("match-service/v1.6.6/match")
    @FormUrlEncoded
    Observable<String> affityMath(@Field("type") int type);

    //切换车辆
    @POST("userInfo/update/vehicle")
    @FormUrlEncoded
    Observable<String> setSelectCar(@Field("vehicleId") int vehicleId);

    //修改user昵称
    @POST("userInfo/niceName")
    @FormUrlEncoded
    Observable<String> updateNackName(@Field("niceName") String niceName);

    //主播亲密度列表
    @GET("affinity-relation/anchor/{anchorId}")
    Observable<String> getHostIntimateList(@Path("anchorId") String anchorId);

    /**
     * Parameterless GET; the body is returned as a string for the caller to parse.
     */
    @GET("vestRobotMessage")
    Observable<String> vestRobotMessage();

    @PATCH("userInfo/clean")
    @FormUrlEncoded
    Observable<String> cleanVoice(@Field("userId") String userId);

    /**
     * GET keyed by a path user id; as with the other string path values, the id is percent-encoded
     * before it is inserted.
     */
    @GET("userChat/user/{userId}")
    Observable<String> userChat(@Path("userId") String userId);

    /**
     * 检查是联系了机器人
     */
    @GET("miliao-stat-service/click")
    Observable<String> robotStatistics(@Query("type") int type, @Query("userId") String userId);

    /**
     * The int type becomes the last path segment, so statistic(2) requests
     * activity/statistic/summer/2.
     */
    @GET("activity/statistic/summer/{type}")
    Observable<String> statistic(@Path("type") int type);

    /**
     * 个人标签列表
     */
    @GET("lable/{userId}")
    Observable<String> getUserLable(@Path("userId") String userId);

    //空闲主播
    @GET("hostLine/list/free/{userId}")
    Observable<String> getRobChatUser(@Path("userId") String userId);

    //空闲主播头像
    @GET("hostLine/list/freeIcon/{userId}")
    Observable<String> getRobChatFreeIcon(@Path("userId") String userId);

    //体验卡匹配
    @PUT("experience-card/match")
    @FormUrlEncoded
    Observable<String> cardMath(@Field("cardType") int cardType);

    /**
     * POST without any body parameter; Retrofit sends an empty body, so the server can read only
     * the URL and any headers the client adds.
     */
    @POST("guide/sistersGuide")
    Observable<String> liaoMei();

    /**
     * Another bodiless POST; subscribing twice sends two requests, because each subscription
     * starts a new call.
     */
    @POST("guide/helpNovice")
    Observable<String> newHelp();

    //可选标签
    @GET("labelNew")
    Observable<String> getHostLabelList();

    //用户自己的标签
    @GET("labelNew/{userId}")
    Observable<String> getHostLabel(@Path("userId") String userId);

    //设置用户标签
    @FormUrlEncoded
    @POST("labelNew/{userId}")
    Observable<String> submitLabel(@Path("userId") String userId, @Field("label") String labelId, @Field("starTotal") int total);

    //提现
    @POST("userCash")
    @FormUrlEncoded
    Observable<String> withdraw(@Field("userId") String userId, @Field("money") String money, @Field("zfbNum") String zfbNum, @Field("zfbName") String zfbName);

    //获取礼物
    @GET("giftSpend/new/{inUserId}")
    Observable<String> getTaGift(@Path("inUserId") String inUserId);

    /**
     * Paged gift list for a receiver; userId "u", page 1, pageSize 30 yields giftSpend/u/1-30,
     * while getTaGift uses the new segment and no paging.
     */
    @GET("giftSpend/{inUserId}/{page}-{pageSize}")
    Observable<String> getUserGiftList(@Path("inUserId") String inUserId, @Path("page") int page, @Path("pageSize") int pageSize);

    //查询注册号码
    @GET("userInfo/phone")
    Observable<String> getPhone();


    //主播列表
    @GET("user-list-service/v1.6.2/anchors/{type}")
    Observable<String> getHostList(@Path("type") String type, @Query("page") int pageNum);

    /**
     * Takes the list type as a path string with no page query, unlike getHostList, whose path also
     * differs in the service segment before anchors.
     */
    @GET("user-list-service/v1.6.6/anchors/{type}")
    Observable<String> getVideoAudioList(@Path("type") String type);

    //主播在线状态
    @FormUrlEncoded
    @POST("userInfo/host/isLine")
    Observable<String> getHostStatusList(@Field("hostUserIdArray") String hostUserIdArray);

    //获取收到礼物的排行
    @GET("receiveGiftSort/{page}-{pageSize}")
    Observable<String> getGiftRank(@Path("page") int page, @Path("pageSize") int pageSize);

    //礼物墙列表
    @GET("giftWall/{page}-{pageSize}")
    Observable<String> getGiftWallList(@Path("page") int page, @Path("pageSize") int pageSize);

    //修改背景图
    @PUT("userInfo/userCoverUrl")
    @FormUrlEncoded
    Observable<String> setBackPic(@Field("userCoverUrl") String userCoverUrl);

    //广告
    @GET("dynamic/advert")
    Observable<String> getAd();

    //广告开关
    @POST("advertisement/switch")
    Observable<String> getAdSwitch();

    //是否拉黑
    @GET("blacklist/{userId}")
    Observable<String> getIsLaHei(@Path("userId") String userId);

    //拉黑和取消拉黑
    @FormUrlEncoded
    @POST("blacklist")
    Observable<String> setLaHei(@Field("blacklistUserId") String blacklistUserId, @Field("type") int type);

    //查询用户的状态(限时全免)
    @GET("userInfo/{userId}/status")
    Observable<String> getUserState(@Path("userId") String userId);

    //用户钱包
    @GET("userWallet/{userId}")
    Observable<String> getUserWallet(@Path("userId") String userId);

    /**
     * Same URL as the one-argument getUserWallet, but wrapped in Response, so a non-2xx status is
     * emitted as a value instead of an HttpException error and the caller must check isSuccessful
     * and read errorBody itself; the ranReqPk header is added per call and left off if the
     * argument is null.
     */
    @GET("userWallet/{userId}")
    Observable<Response<String>> getUserWallet(@Path("userId") String userId, @Header("ranReqPk") String ranReqPk);

    //查询新人数据
    @GET("/userInfo/thirtyDaysNewHostList")
    Observable<String> geFindNewHostList();

    //查询推荐数据
    @GET("/userInfo/hostUserList")
    Observable<String> getFindHotList();

    //查询列表
    @GET("userInfo/qualityHostList/{type}/{page}-{pageSize}")
    Observable<String> getFindHotList(@Path("type") int type, @Path("page") int page, @Path("pageSize") int pageSize);

    //查询主播信息
    @GET("userInfo/hostInfo/{userId}")
    Observable<String> getHostProfile(@Path("userId") String userId);

    //主播资料
    @GET("userInfo/hostUserMaterial/{userId}")
    Observable<String> getHostInfo(@Path("userId") String userId);

    //主播近期动态
    @GET("userInfo/hostRecentDevelopments/{userId}")
    Observable<String> getHostCommunityForChat(@Path("userId") String userId);

    //金币价格
    @GET("coinPrice")
    Observable<String> getGoldPrice();

    /**
     * Only a page number goes into the path, with no page size segment; page 4 requests
     * userInfo/commonHavingList/4.
     */
    @GET("userInfo/commonHavingList/{page}")
    Observable<String> getHaoList(@Path("page") int page);

    //主播标签
    @POST("lable/hostLabel")
    Observable<String> getMyLabel();

    //打招呼
    @GET("warnManUser")
    Observable<String> getHello();

    //提交打招呼
    @FormUrlEncoded
    @POST("userCall/call/number")
    Observable<String> helloSubmit(@Field("type") int type, @Field("userIds") String userIds);

    /**
     * Form POST with hostId as the only field; a null hostId is dropped from the form rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("greeting/host/info")
    Observable<String> greet(@Field("hostId") String hostId);

    //查询随机打招呼
    @POST("match/host")
    Observable<String> sayHello();

    //随机头像
    @GET("match/host/icon")
    Observable<String> getRandomHeader();


    //评论列表
    @GET("video/comment/{videoId}/{pageNum}-{pageSize}")
    Observable<String> getCommentList(@Path("videoId") int videoId, @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    //发表评论
    @FormUrlEncoded
    @POST("video/comment")
    Observable<String> sendComment(@Field("videoId") int videoId, @Field("content") String content);

    //点赞
    @GET("video/love/{videoId}")
    Observable<String> addZan(@Path("videoId") int videoId);

    /**
     * Four int path values matched by name, so type 1, day 7, page 1 and pageSize 20 give
     * userSort/1/7/1-20.
     */
    @GET("userSort/{type}/{day}/{page}-{pageSize}")
    Observable<String> getRankList(@Path("type") int type, @Path("day") int day, @Path("page") int page, @Path("pageSize") int pageSize);

    /**
     * Bodiless POST with no parameters; Retrofit supplies an empty body.
     */
    @POST("activeConfiguration/activeByOne")
    Observable<String> getActivity();

    /**
     * This reaches appkey/list/{key}, not appkey/key/{key}, even though it shares its name with
     * the appkey/key/fruitMachine overload.
     */
    @GET("appkey/list/{key}")
    Observable<String> getAppKey(@Path("key") String key);

    /**
     * Same URL template as getAppKey1, so the two methods send identical requests for the same
     * key; only the name callers use differs.
     */
    @GET("appkey/key/{key}")
    Observable<String> getChatFreeNumber(@Path("key") String key);

    /**
     * Relative path without a leading slash, so unlike getAdMoreSwitch it keeps the base URL's
     * path prefix.
     */
    @GET("appkey/key/{key}")
    Observable<String> getAppKey1(@Path("key") String key);

    //青少年模式
    @GET("minorMode/{userId}-{password}")
    Observable<String> getMinorMode(@Path("userId") String userId, @Path("password") String password);

    //关闭青少年模式
    @GET("minorMode/login/{userId}-{password}")
    Observable<String> closeMinorMode(@Path("userId") String userId, @Path("password") String password);

    //青少年模式状态
    @POST("minorMode/")
    Observable<String> getMinorState();

    //青少年模式手机验证码
    @FormUrlEncoded
    @POST("minorMode/phone")
    Observable<String> getMinorPhoneCode(@Field("phone") String phone);

    //绑定手机
    @FormUrlEncoded
    @POST("minorMode/bind")
    Observable<String> minorBindPhone(@Field("phone") String phone, @Field("code") String code);

    //注销账号
    @POST("closeUser")
    Observable<String> unRegisterACount();

    //透视看热头条
    @GET
    Observable<String> getHuati(@Url String url);

    //城市
    @GET
    Observable<String> getCity(@Url String url);

    //送礼
    @FormUrlEncoded
    @POST("{path}")
    Observable<Response<String>> giftSpend(@Path("path") String path, @HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    //话题评论
    @FormUrlEncoded
    @POST
    Observable<String> submitHuatiComment(@Url String url, @Field("commentId") String commentId, @Field("commentIcon") String commentIcon,
                                          @Field("commentNickName") String commentNickName, @Field("commentContent") String commentContent,
                                          @Field("commentCreateDate") String commentCreateDate, @Field("topicId") int topicId);

    //获取地址
    @GET("area/")
    Observable<String> getCityList();

    /**
     * Form POST with ids as one field; setTypeLike sends a field of the same name but to
     * lable/user-like.
     */
    @FormUrlEncoded
    @POST("lable/save")
    Observable<String> changeLabel(@Field("ids") String ids);

    /**
     * Wire names come from the annotations, so the Java parameter type is sent as messageType and
     * showId as showMessageId; renaming the Java parameters has no effect on the request.
     */
    @FormUrlEncoded
    @PATCH("messageSettings/showMessageId")
    Observable<String> updatePriceSetting(@Field("messageType") int type, @Field("showMessageId") int showId);

    /**
     * The trailing slash is kept as written, so this requests messageSettings/list/ while the int
     * overload requests messageSettings/list/3 for type 3.
     */
    @GET("messageSettings/list/")
    Observable<String> getCallSettingList();

    /**
     * Overload chosen when an int is passed; the value fills the final path segment.
     */
    @GET("messageSettings/list/{type}")
    Observable<String> getCallSettingList(@Path("type") int type);

    /**
     * Sends three form fields; a null iconUrl is omitted, so only iconType and iconId reach the
     * server in that case.
     */
    @POST("userInfo/updateIcon")
    @FormUrlEncoded
    Observable<String> changeHeader(@Field("iconType") int iconType, @Field("iconId") int iconId, @Field("iconUrl") String iconUrl);

    /**
     * Form POST of province and city; either one left null is omitted from the body.
     */
    @FormUrlEncoded
    @POST("makerFriends/updateLocation")
    Observable<String> setAddress(@Field("province") String province, @Field("city") String city);

    /**
     * GET with a location query; Retrofit omits a null query parameter, so a null location
     * requests makerFriends/index with no query string.
     */
    @GET("makerFriends/index")
    Observable<String> updateCity(@Query("location") String location);

    /**
     * Paged list; page 1 with pageSize 20 requests makerFriends/list/1-20.
     */
    @GET("makerFriends/list/{page}-{pageSize}")
    Observable<String> getFindCityList(@Path("page") int page, @Path("pageSize") int pageSize);

    //上传坐标
    @FormUrlEncoded
    @PUT("address/coordinate")
    Observable<String> setLocation(@Field("longitude") String longitude, @Field("latitude") String latitude);

    /**
     * Parameterless GET returning the raw body.
     */
    @GET("energy/vehicle/list")
    Observable<String> getCars();

    /**
     * Parameterless GET; like the other plain String reads here, an HTTP error status arrives
     * through onError as an HttpException, not as a string.
     */
    @GET("host/recommend/after-robot")
    Observable<String> getRobotRec();

    //主播指令
    @GET("host/command")
    Observable<String> getCommandList();

    /**
     * Form POST pairing a command id with the target host; the int is sent in decimal, and a null
     * hostId is left out of the form.
     */
    @FormUrlEncoded
    @POST("host/command")
    Observable<String> sendCommand(@Field("commandId") int commandId, @Field("hostId") String hostId);

    // 停止机器人
    @GET("missage/robot/stop/{robotType}/{sendUserId}")
    Observable<String> stopRobot(@Path("robotType") int robotType, @Path("sendUserId") String sendUserId, @Query("customMsgId") String customMsgId, @Query("replyContent") String replyContent);

}
