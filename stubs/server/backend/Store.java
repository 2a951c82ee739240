// Part of the backend stand-in (see BackendServer): the server's state, kept in memory.
package backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class Store {

    /** A user as userInfo/{id} answers it (keys as UserInfoBean); transient fields stay on the server. */
    public static class User {
        public String userId;
        public String nickName;
        public int sex;
        public int age;
        public String icon;
        public String city;
        public String signature;
        public int isVip;
        /** 贵族 (noble), set by a paid noble card */
        public int isNobel;
        public int isHost;
        public int isLine = 1;
        /** 接听语音 / 接听视频 (1 on, 0 do not disturb) */
        public int isCall = 1;
        public int isVideo = 1;
        /** the voice and video price per minute, in coins */
        public String chatPrice = "0";
        public String videoPrice = "0";
        /** userWallet/{id}: coins (deposit), diamonds and beans */
        public transient Wallet wallet = new Wallet();
        transient String phone;
        transient String password;
        transient String deviceNo;
        transient String openId;
        transient boolean closed;
        /** lable/user-like: the ids of the types the user likes */
        public transient String typeLike;
        /** address/coordinate: "longitude,latitude" */
        public transient String coordinate;
        /** userAuthentication/bind/user: the submitted photos, voice and selfie */
        public transient Map<String, String> certification;
        /** the platform approved the certification (userAuthentication/ answers 1003) */
        public transient boolean certified;
        /** a host whose certification passed may set its prices (CallSettingActivity) */
        public int isCertificationHost;
    }

    /** A wallet as userWallet/{id} answers it (keys as UserWalletBean). */
    public static class Wallet {
        public int deposit;
        public int diamond;
        public int beans;
    }

    /** One movement of coins or diamonds on a user's wallet. */
    public static class Bill {
        public String userId;
        /** "deposit" (coins) or "diamond" */
        public String kind;
        public int amount;
        public String what;
        public long time;
    }

    /** A short video a user posted (keys as VideoListBean / VideoBean; per-viewer keys are added when answering). */
    public static class Video {
        public int videoId;
        public int userId;
        public String vidUrl;
        public String coverUrl;
        public String describe;
        /** 1 public, 2 VIP only (videoOpenType) */
        public int videoOpenType = 1;
        public int love;
        public int commentNum;
        public String createTime;
        /** the users who liked it */
        public transient Set<String> likes = ConcurrentHashMap.newKeySet();
    }

    /** A private photo (keys as PrivatePicBean); picType 1 picture, 2 voice, 3 video. */
    public static class PrivatePhoto {
        public int privateId;
        public int userId;
        public String picUrl;
        public int picType = 1;
        /** its price in coins */
        public transient int price;
        /** the users who bought it */
        public transient Set<String> buyers = ConcurrentHashMap.newKeySet();
    }

    /** A gift of the catalog (keys as GiftListInfo); listType 1 normal, 3 the other gift list. */
    public static class Gift {
        public int giftId;
        public String giftName;
        public String icon;
        public String effect;
        public int price;
        public int vipPrice;
        public boolean redPacket;
        public transient int listType = 1;
    }

    /** A gift given: who to whom, how many, when. */
    public static class GiftSent {
        public String fromId;
        public String toId;
        public int giftId;
        public int num;
        public long time;
    }

    private final SecureRandom random = new SecureRandom();
    /** user ids, never given twice in one run, even across resets (the IM keeps conversations by user id) */
    private static final java.util.concurrent.atomic.AtomicInteger USER_IDS = new java.util.concurrent.atomic.AtomicInteger(100001);

    public final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** phone -> the last SMS code issued to it */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** phones whose registration code was validated */
    private final Map<String, Boolean> validated = new ConcurrentHashMap<>();

    /** The bucket ossKey names */
    public static final String BUCKET = "ml-media";

    /** labelNew: the interest labels users pick from (their ids are list positions + 1) */
    public final List<String> labels = new CopyOnWriteArrayList<>();
    /** greeting/host/info: "userId>hostId" per greeting sent */
    public final List<String> greetings = new CopyOnWriteArrayList<>();
    /** OSS objects: "bucket/key" -> bytes */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** every coin and diamond movement, oldest first */
    public final List<Bill> bills = new CopyOnWriteArrayList<>();
    /** follows: "followerId>followedId" */
    public final Set<String> follows = ConcurrentHashMap.newKeySet();

    public final List<Video> videos = new CopyOnWriteArrayList<>();
    public final List<PrivatePhoto> privatePhotos = new CopyOnWriteArrayList<>();
    public final List<Gift> giftCatalog = new CopyOnWriteArrayList<>();
    public final List<GiftSent> giftsSent = new CopyOnWriteArrayList<>();
    private static final java.util.concurrent.atomic.AtomicInteger IDS = new java.util.concurrent.atomic.AtomicInteger(1);

    /** A new id for a video, photo, post, comment… (one sequence for all). */
    public int nextId() {
        return IDS.getAndIncrement();
    }

    /** The audit flag that picks the vest UI (VersionBean.isAudit). */
    public volatile boolean audit;
    public String version = "1.0";
    /** advertisement/switch */
    public final Map<String, Boolean> adSwitch = new LinkedHashMap<>();
    /** appkey/{key}: values the app reads as configuration */
    public final Map<String, String> appKeys = new ConcurrentHashMap<>();

    public Store(boolean audit) {
        this.audit = audit;
        adSwitch.put("thirdParty", false);
        adSwitch.put("openScreen", false);
        adSwitch.put("community", false);
        adSwitch.put("mySpace", false);
    }

    public synchronized User newUser() {
        User u = new User();
        u.userId = String.valueOf(USER_IDS.getAndIncrement());
        u.nickName = "用户" + u.userId;
        u.age = 18;
        users.put(u.userId, u);
        return u;
    }

    public User byPhone(String phone) {
        return find(phone, u -> u.phone);
    }

    public User byDevice(String deviceNo) {
        return find(deviceNo, u -> u.deviceNo);
    }

    public User byOpenId(String openId) {
        return find(openId, u -> u.openId);
    }

    /** The open account whose field (phone, device, open id) equals the value. */
    private User find(String value, Function<User, String> field) {
        for (User u : users.values()) {
            if (!u.closed && value != null && value.equals(field.apply(u))) {
                return u;
            }
        }
        return null;
    }

    public String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        return token;
    }

    public String userOfToken(String token) {
        if (token == null) {
            return null;
        }
        String id = tokens.get(token);
        User u = id == null ? null : users.get(id);
        return u == null || u.closed ? null : id;
    }

    public void revokeTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** Issues a six-digit SMS code; the stand-in can send no SMS, so it prints the code. */
    public String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last issued to a phone (what the user reads from the SMS). */
    public String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the code of a phone. */
    public boolean checkCode(String phone, String code) {
        return code != null && phone != null && smsCodes.remove(phone, code);
    }

    public void markValidated(String phone) {
        validated.put(phone, true);
    }

    public boolean takeValidated(String phone) {
        return validated.remove(phone) != null;
    }

    public boolean follows(String follower, String followed) {
        return follows.contains(follower + ">" + followed);
    }

    /**
     * Moves coins from the payer's wallet (code 20001 when too few) and credits the payee with diamonds; each movement
     * is recorded as a bill. A payee of null is the platform (a purchase from it).
     */
    public synchronized void spend(String payerId, int coins, String payeeId, int diamonds, String what) {
        User payer = users.get(payerId);
        if (payer.wallet.deposit < coins) {
            throw new BackendServer.ApiError(400, "20001", "余额不足，请充值");
        }
        payer.wallet.deposit -= coins;
        bill(payerId, "deposit", -coins, what);
        if (payeeId != null && diamonds != 0) {
            users.get(payeeId).wallet.diamond += diamonds;
            bill(payeeId, "diamond", diamonds, what);
        }
    }

    /** Adds (or, negative, takes) an amount of one kind to a user's wallet and records it. */
    public synchronized void credit(String userId, String kind, int amount, String what) {
        Wallet w = users.get(userId).wallet;
        if ("deposit".equals(kind)) {
            w.deposit += amount;
        } else {
            w.diamond += amount;
        }
        bill(userId, kind, amount, what);
    }

    private void bill(String userId, String kind, int amount, String what) {
        Bill b = new Bill();
        b.userId = userId;
        b.kind = kind;
        b.amount = amount;
        b.what = what;
        b.time = System.currentTimeMillis();
        bills.add(b);
    }

    /** activeConf/list: the activity entries (keys as ActiveConfBean; linkUrlUser/linkUrlHost its H5 pages) */
    public final List<Map<String, Object>> activeConfs = new CopyOnWriteArrayList<>();
    /** notice: the discovery banners {pic, url} */
    public final List<Map<String, String>> notices = new CopyOnWriteArrayList<>();
    /** activity/statistic/summer/{type}: clicks per type */
    public final Map<Integer, Integer> statistics = new ConcurrentHashMap<>();

    // ---- community: posts, likes, comments, replies, reports (CommunityApi) ----

    /** A post (keys as Community; the poster's fields and per-viewer keys are added when answering). */
    public static class Post {
        public int dynamicId;
        public String userId;
        public String dynamicTextContent;
        /** 1 pictures, 2 one video */
        public int sourceType = 1;
        /** each {dynamicSourceUrl, videoImgUrl, videoTime, width, height} */
        public final List<Map<String, String>> sources = new CopyOnWriteArrayList<>();
        public long time = System.currentTimeMillis();
        public final Set<String> likes = ConcurrentHashMap.newKeySet();
        public int shareNumber;
    }

    /** A comment on a post; replies to it carry its id. */
    public static class Comment {
        public int id;
        public int dynamicId;
        public String userId;
        public String comment;
        public long time = System.currentTimeMillis();
    }

    /** A reply in a comment's thread; replyType 1 to the comment, 2 to another reply's writer. */
    public static class Reply {
        public int id;
        public int commentId;
        public String fromUserId;
        public String toUserId;
        public String replyContent;
        public int replyId;
        public int replyType = 1;
        public long time = System.currentTimeMillis();
    }

    public final List<Post> posts = new CopyOnWriteArrayList<>();
    public final List<Comment> comments = new CopyOnWriteArrayList<>();
    public final List<Reply> replies = new CopyOnWriteArrayList<>();
    /** dynamic/report: "userId>dynamicId:message" per report */
    public final List<String> postReports = new CopyOnWriteArrayList<>();
    /** commentNotice/list: the notices above the feed, each {label 1 top|2 best|3 notice, theme, website} */
    public final List<Map<String, Object>> commentNotices = new CopyOnWriteArrayList<>();
    /** the replies a user without VIP may send a day; past it the reply answers 4114 */
    public volatile int freeRepliesPerDay = 5;

    // ---- follows' dates, feedback, under-age mode, app releases ----
    /** when each follow "a>b" was made */
    public final Map<String, Long> followDates = new ConcurrentHashMap<>();
    /** opinion: the feedback users sent (userId, des, picUrl, contact) */
    public final List<Map<String, String>> opinions = new CopyOnWriteArrayList<>();
    /** minorMode: userId -> the under-age mode password, while the mode is on */
    public final Map<String, String> minorPasswords = new ConcurrentHashMap<>();
    /** app/version, version/compare-lowest: version -> its apk; the newest is offered */
    public final Map<String, byte[]> releases = new ConcurrentHashMap<>();
    /** the lowest version still allowed to run; older ones must update */
    public volatile String lowestVersion = "1.0";

    // ---- wallet: withdrawals and sign-ins (WalletApi) ----

    /** A withdrawal (keys as WithdrawHistoryBean); type 1 待审核 … 5 打款成功. */
    public static class Withdrawal {
        public transient String userId;
        public int diamond;
        public String money;
        public String createTime;
        public int type = 1;
        public transient String zfbNum;
        public transient String zfbName;
    }

    public final List<Withdrawal> withdrawals = new CopyOnWriteArrayList<>();
    /** userSignIn/status: whether the daily sign-in is offered */
    public volatile boolean signInOpen = true;
    /** userSignIn/: userId -> the last day signed in (yyyy-MM-dd) */
    public final Map<String, String> signIns = new ConcurrentHashMap<>();

    /** pay: the orders by number, and the VIP / noble memberships paid, "userId:contentType" -> until (PayApi) */
    public final Map<String, PayApi.Order> orders = new ConcurrentHashMap<>();
    public final Map<String, Long> memberUntil = new ConcurrentHashMap<>();
    /** the experience card: each user has one until it is used (by a match or a call with experienceCard) */
    public final Set<String> experienceCardUsed = ConcurrentHashMap.newKeySet();
    /** calls: price options, records and bills of calls, host commands, snapshots (CallApi) */
    public final CallApi.Calls calls = new CallApi.Calls();
    /** profiles and editing one's own (ProfileApi) */
    public final ProfileApi.State profile = new ProfileApi.State();

    // ---- chat (ChatApi) ----
    /** userChat: free text messages used, "userId@date" -> count */
    public final Map<String, Integer> chatsUsed = new ConcurrentHashMap<>();
    /** WeChat / QQ numbers of users, and the reveals paid for: "buyer>owner#numType" */
    public final Map<String, String> wxNums = new ConcurrentHashMap<>();
    public final Map<String, String> qqNums = new ConcurrentHashMap<>();
    public final Set<String> wxQqBought = ConcurrentHashMap.newKeySet();
    /** talkingSkill: "userId>hostId" -> the number of the user's last message to the host */
    public final Map<String, Integer> talkingSkill = new ConcurrentHashMap<>();
    /** robot hosts: their script of messages, sent one by one (missage/robot); the users' replies "userId>robotId:msgId:text" */
    public final Map<String, List<String>> robotLines = new ConcurrentHashMap<>();
    public final List<String> robotReplies = new CopyOnWriteArrayList<>();

    /** An official account of the message list (keys as OfficialUser): isTop pins it, isDelete lets the user delete it. */
    public static class OfficialUser {
        public String userId;
        public int isTop;
        public int isDelete;
    }

    /** official/user: the official accounts, none unless set */
    public final List<OfficialUser> officialUsers = new CopyOnWriteArrayList<>();

    /** miliao-stat-service/click: "type:userId" per click reported */
    public final List<String> clicks = new CopyOnWriteArrayList<>();
    /** the vest topic service (VestApi): its topics and their comments */
    public final VestApi.Topics topics = new VestApi.Topics();
    /** profile visits, oldest first (VestApi: visitor/{uid}/{p}-{s}) */
    public final List<VestApi.Visit> visits = new CopyOnWriteArrayList<>();
}
