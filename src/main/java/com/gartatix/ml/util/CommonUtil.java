/*
 * Shared helpers for click throttling, app and channel info, random request strings and their
 * digests, activity state checks, highlighted text, VIP icons, confirm dialogs and opening web
 * pages. The only mutable shared state is the last allowed click time. The activity-page helpers
 * fetch switch info from the server and hand it to openActivePage, which checks that the activity
 * is still usable before opening the host or user address.
 */
package com.gartatix.ml.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.bean.ActiveConfBean;
import com.gartatix.ml.bean.SwitchInfo;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.helper.MAcitvityManager;
import com.gartatix.ml.helper.PopManager;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * 公共方法
 */
public class CommonUtil {

    /**
     * 两次点击的最小间隔
     */
    private static final long CLICK_INTERVAL = 500;
    /**
     * Shared by every caller, so a click on one screen also throttles clicks on another within the
     * interval.
     */
    private static long lastClickTime;
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 防重复点击：距上次放行超过间隔时返回 true（放行），否则 false
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Worked case: a click allowed at 1000 ms sets the mark; a click at 1300 gives 300 < 500
        // and is refused without moving lastClickTime, so a click at 1550 is allowed.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 渠道号（清单 meta-data UMENG_CHANNEL），没有时为空串
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all.
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            // toString also covers a channel value that the manifest parsed as a number.
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 签名请求的随机串（32 位十六进制）
     */
    public static String getRanReqStr() {
        // 16 random bytes become 32 hex characters.
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return toHex(bytes);
    }

    /**
     * 随机串的摘要（SHA-256 十六进制），服务端在响应头 ranResPk 回传同一值
     */
    public static String getDigestStr(String ranReqStr) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Hashes the UTF-8 bytes and returns 64 hex characters; SHA-256 is a required
            // algorithm on Java platforms, so the catch is not expected to run.
            return toHex(digest.digest(ranReqStr.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff stops sign extension, so byte -1 prints as ff, and %02x pads, so
            // 10 prints as 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 页面已关闭或正在关闭
     */
    public static boolean isUnableActivity(Activity activity) {
        // isDestroyed exists only from API level 17.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 是否为当前前台页面
     */
    public static boolean isForeground(Activity activity) {
        // Compares by identity with the manager's current activity, so another instance of the
        // same class does not count as foreground.
        return !isUnableActivity(activity) && activity == MAcitvityManager.getInstance().getCurrentActivity();
    }

    /**
     * 中间一段高亮的文字
     */
    public static CharSequence getHightLightText(String start, String light, String end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(start);
        // Start of the highlighted range: with start "ab" and light "cd", the span covers 2 to 4.
        int from = builder.length();
        builder.append(light);
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto the end text appended next.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA200")), from, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(end);
        return builder;
    }

    /**
     * 特效位置：1 顶部，3 底部，其他居中
     */
    public static void setSVGScaleType(int type, SVGAImageView imageView) {
        if (type == 1) {
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
        } else if (type == 3) {
            imageView.setScaleType(ImageView.ScaleType.FIT_END);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * 会员图标：svip 位显示白金/超级会员，vip 位显示会员，没有则隐藏
     */
    public static void showVip(ImageView svip, ImageView vip, int isSvip, int isPlatinumVip, int isVip) {
        // Platinum wins over super VIP: with both flags set to 1, the svip slot shows vip_b.
        if (isPlatinumVip == 1) {
            svip.setVisibility(View.VISIBLE);
            svip.setImageResource(R.mipmap.vip_b);
        } else if (isSvip == 1) {
            svip.setVisibility(View.VISIBLE);
            svip.setImageResource(R.mipmap.vip_z);
        } else {
            svip.setVisibility(View.GONE);
        }
        if (isVip == 1) {
            vip.setVisibility(View.VISIBLE);
            vip.setImageResource(R.mipmap.vip);
        } else {
            vip.setVisibility(View.GONE);
        }
    }

    /**
     * 两个按钮的确认框
     */
    public static void showDialog(Activity activity, String title, String msg, String negativeText, View.OnClickListener negativeListener,
                                  String positiveText, View.OnClickListener positiveListener) {
        new MyConfirmDialog(activity).builder()
                .setTitle(title)
                .setMsg(msg)
                .setNegative(negativeText, negativeListener)
                .setPositive(positiveText, positiveListener)
                .show();
    }

    /**
     * 查看联系方式需消耗寻币的提示；非贵族可去升级贵族享折扣
     */
    public static void showNoleDialog(Activity activity, UserInfoBean userInfoBean, View.OnClickListener payListener) {
        // Falls back to the stored user when no user is passed in.
        boolean isNoble = (userInfoBean == null ? UserUtils.getUserInfo() : userInfoBean).getIsNobel() == 1;
        int price = isNoble ? Constant.depositForWxQQForNobel : Constant.depositForWxQQ;
        String msg = "查看TA的联系方式需消耗" + price + "寻币";
        MyConfirmDialog dialog = new MyConfirmDialog(activity).builder().setMsg(msg);
        if (isNoble) {
            // Nobles get a plain cancel and confirm pair at the noble price.
            dialog.setNegative("取消", null).setPositive("确定", payListener);
        } else {
            // Everyone else pays the regular price with the left button, while the right button
            // shows the noble price and opens the upgrade popup instead of paying.
            dialog.setNegative("确定", payListener)
                    .setPositive("贵族" + Constant.depositForWxQQForNobel + "寻币", view -> PopManager.showNoleUpdate(activity));
        }
        dialog.show();
    }

    /**
     * 打开 H5 页面：地址为配置项 key 的值，附加参数 name=value
     */
    public static void gotoWebPage(Activity activity, String key, String name, String value) {
        String url = (String) SPUtils.getParam(key, "");
        // No configured address means nothing opens.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Picks the separator from the stored address: "page" becomes "page?name=value", while
        // "page?a=1" becomes "page?a=1&name=value".
        X5WebViewActivity.start(activity, url + (url.contains("?") ? "&" : "?") + name + "=" + value);
    }

    /**
     * 活动入口：打开服务端配置的活动页（主播/用户各自的地址）
     */
    public static void activeJump(Activity activity, ActiveConfBean bean) {
        // Only the null check uses bean; the page itself comes from freshly fetched switch info.
        if (bean == null) {
            return;
        }
        ApiManager.getSwitchInfo(new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // The reply may come after the activity has closed; openActivePage checks for
                // that.
                openActivePage(activity, GsonUtil.GsonToBean(data, SwitchInfo.class));
            }
        });
    }

    /**
     * 聊天页的活动礼物入口：活动开启时显示图标，点击打开活动页
     */
    public static void initGiftAct(Activity activity, ImageView imageView) {
        // Hidden first, so the icon appears only after a successful fetch with the chat flag set.
        imageView.setVisibility(View.GONE);
        ApiManager.getSwitchInfo(new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                SwitchInfo info = GsonUtil.GsonToBean(data, SwitchInfo.class);
                // Also stops if the activity closed while the request was in flight.
                if (info == null || info.getIsShowChat() != 1 || isUnableActivity(activity)) {
                    return;
                }
                imageView.setVisibility(View.VISIBLE);
                GlideUtil.loadImageFitCenter(info.getChatIcon(), activity, imageView);
                // A click reuses the fetched info, so it opens the address from that reply without
                // another fetch.
                imageView.setOnClickListener(v -> openActivePage(activity, info));
            }
        });
    }

    private static void openActivePage(Activity activity, SwitchInfo info) {
        if (info == null || isUnableActivity(activity)) {
            return;
        }
        // Hosts get the host address and everyone else the user address.
        String url = UserUtils.getUserInfo().getIsHost() == 1 ? info.getLinkUrlHost() : info.getLinkUrlUser();
        if (!TextUtils.isEmpty(url)) {
            X5WebViewActivity.start(activity, url);
        }
    }
}
